/*
 * Draws an indicator track beside a row or column of child views: a background strip of width
 * indicateSize runs along the left edge when vertical or along the top when horizontal, a line
 * joins the first and last child's markers, and each child gets one marker drawable, with optional
 * text from a callback. onFinishInflate shifts inflated children by indicateSize so they clear the
 * strip, and dispatchDraw paints the track over the children on every frame. drawIndicates,
 * drawIndicate and drawIndicateText all place markers from each child's hit rect, indicateGravity
 * and indicatorStartOffset. selectStartIndex splits children into selected style, for indexes at
 * or below it, and normal style.
 */
package com.cz.library.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.cz.library.R;

import unnamed.IndicatorClickListener;
import unnamed.LayoutHelper;
import unnamed.IndicateItemClickListener;

/**
 * T only types the OnTemplateAddedListener given to setOnTemplateAddedListener; no other member
 * uses it.
 */
public class IndicateLayout<T> extends DivideLinearLayout {
    /**
     * When set, drawTexts asks it for each child's label; a null or empty answer falls back to the
     * marker alone.
     */
    public DrawTextCallback drawTextCallback;
    public IndicateItemClickListener itemClickListener;
    public OnTemplateAddedListener onTemplateAddedListener;
    /**
     * dividePaint strokes the track from the selected child to the last child, selectDividePaint
     * strokes it from child 0 to selectStartIndex, and backgroundPaint fills the strip.
     */
    public final Paint dividePaint;
    public final Paint selectDividePaint;
    public final Paint backgroundPaint;

    public final TextPaint textPaint;
    public final LayoutInflater inflater;
    /**
     * Thickness of the strip across the orientation, in pixels; it is also the margin given to
     * inflated children and the base of every marker's size.
     */
    public float indicateSize;
    /**
     * drawIndicate subtracts this twice for normal markers: once when computing offset and again
     * for the marker's half-side.
     */
    public float indicatePadding;
    public Drawable indicateDrawable;
    public float selectIndicatePadding;
    public Drawable selectIndicateDrawable;
    public int templateLayout;
    /**
     * Added to each marker's along-axis coordinate after gravity places it, so all markers and the
     * track shift by the same amount.
     */
    public float indicatorStartOffset;
    /**
     * 0 puts markers at each child's start edge plus offset, 1 at its center and 2 at its end edge
     * minus offset; any other value leaves the along-axis position at indicatorStartOffset.
     */
    public int indicateGravity;
    public int from;

    public static IndicateItemClickListener getItemClickListener(IndicateLayout layout) {
        return layout.itemClickListener;
    }

    /**
     * In a vertical layout x is the middle of the left strip; otherwise it comes from
     * getViewFromStart.
     */
    private float getStartX() {
        float startX = getViewFromStart();
        if (LinearLayout.VERTICAL == getOrientation()) {
            startX = indicateSize / 2;
        }
        return startX;
    }

    /**
     * In a horizontal layout y is the middle of the top strip; otherwise it comes from
     * getViewFromStart.
     */
    private float getStartY() {
        float startY = getViewFromStart();
        if (getOrientation() == LinearLayout.HORIZONTAL) {
            startY = indicateSize / 2;
        }
        return startY;
    }

    /**
     * With at least one child and showEdgeDivide false, measures the first child: gravity 1 gives
     * its center and 2 its far edge along the orientation, while gravity 0, no children or
     * showEdgeDivide true give 0. The center is halved in int arithmetic, so top 10 and bottom 35
     * give 22.
     */
    private float getViewFromStart() {
        float start = 0;
        if (getChildCount() > 0 && !showEdgeDivide) {
            View childView = getChildAt(0);
            if (LinearLayout.VERTICAL == getOrientation()) {
                if (1 == indicateGravity) {
                    start = (childView.getBottom() + childView.getTop()) / 2;
                } else if (2 == indicateGravity) {
                    start = childView.getBottom();
                }
            } else if (getOrientation() == LinearLayout.HORIZONTAL) {
                if (1 == indicateGravity) {
                    start = (childView.getRight() + childView.getLeft()) / 2;
                } else if (2 == indicateGravity) {
                    start = childView.getRight();
                }
            }
        }
        return start;
    }

