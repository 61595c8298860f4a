/*
 * Draws a vertical index of 27 entries along the right edge of the view and turns touches on it
 * into letter choices. Touch handling stores the finger's y in touchY and the letter index in
 * selectedIndex, calls the listener only when the index changes, and requests a redraw. onDraw
 * reads the same two fields to push nearby letters sideways and to place the bubble. A touch that
 * starts left of the bar strip is refused, and lifting or cancelling clears both the selection and
 * the wave.
 */
package com.tools.congcong.view.myViews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * A side bar of the letters A to Z and "#". Touching or dragging along it reports the letter under
 * the finger; while touched, the letters near the finger bulge out in a wave and the chosen letter
 * is shown large in a circle beside the bar.
 */
public class AZWaveSideBarView extends View {
    /**
     * Array position is the letter index used by touch and drawing, so "#" is index 26.
     */
    public static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    public interface OnLetterChangeListener {
        void onLetterChange(String letter);
    }

    public OnLetterChangeListener letterChangeListener;
    public Paint letterPaint;
    public Paint bubblePaint;
    public Paint bubbleTextPaint;
    /**
     * -1 means no letter is selected. It is set back to -1 when the touch ends.
     */
    public int selectedIndex = -1;
    public float touchY;
    public boolean touching = false;
    /**
     * Width of the strip at the right edge where letters are drawn and touches may start. It also
     * scales the wave shift and the bubble's offset.
     */
    public float barWidth;
    public float waveRadius;
    public float bubbleRadius;

    public AZWaveSideBarView(Context context) {
        this(context, null);
    }

    public AZWaveSideBarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AZWaveSideBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        letterPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        letterPaint.setTextAlign(Paint.Align.CENTER);
        letterPaint.setTextSize(sp(12));
        bubblePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bubblePaint.setColor(Color.parseColor("#3F7FD0"));
        bubbleTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bubbleTextPaint.setColor(Color.WHITE);
        bubbleTextPaint.setTextAlign(Paint.Align.CENTER);
        bubbleTextPaint.setTextSize(sp(28));
        barWidth = dp(24);
        waveRadius = dp(60);
        bubbleRadius = dp(28);
    }

    public void setOnLetterChangeListener(OnLetterChangeListener listener) {
        this.letterChangeListener = listener;
    }

    public final float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public final float sp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, getResources().getDisplayMetrics());
    }

    public final float letterHeight() {
        // Each letter gets an equal share of the padded height, e.g. 540 px with no padding gives
        // 20 px per letter.
        return (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) LETTERS.length;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Only touches on the bar itself start a selection.
                if (event.getX() < getWidth() - barWidth) {
                    // Returning false on ACTION_DOWN means this view receives no further events of
                    // that gesture.
                    return false;
                }
                touching = true;
                updateSelection(event.getY());
                return true;
            case MotionEvent.ACTION_MOVE:
                // A move may leave the bar or the view; updateSelection clamps the index.
                updateSelection(event.getY());
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touching = false;
                selectedIndex = -1;
                invalidate();
                return true;
        }
        return super.onTouchEvent(event);
    }

    public final void updateSelection(float y) {
        touchY = y;
        // With no padding and 20 px letters, y = 95 gives index 4, "E". A y above the top or below
        // the bottom is clamped to "A" or "#".
        int index = (int) ((y - getPaddingTop()) / letterHeight());
        index = Math.max(0, Math.min(LETTERS.length - 1, index));
        // The listener fires only on a change, so dragging within one letter reports it once.
        if (index != selectedIndex) {
            selectedIndex = index;
            if (letterChangeListener != null) {
                letterChangeListener.onLetterChange(LETTERS[index]);
            }
        }
        // The redraw runs even when the index is unchanged, because touchY moved the wave.
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float itemHeight = letterHeight();
        // Horizontal centre of the bar strip, where letters sit at rest.
        float baseX = getWidth() - barWidth / 2f;
        for (int i = 0; i < LETTERS.length; i++) {
            float centerY = getPaddingTop() + itemHeight * i + itemHeight / 2f;
            float x = baseX;
            if (touching) {
                // Letters within waveRadius of the finger move left along a cosine bump.
                float distance = Math.abs(centerY - touchY);
                if (distance < waveRadius) {
                    // The shift is cos(distance / waveRadius · π/2) · 1.5 · barWidth. That is 1.5
                    // bar widths at the finger, about 1.06 at half the radius, and 0 at
                    // waveRadius.
                    x -= (float) (Math.cos(distance / waveRadius * Math.PI / 2) * barWidth * 1.5f);
                }
            }
            letterPaint.setColor(i == selectedIndex ? Color.parseColor("#3F7FD0") : Color.parseColor("#666666"));
            letterPaint.setFakeBoldText(i == selectedIndex);
            Paint.FontMetrics fm = letterPaint.getFontMetrics();
            // ascent is negative, so subtracting the average of ascent and descent centres the
            // glyph vertically on centerY.
            canvas.drawText(LETTERS[i], x, centerY - (fm.ascent + fm.descent) / 2f, letterPaint);
        }
        if (touching && selectedIndex != -1) {
            // The bubble's right edge sits 3 bar widths from the view edge. The furthest-shifted
            // letter is centred 2 bar widths from the edge, so the bubble stays left of the wave.
            float bubbleX = getWidth() - barWidth * 3 - bubbleRadius;
            // Clamps the centre so the whole circle stays within the view's height.
            float bubbleY = Math.max(bubbleRadius, Math.min(getHeight() - bubbleRadius, touchY));
            canvas.drawCircle(bubbleX, bubbleY, bubbleRadius, bubblePaint);
            Paint.FontMetrics fm = bubbleTextPaint.getFontMetrics();
            canvas.drawText(LETTERS[selectedIndex], bubbleX, bubbleY - (fm.ascent + fm.descent) / 2f, bubbleTextPaint);
        }
    }
}
