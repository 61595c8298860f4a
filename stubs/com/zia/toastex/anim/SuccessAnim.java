// Stand-in for com.zia:toastex (SuccessAnim): a check mark in a circle, drawn in as the toast
// appears.
package com.zia.toastex.anim;

import android.content.Context;
import android.graphics.Canvas;

public class SuccessAnim extends ToastImage {

    public SuccessAnim(Context context) {
        super(context);
    }

    @Override
    protected void drawIcon(Canvas canvas, float size, float progress) {
        float stroke = paint.getStrokeWidth();
        float radius = size / 2f - stroke;
        // The circle takes the first half of the progress, the check mark the second.
        canvas.drawArc(stroke, stroke, size - stroke, size - stroke, -90f, 360f * Math.min(progress * 2f, 1f), false, paint);
        float tick = progress * 2f - 1f;
        float cx = size / 2f;
        float cy = size / 2f;
        drawPartLine(canvas, cx - radius * 0.5f, cy, cx - radius * 0.1f, cy + radius * 0.4f, tick * 2f);
        drawPartLine(canvas, cx - radius * 0.1f, cy + radius * 0.4f, cx + radius * 0.5f, cy - radius * 0.35f, tick * 2f - 1f);
    }
}
