// Stand-in for com.zia:toastex (TextFadeAnim): a toast text that fades in when it is shown.
package com.zia.toastex.anim;

import android.content.Context;

public class TextFadeAnim extends ToastText {

    public TextFadeAnim(Context context) {
        super(context);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (duration > 0) {
            // The text reaches full opacity in the first half of the toast's time.
            setAlpha(0f);
            animate().alpha(1f).setDuration(duration / 2).start();
        } else {
            setAlpha(1f);
        }
    }
}
