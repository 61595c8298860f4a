/*
 * Builds a horizontal RadioGroup of two equal-width text tabs in code and forwards tab choices to
 * one listener. Each tab uses this group as its click listener, so a click reaches onClick with
 * that tab's id. setCheckedTab maps an index through tabIds to the same ids. The listener is
 * called only from these two paths.
 */
package com.tools.congcong.view.myViews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.tools.congcong.R;

/**
 * Bottom tab bar with two tabs, btn_home (index 0) and btn_mine (index 1). Checking a tab, by a
 * click or by setCheckedTab, reports its id to the OnBtnCheckListener, also when it was already
 * checked.
 */
public class MyRadioButton extends RadioGroup implements View.OnClickListener {

    /**
     * Index order matches the order in which the constructor adds the tabs.
     */
    public final int[] tabIds = {R.id.btn_home, R.id.btn_mine};
    public OnBtnCheckListener listener;

    public MyRadioButton(Context context) {
        this(context, null);
    }

    public MyRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        addTab(context, R.id.btn_home, R.string.main_tab_home);
        addTab(context, R.id.btn_mine, R.string.main_tab_mine);
    }

    public final void addTab(Context context, int id, int text) {
        RadioButton tab = new RadioButton(context);
        tab.setId(id);
        tab.setText(text);
        tab.setGravity(Gravity.CENTER);
        // Removes the radio circle so only the text shows.
        tab.setButtonDrawable(null);
        tab.setPadding(0, 24, 0, 24);
        // A colour state list, so the text colour follows each tab's state.
        tab.setTextColor(getResources().getColorStateList(R.color.main_tab_text));
        tab.setOnClickListener(this);
        // Width 0 with weight 1 makes the two tabs share the row equally.
        addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            listener.onBtnCheck(v.getId());
        }
    }

    public void setCheckedTab(int index) {
        // Only 0 and 1 are valid. Any other index throws ArrayIndexOutOfBoundsException.
        check(tabIds[index]);
        if (listener != null) {
            listener.onBtnCheck(tabIds[index]);
        }
    }

    public void setOnBtnCheckListener(OnBtnCheckListener listener) {
        this.listener = listener;
    }

    public interface OnBtnCheckListener {
        void onBtnCheck(int checkedId);
    }
}
