// Stand-in for com.zia:toastex (ToastText): the text of an animated toast, drawn in one colour and
// animated over the toast's duration.
package com.zia.toastex.anim;

import android.content.Context;
import android.widget.TextView;

public abstract class ToastText extends TextView {
    protected int color;
    protected int duration;

    public ToastText(Context context) {
        super(context);
    }

    public void setColor(int color) {
        this.color = color;
        setTextColor(color);
    }

    /**
     * Length of the animation in ms; 0 shows the text at once.
     */
    public void setDuration(int duration) {
        this.duration = duration;
    }
}
