/*
 * Builds styled toasts from process-wide static settings: colors, typeface, text size, and flags
 * for the icon and the animation timing. success and error each choose a tint and a new animated
 * icon. makeToast builds the fading text view, and assembleToast places the icon and text side by
 * side on a tinted or plain frame. ToastConfig reads the current settings when it is created and
 * writes them all back in apply. Every builder returns a Toast that has not been shown, so the
 * caller must call show().
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.annotation.CheckResult;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.zia.toastex.R;
import com.zia.toastex.anim.ErrorAnim;
import com.zia.toastex.anim.SuccessAnim;
import com.zia.toastex.anim.TextFadeAnim;
import com.zia.toastex.anim.ToastImage;
import com.zia.toastex.anim.ToastText;

public class ToastUtil {
    @ColorInt
    public static int textColor = Color.parseColor("#FFFFFF");
    @ColorInt
    public static int errorColor = Color.parseColor("#D50000");
    @ColorInt
    public static int infoColor = Color.parseColor("#3F51B5");
    @ColorInt
    public static int successColor = Color.parseColor("#388E3C");
    @ColorInt
    public static int warningColor = Color.parseColor("#FFA900");
    @ColorInt
    public static int backgroundColor = Color.parseColor("#353A3E");

    /**
     * A tint equal to this value makes assembleToast use the plain toast_frame instead of a tinted
     * frame.
     */
    public static int defaultColor = 0;

    public static final Typeface CONDENSED_TYPEFACE = Typeface.create("sans-serif-condensed", Typeface.NORMAL);
    public static Typeface typeface = CONDENSED_TYPEFACE;
    /**
     * Read in sp when the text view is built.
     */
    public static int textSize = 16;
    public static boolean iconEnabled = true;
    public static boolean durationEnabled = true;

    public static Typeface getTypeface() {
        return typeface;
    }

    public static boolean getIconEnabled() {
        return iconEnabled;
    }

    public static boolean getDurationEnabled() {
        return durationEnabled;
    }

    /**
     * The setters return the value they were given, not the old one.
     */
    public static Typeface setTypeface(Typeface typeface) {
        ToastUtil.typeface = typeface;
        return typeface;
    }

    public static boolean setDurationEnabled(boolean durationEnabled) {
        ToastUtil.durationEnabled = durationEnabled;
        return durationEnabled;
    }

    public static boolean setIconEnabled(boolean iconEnabled) {
        ToastUtil.iconEnabled = iconEnabled;
        return iconEnabled;
    }

    /**
     * Each field copies the current static value when the config is created. A config applied with
     * no changes writes those same values back. backgroundColor and defaultColor are not part of
     * it.
     */
    public static class ToastConfig {
        @ColorInt
        public int textColor = ToastUtil.textColor;
        @ColorInt
        public int errorColor = ToastUtil.errorColor;
        @ColorInt
        public int infoColor = ToastUtil.infoColor;
        @ColorInt
        public int successColor = ToastUtil.successColor;
        @ColorInt
        public int warningColor = ToastUtil.warningColor;
        public boolean iconEnabled = ToastUtil.getIconEnabled();
        public boolean durationEnabled = ToastUtil.getDurationEnabled();
        public Typeface typeface = getTypeface();
        public int textSize = ToastUtil.textSize;

        @CheckResult
        public static ToastConfig create() {
            return new ToastConfig();
        }

        @CheckResult
        public ToastConfig setErrorColor(@ColorInt int color) {
           this.errorColor = color;
            return this;
        }
        @CheckResult
        public ToastConfig setSuccessColor(@ColorInt int color) {
            this.successColor = color;
            return this;
        }

        /**
         * Overwrites the global settings, which affects every toast built afterward, not toasts
         * already built.
         */
        public void apply() {
            ToastUtil.errorColor = this.errorColor;
            ToastUtil.infoColor = this.infoColor;
            ToastUtil.successColor = this.successColor;
            ToastUtil.warningColor = this.warningColor;
            ToastUtil.setTypeface(this.typeface);
            ToastUtil.textSize = this.textSize;
            ToastUtil.setIconEnabled(this.iconEnabled);
            ToastUtil.setDurationEnabled(this.durationEnabled);
            ToastUtil.textColor = this.textColor;
        }
    }

    @CheckResult
    public static Toast success(@NonNull Context context, @NonNull CharSequence message, int duration) {
        // A new SuccessAnim is made for every toast because a view can have only one parent
        // layout.
        return successWithImage(context, message, duration, new SuccessAnim(context));
    }

    @CheckResult
    public static Toast error(@NonNull Context context, @NonNull CharSequence message, int duration) {
        return errorWithImage(context, message, duration, new ErrorAnim(context));
    }

    @CheckResult
    public static Toast successWithImage(@NonNull Context context, @NonNull CharSequence message, int duration, ToastImage animTextView) {
        // Reads successColor when called, so a ToastConfig applied earlier takes effect here.
        return makeToast(context, message, duration, successColor, animTextView);
    }

    @CheckResult
    public static Toast errorWithImage(@NonNull Context context, @NonNull CharSequence message, int duration, ToastImage animTextView) {
        return makeToast(context, message, duration, errorColor, animTextView);
    }

    @SuppressLint("ShowToast")
    @CheckResult
    public static Toast makeToast(@NonNull Context context, @NonNull CharSequence message, int duration, @ColorInt int tintColor, ToastImage animTextView) {
        // Styles the text from the current globals before handing it to assembleToast, which sets
        // its color again and sets its timing.
        TextFadeAnim animatedTextView = new TextFadeAnim(context);
        animatedTextView.setGravity(Gravity.CENTER);
        animatedTextView.setText(message);
        animatedTextView.setTextColor(textColor);
        animatedTextView.setTypeface(typeface);
        animatedTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);

        return assembleToast(context, animatedTextView, duration, tintColor, animTextView);
    }

    @SuppressLint("ShowToast")
    @CheckResult
    public static Toast assembleToast(@NonNull Context context, @NonNull ToastText textView, int duration, @ColorInt int tintColor, ToastImage animTextView) {
        // The empty text is never visible, because setView below replaces the toast's content with
        // toastLayout.
        Toast toast = Toast.makeText(context, "", duration);
        LinearLayout toastLayout = new LinearLayout(context);
        toastLayout.setOrientation(LinearLayout.HORIZONTAL);
        toastLayout.setGravity(Gravity.CENTER);
        toastLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // A tinted frame needs both a tint other than defaultColor and an image. If either is
        // missing, the plain frame is used.
        if (tintColor != defaultColor && animTextView != null) {
            ToastViewUtils.setBackground(toastLayout, ToastViewUtils.getTintedFrame(context, tintColor));
        } else {
            ToastViewUtils.setBackground(toastLayout, ToastViewUtils.getDrawable(context, R.drawable.toast_frame));
        }


        // With timing enabled, LENGTH_SHORT maps to 1000 and any other duration maps to 2000. For
        // example, LENGTH_LONG gives 2000. With timing disabled, both the icon and the text get 0.
        int msgDuration;
        if (durationEnabled) {
            if (duration == Toast.LENGTH_SHORT) {
                msgDuration = 1000;
            } else {
                msgDuration = 2000;
            }
        } else {
            msgDuration = 0;
        }

        // The icon is added first, so it sits left of the text. It is a 22 dp square with 1 dp of
        // top margin and 5 dp of right margin. It is skipped when icons are disabled or no image
        // is given.
        if (iconEnabled && animTextView != null) {
            animTextView.setDuration(msgDuration);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dpToPx(context, 22), dpToPx(context, 22));
            params.setMargins(0, dpToPx(context, 1), dpToPx(context, 5), 0);
            animTextView.setColor(textColor);
            toastLayout.addView(animTextView, params);
        }

        textView.setColor(textColor);
        textView.setDuration(msgDuration);

        toastLayout.addView(textView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        toast.setView(toastLayout);
        return toast;
    }

    /**
     * Adds 0.5 before the int cast to round to the nearest pixel. For example, 22 dp at density
     * 2.75 gives 60.5, plus 0.5 is 61.0, which becomes 61.
     */
    public static int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
