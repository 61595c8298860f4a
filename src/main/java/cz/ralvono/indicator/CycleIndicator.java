/*
 * Draws a row of equal circles, one for each page of a CycleViewPager, plus one larger circle for
 * the current page. setViewPager takes the circle count from the adapter, registers a data-set
 * observer on it, and feeds the pager's scroll callbacks into setPosition. onMeasure sizes the
 * view from count, radius, padding and scale. onDraw places the row by circleGravity and slides
 * the larger circle by position plus offset.
 */
package cz.ralvono.indicator;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import cz.ralvono.CycleViewPager;
import cz.ralvono.R;
import unnamed.CycleAdapter;
import unnamed.IndicatorDataSetObserver;

/**
 * A row of points, one a page of a CycleViewPager; the current page's point is drawn in the anim
 * color, scaled, and moves with the scroll offset. ci_circleGravity: 0 left, 1 center, 2 right.
 */
public class CycleIndicator extends View {
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public int circleGravity;
    public int indicatorColor;
    public int indicatorAnimColor;
    public float indicatorPadding;
    public float indicatorRadius;
    public float indicatorScale;
    public int count;
    public int position;
    public float offset;

    public CycleIndicator(Context context) {
        this(context, null);
    }

    public CycleIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CycleIndicator);
        // The defaults are centred gravity, a radius of 3 dp, a gap of 8 dp and a scale of 1.2,
        // converted by screen density.
        circleGravity = a.getInt(R.styleable.CycleIndicator_ci_circleGravity, 1);
        indicatorColor = a.getColor(R.styleable.CycleIndicator_ci_indicatorColor, 0x88FFFFFF);
        indicatorAnimColor = a.getColor(R.styleable.CycleIndicator_ci_indicatorAnimColor, Color.WHITE);
        indicatorPadding = a.getDimension(R.styleable.CycleIndicator_ci_indicatorPadding, 8 * density);
        indicatorRadius = a.getDimension(R.styleable.CycleIndicator_ci_indicatorRadius, 3 * density);
        indicatorScale = a.getFloat(R.styleable.CycleIndicator_ci_indicatorScale, 1.2f);
        a.recycle();
    }

    /**
     * Follows the pager's pages (it takes the pager's scroll listener) and its adapter's count.
     */
    public void setViewPager(CycleViewPager pager) {
        CycleAdapter adapter = pager.getAdapter();
        adapter.registerDataSetObserver(new IndicatorDataSetObserver(this, adapter));
        // Takes the starting count directly; later count changes are left to the registered
        // observer.
        setIndicatorDrawableCount(adapter.getIndicatorCount());
        pager.setOnScrollChangeListener(new CycleViewPager.OnCycleScrollListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float offset, int offsetPixels, boolean isDirectionAnticlock) {
                // The offset moves the larger circle between points while a page is being dragged.
                setPosition(position, offset);
            }

            @Override
            public void onPageSelected(int position) {
                // A settled selection puts the larger circle exactly on its point.
                setPosition(position, 0f);
            }
        });
    }

    public void setIndicatorDrawableCount(int count) {
        this.count = count;
        // The width depends on the count, so a new layout is needed, not just a redraw.
        requestLayout();
        invalidate();
    }

    public void setPosition(int position, float offset) {
        this.position = position;
        this.offset = offset;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // At density 1 with default values and 5 pages, step is 14. Width is 5·14 − 8 + 6·0.2 =
        // 63.2, rounded up to 64 plus padding. Height is 7.2, rounded up to 8.
        float step = indicatorRadius * 2 + indicatorPadding;
        int width = (int) Math.ceil(count * step - indicatorPadding + getPaddingLeft() + getPaddingRight()
                + indicatorRadius * 2 * (indicatorScale - 1));
        int height = (int) Math.ceil(indicatorRadius * 2 * indicatorScale + getPaddingTop() + getPaddingBottom());
        // With count 0 the width formula can go negative, so it is floored at 0.
        setMeasuredDimension(resolveSize(Math.max(width, 0), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // With no pages nothing is drawn, which also keeps the % count below from dividing by
        // zero.
        if (count <= 0) {
            return;
        }
        float step = indicatorRadius * 2 + indicatorPadding;
        float rowWidth = count * step - indicatorPadding;
        float left;
        // 0 is left and 2 is right; any other value centres the row, and centring ignores padding.
        if (0 == circleGravity) {
            left = getPaddingLeft();
        } else if (2 == circleGravity) {
            left = getWidth() - getPaddingRight() - rowWidth;
        } else {
            left = (getWidth() - rowWidth) / 2;
        }
        float cy = getHeight() / 2f;
        paint.setColor(indicatorColor);
        for (int i = 0; i < count; i++) {
            canvas.drawCircle(left + indicatorRadius + i * step, cy, indicatorRadius, paint);
        }
        paint.setColor(indicatorAnimColor);
        // With 5 points, position 7 and offset 0.4 give (2 + 0.4) % 5 = 2.4, between the third and
        // fourth points. Position 4 with offset 0.5 gives 4.5, half a step past the last point.
        float cx = left + indicatorRadius + ((position % count + offset) % count) * step;
        canvas.drawCircle(cx, cy, indicatorRadius * indicatorScale, paint);
    }
}
