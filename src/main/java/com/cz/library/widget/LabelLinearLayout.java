/*
 * Paints a single text label over a linear layout, placed by bit flags held in gravity: 1 left, 2
 * top, 4 right, 8 bottom and 16 center. The constructor feeds ll_ attributes into setters that
 * only store a value and invalidate. onDraw turns the flags into booleans, and drawLabel applies
 * size and color to the paint and computes the position.
 */
package com.cz.library.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.cz.library.R;

import unnamed.DisplayUtil;

public class LabelLinearLayout extends DivideLinearLayout {

    public Paint textPaint;
    public float textSize;
    public int textColor;
    public float horizontalPadding;
    public float verticalPadding;
    public String text;
    public int gravity;

    public LabelLinearLayout(Context context) {
        this(context, null);
    }

    public LabelLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // ViewGroups skip onDraw by default, so without this the label would never be painted.
        setWillNotDraw(false);
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // LinearLayout's constructor handed android:gravity to setGravity below, which keeps it in
        // the label field only; the children's gravity takes it here.
        super.setGravity(gravity);
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.LabelLinearLayout);
        setTextSize(attributes.getDimensionPixelSize(R.styleable.LabelLinearLayout_ll_textSize, DisplayUtil.spToPx(9f)));
        setTextColor(attributes.getColor(R.styleable.LabelLinearLayout_ll_textColor, Color.DKGRAY));
        setHorizontalPadding(attributes.getDimension(R.styleable.LabelLinearLayout_ll_horizontalPadding, 0));
        setVerticalPadding(attributes.getDimension(R.styleable.LabelLinearLayout_ll_verticalPadding, 0));
        // This replaces the android:gravity value held in the label field with ll_gravity, which
        // defaults to 0, so only ll_gravity places the label.
        setGravity(attributes.getInt(R.styleable.LabelLinearLayout_ll_gravity, 0));
        attributes.recycle();
    }

    /**
     * For x the flags take priority in the order left, right, center, and for y in the order top,
     * bottom, center. With no flag set, x stays at horizontalPadding and y stays at 0.
     */
    public final void drawLabel(Canvas canvas, boolean left, boolean top, boolean right, boolean bottom, boolean center) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        int w = getWidth(), h = getHeight();
        // Size and color are applied to the paint at draw time, which is why the setters only
        // store and invalidate.
        textPaint.setTextSize(textSize);
        textPaint.setColor(textColor);

        float textWidth = textPaint.measureText(text);

        float textX = horizontalPadding, textY = 0;
        if (left) {
            textX = horizontalPadding;
        } else if (right) {
            textX = w - horizontalPadding - textWidth;
        } else if (center) {
            textX = (w - textWidth) / 2f;
        }

        // With ascent -10 and descent 3, offset is 7. Top gives a baseline of 7 plus
        // verticalPadding, and center with height 50 gives 28.5.
        float offset = -(textPaint.descent() + textPaint.ascent());
        if (top) {
            textY = offset + verticalPadding;
        } else if (bottom) {
            // The baseline sits at h - verticalPadding, so descenders extend below it.
            textY = h - verticalPadding;
        } else if (center) {
            textY = (h + offset) / 2f;
        }

        canvas.drawText(text, textX, textY, textPaint);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // each flag counts when gravity holds its bit; gravity 0 sets all of them
        boolean left = 1 == (gravity & 1) || 0 == gravity;
        boolean top = 2 == (gravity & 2) || 0 == gravity;
        boolean right = 4 == (gravity & 4) || 0 == gravity;
        boolean bottom = 8 == (gravity & 8) || 0 == gravity;
        boolean center = 16 == (gravity & 0x10) || 0 == gravity;
        // Gravity 12 (4|8) draws at the bottom right, and gravity 17 (1|16) takes left for x and
        // center for y. Gravity 0 ends up top-left, because left and top win.
        drawLabel(canvas, left, top, right, bottom, center);
    }

    @Override
    public void setGravity(int gravity) {
        this.gravity = gravity;
        invalidate();
    }

    public void setHorizontalPadding(float horizontalPadding) {
        this.horizontalPadding = horizontalPadding;
        invalidate();
    }

    public void setText(String text) {
        this.text = text;
        invalidate();
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
        invalidate();
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
        invalidate();
    }

    public void setVerticalPadding(float verticalPadding) {
        this.verticalPadding = verticalPadding;
        invalidate();
    }
}
