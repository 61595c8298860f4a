/*
 * Paints a single text label over a relative layout in onDraw, placed by bit flags held in
 * gravity: 1 left, 2 top, 4 right, 8 bottom and 16 center. Size, color and paddings come from the
 * LabelLinearLayout attributes through setters that only store a value and invalidate, and
 * drawLabel applies them when computing the position.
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

public class LabelRelativeLayout extends DivideRelativeLayout {

    public Paint textPaint;
    public float textSize;
    public int textColor;
    public float horizontalPadding;
    public float verticalPadding;
    public String text;
    public int gravity;

    public LabelRelativeLayout(Context context) {
        this(context, null);
    }

    public LabelRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // ViewGroups skip onDraw by default, so without this the label would never be painted.
        setWillNotDraw(false);
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Reads the LabelLinearLayout attribute set, so the same ll_ attributes configure both
        // label layouts; text size defaults to 9 sp converted by DisplayUtil.spToPx.
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.LabelLinearLayout);
        setTextSize(attributes.getDimensionPixelSize(R.styleable.LabelLinearLayout_ll_textSize, DisplayUtil.spToPx(9f)));
        setTextColor(attributes.getColor(R.styleable.LabelLinearLayout_ll_textColor, Color.DKGRAY));
        setHorizontalPadding(attributes.getDimension(R.styleable.LabelLinearLayout_ll_horizontalPadding, 0));
        setVerticalPadding(attributes.getDimension(R.styleable.LabelLinearLayout_ll_verticalPadding, 0));
        // gravity defaults to 0, which onDraw resolves to top-left.
        setGravity(attributes.getInt(R.styleable.LabelLinearLayout_ll_gravity, 0));
        attributes.recycle();
    }

    /**
     * x is chosen by left first, then right, then center. y is chosen by top first, then bottom,
     * then center. If no flag is set, the label stays at horizontalPadding with a baseline of 0.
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
        // verticalPadding, center with height 50 gives 28.5, and bottom puts the baseline at h -
        // verticalPadding.
        float offset = -(textPaint.descent() + textPaint.ascent());
        if (top) {
            textY = offset + verticalPadding;
        } else if (bottom) {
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
        // center for y.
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
