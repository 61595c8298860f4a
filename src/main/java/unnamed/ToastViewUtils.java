/*
 * Builds drawables for toast frames and applies them to views, choosing the API that the running
 * Android version offers.
 */
package unnamed;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;
import android.view.View;

import com.zia.toastex.R;

/**
 * Frames for ToastUtil's toasts.
 */
public class ToastViewUtils {

    /**
     * The plain toast frame tinted with the given colour.
     */
    public static Drawable getTintedFrame(Context context, @ColorInt int tintColor) {
        // mutate() gives this drawable its own state, so the colour filter doesn't tint other
        // users of the same frame resource.
        Drawable frame = getDrawable(context, R.drawable.toast_frame).mutate();
        // SRC_IN keeps the frame's shape from its alpha and replaces its colours with the tint.
        frame.setColorFilter(new PorterDuffColorFilter(tintColor, PorterDuff.Mode.SRC_IN));
        return frame;
    }

    public static Drawable getDrawable(Context context, @DrawableRes int id) {
        // Context.getDrawable exists from API 21; older versions go through Resources.getDrawable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return context.getDrawable(id);
        }
        return context.getResources().getDrawable(id);
    }

    public static void setBackground(View view, Drawable drawable) {
        // setBackground exists from API 16; before that, setBackgroundDrawable does the same job.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            view.setBackground(drawable);
        } else {
            view.setBackgroundDrawable(drawable);
        }
    }
}
