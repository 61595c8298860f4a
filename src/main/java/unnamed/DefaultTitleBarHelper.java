package unnamed;

import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.rallaza.titlebar.TitleBar;

/**
 * Writes straight into the bar's own views. Text sizes arrive in pixels.
 */
public class DefaultTitleBarHelper extends TitleBarHelper {
    public final TitleBar titleBar;

    public DefaultTitleBarHelper(TitleBar titleBar) {
        super(titleBar);
        this.titleBar = titleBar;
    }

    @Override
    public TextView getTitleTextView() {
        return titleTextView;
    }

    @Override
    public void setTitle(CharSequence title) {
        titleTextView.setText(title);
    }

    @Override
    public void setTitleResource(int resId) {
        titleTextView.setText(resId);
    }

    @Override
    public void setTitleColor(int titleColor) {
        titleTextView.setTextColor(titleColor);
    }

    @Override
    public void setTitleTextSize(float px) {
        titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, px);
    }

    @Override
    public void setCenterText(CharSequence centerText) {
        centerTextView.setText(centerText);
    }

    @Override
    public void setCenterTextResource(int resId) {
        centerTextView.setText(resId);
    }

    @Override
    public void setCenterTextColor(int titleCenterColor) {
        centerTextView.setTextColor(titleCenterColor);
    }

    @Override
    public void setCenterTextSize(float px) {
        centerTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, px);
    }

    @Override
    public void setTitleImage(Drawable drawable) {
        titleImageView.setImageDrawable(drawable);
    }

    @Override
    public void setTitleImageResource(int resId) {
        titleImageView.setImageResource(resId);
    }

    @Override
    public void setOnBackClickListener(View.OnClickListener backClickListener) {
        titleBar.backClickListener = backClickListener;
    }

    /**
     * The views are the bar's own, so they already hold the old helper's settings; only the back
     * listener lives on in the bar.
     */
    @Override
    public void applyFrom(TitleBarHelper helper) {
    }
}