    /**
     * Children at indexes 0 through this value use the select drawable and padding. It defaults to
     * 0, so the first child is always drawn in select style.
     */
    public int selectStartIndex;
    /**
     * When true, getViewFromStart returns 0 instead of measuring the first child.
     */
    public boolean showEdgeDivide;

    private void setFromInner(int from) {
        setFrom(from);
    }

    public interface DrawTextCallback {
        String getIndicateText(int pos);
    }

    public interface OnTemplateAddedListener<T> {
    }

    public IndicateLayout(Context context) {
        this(context, null);
    }

    public IndicateLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        LayoutHelper.init(this);
        inflater = LayoutInflater.from(context);
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        dividePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        selectDividePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Values resolve through the indicatorView theme attribute and the IndicatorView style.
        // Colors default to white and sizes to 0; a missing drawable attribute yields null, which
        // the Drawable setters ignore.
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.IndicateLayout, R.attr.indicatorView, R.style.IndicatorView);
        setShowEdgeDivide(attributes.getBoolean(R.styleable.IndicateLayout_iv_showEdgeDivide, false));
        setTemplateLayout(attributes.getResourceId(R.styleable.IndicateLayout_iv_templateLayout, View.NO_ID));
        setTextColor(attributes.getColor(R.styleable.IndicateLayout_iv_textColor, Color.WHITE));
        setTextSize(attributes.getDimensionPixelSize(R.styleable.IndicateLayout_iv_textSize, 0));
        setIndicatePadding(attributes.getDimension(R.styleable.IndicateLayout_iv_indicatePadding, 0));
        setIndicateDivideColor(attributes.getColor(R.styleable.IndicateLayout_iv_divideColor, Color.WHITE));
        setIndicateDivideSize(attributes.getDimension(R.styleable.IndicateLayout_iv_divideSize, 0));
        setIndicateBackground(attributes.getColor(R.styleable.IndicateLayout_iv_indicateBackground, Color.WHITE));
        setIndicateDrawable(attributes.getDrawable(R.styleable.IndicateLayout_iv_indicateDrawable));
        setIndicateSize(attributes.getDimension(R.styleable.IndicateLayout_iv_indicateSize, 0));
        setSelectIndicatePadding(attributes.getDimension(R.styleable.IndicateLayout_iv_selectIndicatePadding, 0));
        setSelectIndicateDrawable(attributes.getDrawable(R.styleable.IndicateLayout_iv_selectIndicateDrawable));
        setSelectDivideColor(attributes.getColor(R.styleable.IndicateLayout_iv_selectDivideColor, Color.WHITE));
        setSelectDivideSize(attributes.getDimension(R.styleable.IndicateLayout_iv_selectDivideSize, 0));
        setFromInner(attributes.getInt(R.styleable.IndicateLayout_iv_from, 0));
        setIndicatorStartOffset(attributes.getDimension(R.styleable.IndicateLayout_iv_indicatorStartOffset, 0));
        // Set directly instead of through setIndicateGravity, so no invalidate is requested here.
        indicateGravity = attributes.getInt(R.styleable.IndicateLayout_iv_indicateGravity, 0);
        attributes.recycle();
    }

    @Override
    public void addView(View child, final int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        // Children added after setOnItemClickListener get the handler here, and children already
        // present got it from that setter, so the order of the two calls doesn't matter. Unlike
        // onFinishInflate, this applies no indicateSize margin.
        if (itemClickListener != null) {
            child.setOnClickListener(new IndicatorClickListener(this));
        }
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        // Children draw first, so the strip, track and markers paint on top of them; the track is
        // drawn before the markers so markers cover its ends.
        super.dispatchDraw(canvas);
        // Marker positions need real children, and drawIndicates reads child count minus one.
        if (getChildCount() > 0) {
            float startX = getStartX();
            float startY = getStartY();
            drawIndicates(canvas, startX, startY);
            drawTexts(canvas, startX, startY);
        }
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // Only children present at inflate time are shifted. Vertical layouts get a left margin of
        // indicateSize and horizontal ones a top margin, truncated to int, replacing any margin
        // set in XML.
        int count = getChildCount();
        int orientation = getOrientation();
        for (int i = 0; i < count; i++) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) getChildAt(i).getLayoutParams();
            if (LinearLayout.VERTICAL == orientation) {
                params.leftMargin = (int) indicateSize;
            } else if (orientation == LinearLayout.HORIZONTAL) {
                params.topMargin = (int) indicateSize;
            }
        }
        // The margins were changed after the children were laid out, so a new layout pass is
        // needed for them to take effect.
        requestLayout();
    }

    public final void drawTexts(Canvas canvas, float startX, float startY) {
        // If the callback returns text, drawIndicateText draws that text together with a marker;
        // otherwise drawIndicate draws the marker alone.
        for (int i = 0; i < getChildCount(); i++) {
            String text = null;
            if (drawTextCallback != null) {
                text = drawTextCallback.getIndicateText(i);
            }
            if (!TextUtils.isEmpty(text)) {
                drawIndicateText(canvas, text, startX, startY, i);
            } else {
                drawIndicate(canvas, startX, startY, i);
            }
        }
    }

    public void setFrom(int from) {
        this.from = from;
        invalidate();
    }

    /**
     * Unlike the other setters this one does not invalidate, so the new color appears on the next
     * redraw.
     */
    public void setIndicateBackground(int color) {
        backgroundPaint.setColor(color);
    }

    public void setIndicateDivideColor(int color) {
        dividePaint.setColor(color);
        invalidate();
    }

    public void setIndicateDivideSize(float size) {
        dividePaint.setStrokeWidth(size);
        invalidate();
    }

    /**
     * Wraps the color in a ColorDrawable, so the marker becomes a solid square of that color.
     */
    public void setIndicateDrawable(int indicate) {
        setIndicateDrawable(new ColorDrawable(indicate));
    }

    public void setIndicateGravity(int gravity) {
        indicateGravity = gravity;
        invalidate();
    }

    public void setIndicatePadding(float padding) {
        indicatePadding = padding;
        invalidate();
    }

    public void setIndicateSize(float size) {
        indicateSize = size;
        invalidate();
    }

    public void setIndicatorStartOffset(float indicatorStartOffset) {
        this.indicatorStartOffset = indicatorStartOffset;
        invalidate();
    }

    public void setOnDrawIndicatorTextCallback(DrawTextCallback drawTextCallback) {
        this.drawTextCallback = drawTextCallback;
    }

    public void setOnItemClickListener(IndicateItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
        for (int i = 0; itemClickListener != null && i < getChildCount(); i++) {
            getChildAt(i).setOnClickListener(new IndicatorClickListener(this));
        }
    }

    public void setOnTemplateAddedListener(OnTemplateAddedListener<T> onTemplateAddedListener) {
        this.onTemplateAddedListener = onTemplateAddedListener;
    }

    public void setSelectDivideColor(int color) {
        selectDividePaint.setColor(color);
        invalidate();
    }

    public void setSelectDivideSize(float size) {
        selectDividePaint.setStrokeWidth(size);
        invalidate();
    }

    public void setSelectIndicateDrawable(int indicate) {
        setSelectIndicateDrawable(new ColorDrawable(indicate));
    }

    public void setSelectIndicatePadding(float padding) {
        selectIndicatePadding = padding;
        invalidate();
    }

    public void setSelectStartIndex(int position) {
        // Out-of-range positions are ignored, and before any child exists every position is out of
        // range. No invalidate is requested, so the change appears on the next redraw.
        if (position >= 0 && position < getChildCount()) {
            selectStartIndex = position;
        }
    }

    public void setShowEdgeDivide(boolean showEdgeDivide) {
        this.showEdgeDivide = showEdgeDivide;
        invalidate();
    }

    public void setTemplateLayout(int templateLayout) {
        this.templateLayout = templateLayout;
    }

    public void setTextColor(int color) {
        textPaint.setColor(color);
        invalidate();
    }

    public void setTextSize(float size) {
        textPaint.setTextSize(size);
        invalidate();
    }

    public final void drawIndicates(Canvas canvas, float startX, float startY) {
        int w = getWidth(), h = getHeight();
        int orientation = getOrientation();
        // offset is the inset from a child's edge for gravity 0 and 2. With indicateSize 40 and
        // indicatePadding 10 it is 15, so a vertical child with top 100 has its marker at y 115
        // plus indicatorStartOffset.
        float offset = (indicateSize - indicatePadding) / 2;
        if (LinearLayout.VERTICAL == orientation) {
            // Fills a full-height strip of width indicateSize along the left edge.
            canvas.drawRect(0, 0, indicateSize, h, backgroundPaint);
            PointF pointF = getIndicatePoint(0, startX, startY, offset);
            // When selectStartIndex is above 0, the stretch from child 0 to the selected child
            // uses selectDividePaint and the rest starts at the selected child; at 0 the whole
            // track uses dividePaint. Every line runs along indicateSize / 2, the middle of the
            // strip.
            if (selectStartIndex > 0 && selectStartIndex < getChildCount()) {
                PointF point = getIndicatePoint(selectStartIndex, startX, startY, offset);
                canvas.drawLine(indicateSize / 2, pointF.y, indicateSize / 2, point.y, selectDividePaint);
                pointF = point;
            }
            // With a single child this is a zero-length line from its point to itself.
            PointF point = getIndicatePoint(getChildCount() - 1, startX, startY, offset);
            canvas.drawLine(indicateSize / 2, pointF.y, indicateSize / 2, point.y, dividePaint);
        } else if (orientation == LinearLayout.HORIZONTAL) {
            // Same steps across a full-width top strip, using x coordinates.
            canvas.drawRect(0, 0, w, indicateSize, backgroundPaint);
            PointF pointF = getIndicatePoint(0, startX, startY, offset);
            if (selectStartIndex > 0 && selectStartIndex < getChildCount()) {
                PointF point = getIndicatePoint(selectStartIndex, startX, startY, offset);
                canvas.drawLine(pointF.x, indicateSize / 2, point.x, indicateSize / 2, selectDividePaint);
                pointF = point;
            }
            PointF point = getIndicatePoint(getChildCount() - 1, startX, startY, offset);
            canvas.drawLine(pointF.x, indicateSize / 2, point.x, indicateSize / 2, dividePaint);
        }
    }

    public void setIndicateDrawable(Drawable drawable) {
        // null is ignored, so a drawable already set stays in place.
        if (drawable != null) {
            indicateDrawable = drawable;
            invalidate();
        }
    }

    public void setSelectIndicateDrawable(Drawable drawable) {
        if (drawable != null) {
            selectIndicateDrawable = drawable;
            invalidate();
        }
    }

    /**
     * Places the marker as getIndicatePoint does, but with its own inset: offset is (indicateSize
     * - stroke width / 2) / 2, which is indicateSize / 2 when the text paint's stroke width is 0.
     * Padding is subtracted only once, for the half-side, so indicateSize 40, indicatePadding 10
     * and stroke 0 give offset 20 and half-side 10.
     */
    public final void drawIndicateText(Canvas canvas, String text, float startX, float startY, int index) {
        Rect bounds = new Rect();
        Rect childRect = new Rect();
        View target = getChildAt(index);
        target.getHitRect(childRect);
        int orientation = getOrientation();
        textPaint.getTextBounds(text, 0, text.length(), bounds);
        float textWidth = textPaint.measureText(text);
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        // textOffset is half the glyph bounds height (int division), minus descent, plus half of
        // descent minus ascent. Bounds height 14, descent 3 and ascent -11 give 7 - 3 + 7 = 11,
        // and vertical layouts put the baseline at the marker y plus 5.5.
        float textOffset = bounds.height() / 2 - fontMetrics.descent + (fontMetrics.descent - fontMetrics.ascent) / 2;
        float offset = (indicateSize - textPaint.getStrokeWidth() / 2) / 2;
        float indicatorX = 0, indicatorY = 0, textX = 0, textY = 0;
        if (LinearLayout.VERTICAL == orientation) {
            switch (indicateGravity) {
                case 0://top
                    indicatorY = childRect.top + offset;
                    textY = indicatorY + textOffset / 2;
                    break;
                case 1://center
                    indicatorY = childRect.centerY();
                    textY = indicatorY + textOffset / 2;
                    break;
                case 2://bottom
                    indicatorY = childRect.bottom - offset;
                    textY = indicatorY + textOffset / 2;
                    break;
            }
            // Text is centered on the strip's middle x, and the marker sits there too.
            textX = startX - textWidth / 2;
            indicatorX = startX;
            textY += indicatorStartOffset;
            indicatorY += indicatorStartOffset;
        } else if (orientation == LinearLayout.HORIZONTAL) {
            switch (indicateGravity) {
                case 0://left
                    indicatorX = childRect.left + offset;
                    textX = indicatorX - textWidth / 2;
                    break;
                case 1://center
                    indicatorX = childRect.centerX();
                    textX = indicatorX - textWidth / 2;
                    break;
                case 2://right
                    indicatorX = childRect.right - offset;
                    textX = indicatorX - textWidth / 2;
                    break;
            }
            // The baseline is the strip's middle plus half the glyph bounds height (int division),
            // which centers the visible glyphs on the strip.
            textY = startY + bounds.height() / 2;
            indicatorY = startY;
            indicatorX += indicatorStartOffset;
            textX += indicatorStartOffset;
        }
        // Uses the same index rule as drawIndicate for choosing selected or normal style.
        if (index <= selectStartIndex) {
            drawDrawable(selectIndicateDrawable, canvas, indicatorX, indicatorY, offset - selectIndicatePadding);
        } else {
            drawDrawable(indicateDrawable, canvas, indicatorX, indicatorY, offset - indicatePadding);
        }
        canvas.drawText(text, textX, textY, textPaint);
    }

    public final void drawIndicate(Canvas canvas, float startX, float startY, int index) {
        // The half-side is offset minus padding. With indicateSize 40 and indicatePadding 10,
        // offset is 15 and normal markers are 10-pixel squares; selectIndicatePadding 4 gives a
        // half-side of 11 and 22-pixel selected markers.
        float offset = (indicateSize - indicatePadding) / 2;
        PointF point = getIndicatePoint(index, startX, startY, offset);
        if (index <= selectStartIndex) {
            drawDrawable(selectIndicateDrawable, canvas, point.x, point.y, offset - selectIndicatePadding);
        } else {
            drawDrawable(indicateDrawable, canvas, point.x, point.y, offset - indicatePadding);
        }
    }

    /**
     * Keeps the cross-axis coordinate from startX or startY and replaces the along-axis one with
     * the child's gravity position plus indicatorStartOffset. Hit rects are in this layout's
     * coordinates, so the point can go straight to the canvas.
     */
    public final PointF getIndicatePoint(int index, float startX, float startY, float offset) {
        Rect cur = new Rect();
        View target = getChildAt(index);
        target.getHitRect(cur);
        int orientation = getOrientation();
        float x = startX, y = startY;
        float position = 0;
        if (LinearLayout.VERTICAL == orientation) {
            switch (indicateGravity) {
                case 0://top
                    position = cur.top + offset;
                    break;
                case 1://center
                    position = cur.centerY();
                    break;
                case 2://bottom
                    position = cur.bottom - offset;
                    break;
            }
            y = position + indicatorStartOffset;
        } else if (getOrientation() == LinearLayout.HORIZONTAL) {
            switch (indicateGravity) {
                case 0://left
                    position = cur.left + offset;
                    break;
                case 1://center
                    position = cur.centerX();
                    break;
                case 2://right
                    position = cur.right - offset;
                    break;
            }
            x = position + indicatorStartOffset;
        } else {
            // Reached only when the orientation is neither of the two LinearLayout constants, and
            // then the point is the origin.
            x = 0;
            y = 0;
        }
        return new PointF(x, y);
    }

    public final void drawDrawable(Drawable indicate, Canvas canvas, float x, float y, float offset) {
        // Bounds form a square centered on (x, y) with half-side offset, and the int cast
        // truncates each edge toward zero. A null drawable draws nothing.
        if (indicate != null) {
            Rect bounds = new Rect((int) (x - offset), (int) (y - offset), (int) (x + offset), (int) (y + offset));
            indicate.setBounds(bounds);
            indicate.draw(canvas);
        }
    }
}
