// Stand-in for com.zia:toastex (ErrorAnim): a cross in a circle, drawn in as the toast appears.
package com.zia.toastex.anim;

import android.content.Context;
import android.graphics.Canvas;

public class ErrorAnim extends ToastImage {

    public ErrorAnim(Context context) {
        super(context);
    }

    @Override
    protected void drawIcon(Canvas canvas, float size, float progress) {
        float stroke = paint.getStrokeWidth();
        float radius = size / 2f - stroke;
        // The circle takes the first half of the progress, the two strokes of the cross the second.
        canvas.drawArc(stroke, stroke, size - stroke, size - stroke, -90f, 360f * Math.min(progress * 2f, 1f), false, paint);
        float cross = progress * 2f - 1f;
        float cx = size / 2f;
        float cy = size / 2f;
        float arm = radius * 0.4f;
        drawPartLine(canvas, cx - arm, cy - arm, cx + arm, cy + arm, cross * 2f);
        drawPartLine(canvas, cx + arm, cy - arm, cx - arm, cy + arm, cross * 2f - 1f);
    }
}
