/*
 * An abstract base for helpers that drive a TitleBar's back area, title text, center text and
 * title image. The constructor takes the four views from the given TitleBar once and keeps them in
 * public fields. Subclasses must supply all the setters and applyFrom, which takes its settings
 * from another helper. Only getTitleImageView is implemented here.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.rallaza.titlebar.TitleBar;

public abstract class TitleBarHelper {
    public View backContainer;
    public TextView titleTextView;
    public TextView centerTextView;
    public ImageView titleImageView;
    /**
     * Fetches the four views once at construction. Later calls on the helper work on these stored
     * references.
     */
    public TitleBarHelper(TitleBar titleBar){
        this.backContainer = titleBar.getBackContainer();
        this.titleTextView = titleBar.getTitleTextView();
        this.centerTextView = titleBar.getCenterTextView();
        this.titleImageView = titleBar.getTitleImageView();
    }
    public abstract TextView getTitleTextView();
    public abstract void setTitle(CharSequence title);
    public abstract void setTitleResource(@StringRes int resId);
    public abstract void setTitleColor(int titleColor);
    public abstract void setTitleTextSize(float px);

    public abstract void setCenterText(CharSequence centerText);
    public abstract void setCenterTextResource(@StringRes int resId);
    public abstract void setCenterTextColor(int titleCenterColor);
    public abstract void setCenterTextSize(float px);
    public abstract void setTitleImage(Drawable drawable);
    public abstract void setTitleImageResource(@DrawableRes int resId);
    public ImageView getTitleImageView() {
        return titleImageView;
    }
    public abstract void setOnBackClickListener(View.OnClickListener backClickListener);
    /**
     * Subclasses decide which settings are copied from the given helper.
     */
    public abstract void applyFrom(TitleBarHelper helper);
}
