/*
 * A search box built as a horizontal row holding a hint icon, a text editor and a delete icon, all
 * inflated from one layout. The constructor reads the XML attributes and passes each one through
 * the same public setters that callers use, so the defaults and later changes go through one path.
 * The four editor and icon listeners are installed once in initListeners, and each one is handed
 * this view. The callback fields store what callers register through the setters. When the view is
 * attached it focuses the editor and shows the soft keyboard, and when it is detached it hides the
 * keyboard again.
 */
package com.rallaza.titlebar.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.rallaza.titlebar.R;

import unnamed.MenuCloseHost;
import unnamed.OnMenuCloseListener;
import unnamed.SearchClearListener;
import unnamed.SearchEditorActionListener;
import unnamed.SearchFocusListener;
import unnamed.SearchTextWatcher;

public class SearchView extends LinearLayout implements MenuCloseHost {

    public ImageView hintIcon;
    public EditText editor;
    public ImageView deleteIcon;
    /**
     * Holds the caller's focus callback. The editor's own focus listener is the
     * SearchFocusListener set in initListeners, which is given this view.
     */
    public View.OnFocusChangeListener focusChangeListener;
    public OnTextChangeListener textChangeListener;
    public OnMenuCloseListener menuCloseListener;
    public OnSubmitListener submitListener;

    public interface OnTextChangeListener {
        /**
         * 文字改变事件
         */
        void onTextChanged(CharSequence s, int start, int count);
    }

    public interface OnSubmitListener {
        /**
         * 确定提交时的回调
         */
        void onSubmit(CharSequence text);
    }

    /**
     * Passes null attributes, so obtainStyledAttributes finds no values and every setter in the
     * two-argument constructor gets its default.
     */
    public SearchView(Context context) {
        this(context, null);
    }

    public View.OnFocusChangeListener getFocusChangeListener() {
        return focusChangeListener;
    }

    public OnMenuCloseListener getMenuCloseListener() {
        return menuCloseListener;
    }

    public ImageView getHintIcon() {
        return hintIcon;
    }

    public OnTextChangeListener getTextChangeListener() {
        return textChangeListener;
    }

    public OnSubmitListener getSubmitListener() {
        return submitListener;
    }

    public EditText getEditor() {
        return editor;
    }

    public Editable getText() {
        return editor.getText();
    }

    /**
     * toggleSoftInput switches the keyboard's current state rather than forcing it open, so it
     * opens the keyboard only when it is hidden at attach time.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        //主动获取焦点，弹出软键盘
        editor.requestFocus();
        ((InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        //界面销毁，隐藏软键盘
        ((InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(editor.getWindowToken(), 0);
    }

    /**
     * 设置编辑框的提示文字
     */
    public void setEditHint(String hint) {
        editor.setHint(hint);
    }

    /**
     * 设置编辑框的提示文字颜色
     */
    public void setEditHintTextColor(@ColorInt int color) {
        editor.setHintTextColor(color);
    }

    /**
     * 设置输入框的属性
     */
    public void setEditInputType(int type) {
        // Maps the type to the editor's class and masking. 0 gives masked text, 1 gives visible
        // numbers, 2 gives visible text, 3 gives masked numbers, and any other value gives masked
        // text.
        if (type == 1 || type == 3) {
            editor.setInputType(InputType.TYPE_CLASS_NUMBER);
        } else {
            editor.setInputType(InputType.TYPE_CLASS_TEXT);
        }
        setEditPasswordTransformation(1 == type || 2 == type);
    }

    /**
     * 设置编辑框能输入的最大的文字长度
     */
    public void setEditMaxLength(int maxLength) {
        // Replaces any existing filter array with a single length filter. The constructor's
        // default limit is 32767.
        editor.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
    }

    /**
     * 设置编辑框显示的最大行数
     */
    public void setEditMaxLine(int maxLine) {
        editor.setMaxLines(maxLine);
    }

    /**
     * 设置编辑框的 Padding
     *
     * @param padding 单位：pixels
     */
    public void setEditPadding(int padding) {
        // The top and bottom padding are set to zero, and the right side gets an extra 40dp. For
        // example, 8px at density 2 gives a left padding of 8 and a right padding of 8+80=88.
        editor.setPadding(padding, 0, padding + toPixels(TypedValue.COMPLEX_UNIT_DIP, 40), 0);
    }

    /**
     * 设置文本是否呈现秘文
     */
    public void setEditPasswordTransformation(boolean showPassword) {
        // The flag reads inverted: true shows the text plainly through
        // HideReturnsTransformationMethod, and false masks it with PasswordTransformationMethod.
        if (showPassword) {
            editor.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            editor.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
    }

    /**
     * 设置编辑框文本
     */
    public void setEditText(String text) {
        editor.setText(text);
    }

    /**
     * 设置编辑框的文字颜色
     */
    public void setEditTextColor(@ColorInt int color) {
        editor.setTextColor(color);
    }

    /**
     * 设置编辑框的文字尺寸
     *
     * @param size 单位：pixels
     */
    public void setEditTextSize(int size) {
        // The size is taken as raw pixels, so any sp or dp value must be converted first, as the
        // constructor does through toPixels.
        editor.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }

    /**
     * 设置提示图标
     */
    public void setHintDrawable(Drawable drawable) {
        // GONE removes the icon from the row's layout entirely. With a null drawable the previous
        // image stays set but is not shown.
        if (drawable != null) {
            hintIcon.setVisibility(View.VISIBLE);
            hintIcon.setImageDrawable(drawable);
        } else {
            hintIcon.setVisibility(View.GONE);
        }
    }

    /**
     * @see #setHintDrawable(Drawable)
     */
    public void setHintDrawableResource(@DrawableRes int resid) {
        setHintDrawable(getResources().getDrawable(resid));
    }

    /**
     * 编辑框焦点的监听回调
     *
     * @param l {@link View.OnFocusChangeListener}
     */
    @Override
    public void setOnFocusChangeListener(View.OnFocusChangeListener l) {
        // Overrides View's method so that the listener is only stored and is not attached to this
        // layout.
        focusChangeListener = l;
    }

    /**
     * 当要关闭搜索框时的监听回调
     */
    @Override
    public void setOnMenuCloseListener(OnMenuCloseListener menuCloseListener) {
        this.menuCloseListener = menuCloseListener;
    }

    /**
     * 确定提交时的回调
     */
    public void setOnSubmitListener(OnSubmitListener submitListener) {
        this.submitListener = submitListener;
    }

    /**
     * 编辑框中更改了的回调
     */
    public void setOnTextChangeListener(OnTextChangeListener textChangeListener) {
        this.textChangeListener = textChangeListener;
    }

    /**
     * 设置删除图标的显示
     *
     * @param drawable 为null表示隐藏
     */
    public void setSearchDeleteDrawable(Drawable drawable) {
        // A null drawable hides the delete icon and leaves its old image in place.
        deleteIcon.setVisibility(drawable != null ? VISIBLE : GONE);
        if (drawable != null) {
            deleteIcon.setImageDrawable(drawable);
        }
    }

    public SearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // The layout must be inflated before the findViewById lookups below, or they would return
        // null.
        inflate(context, R.layout.search_edit_layout, this);
        hintIcon = (ImageView) findViewById(R.id.iv_hint_icon);
        editor = (EditText) findViewById(R.id.et_editor);
        deleteIcon = (ImageView) findViewById(R.id.iv_delete_icon);
        initListeners();

        TypedArray t = context.obtainStyledAttributes(attrs, R.styleable.SearchView);
        setHintDrawable(t.getDrawable(R.styleable.SearchView_svm_hintDrawable));
        setEditHint(t.getString(R.styleable.SearchView_svm_editHint));
        setEditText(t.getString(R.styleable.SearchView_svm_editText));
        // The defaults are dark gray hint text, gray text, 12sp size, 4dp padding, input type 2
        // (visible text), a 32767-character limit and one line.
        setEditHintTextColor(t.getColor(R.styleable.SearchView_svm_editHintTextColor, Color.DKGRAY));
        setEditTextColor(t.getColor(R.styleable.SearchView_svm_editTextColor, Color.GRAY));
        setEditTextSize(t.getDimensionPixelSize(R.styleable.SearchView_svm_editTextSize, toPixels(TypedValue.COMPLEX_UNIT_SP, 12)));
        setSearchDeleteDrawable(t.getDrawable(R.styleable.SearchView_svm_editDeleteDrawable));
        // getDimension returns a float, and the cast truncates it.
        setEditPadding((int) t.getDimension(R.styleable.SearchView_svm_editPadding, toPixels(TypedValue.COMPLEX_UNIT_DIP, 4)));
        setEditInputType(t.getInt(R.styleable.SearchView_svm_editInputType, 2));
        setEditMaxLength(t.getInteger(R.styleable.SearchView_svm_editMaxLength, 32767));
        setEditMaxLine(t.getInteger(R.styleable.SearchView_svm_editMaxLine, 1));
        // The TypedArray is recycled only after every attribute has been read.
        t.recycle();
    }

    public final void initListeners() {
        deleteIcon.setOnClickListener(new SearchClearListener(this));
        editor.setOnFocusChangeListener(new SearchFocusListener(this));
        editor.addTextChangedListener(new SearchTextWatcher(this));
        editor.setOnEditorActionListener(new SearchEditorActionListener(this));
    }

    /**
     * Converts the value with the display metrics and truncates the result. For example, 40dp at
     * density 2.75 is 110.0, giving 110.
     */
    public final int toPixels(int complexUnit, int value) {
        return (int) TypedValue.applyDimension(complexUnit, value, getResources().getDisplayMetrics());
    }
}
