/*
 * The list supplies letters through AZBaseAdapter.getSortLetters. getItemOffsets reserves a
 * title-high gap above every group start, onDraw paints each visible title into that gap, and
 * onDrawOver then paints the top group's title over the list's upper edge. All three share the
 * paints, the reused bounds Rect and the sizes read in the constructor, so later changes to the
 * attributes' colours do not reach the paints. With any other adapter type each step returns
 * without drawing or offsetting.
 */
package com.tools.congcong.azlist;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;

/**
 * Draws a letter title above the first entry of each group of an AZBaseAdapter list, and keeps the
 * title of the group at the top pinned while the list scrolls.
 */
public class AZTitleDecoration extends RecyclerView.ItemDecoration {
    public TitleAttributes attributes;
    public Paint backgroundPaint;
    public Paint textPaint;
    /**
     * Reused by drawTitle for every measured letter, so drawing allocates no Rect per title.
     */
    public Rect textBounds = new Rect();

    public AZTitleDecoration(TitleAttributes attributes) {
        this.attributes = attributes;
        backgroundPaint = new Paint();
        backgroundPaint.setColor(attributes.backgroundColor);
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(attributes.textColor);
        textPaint.setTextSize(attributes.textSize);
    }

    /**
     * Sizes and colours of the titles, from dp and sp values scaled for the given context.
     */
    public static class TitleAttributes {
        public int itemHeight;
        public int textPadding;
        public float textSize;
        public int backgroundColor = Color.parseColor("#F2F2F2");
        public int textColor = Color.parseColor("#666666");

        public TitleAttributes(Context context) {
            // On a screen with density 2 the 24 dp height becomes 48 px and the 16 dp padding 32
            // px; the int casts drop any fraction.
            itemHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, context.getResources().getDisplayMetrics());
            textPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, context.getResources().getDisplayMetrics());
            textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, context.getResources().getDisplayMetrics());
        }
    }

    /**
     * Position 0 always starts a group; a later position starts one only when its letter differs
     * from the previous entry's, and a null letter from outside the list never does.
     */
    public final boolean isGroupStart(AZBaseAdapter adapter, int position) {
        if (position == 0) {
            return true;
        }
        String letter = adapter.getSortLetters(position);
        return letter != null && !letter.equals(adapter.getSortLetters(position - 1));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        if (!(parent.getAdapter() instanceof AZBaseAdapter)) {
            return;
        }
        int position = parent.getChildAdapterPosition(view);
        if (position != RecyclerView.NO_POSITION && isGroupStart((AZBaseAdapter) parent.getAdapter(), position)) {
            // Only the top offset is set, giving the child itemHeight of space above it; children
            // inside a group keep zero offsets.
            outRect.set(0, attributes.itemHeight, 0, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        if (!(parent.getAdapter() instanceof AZBaseAdapter)) {
            return;
        }
        AZBaseAdapter adapter = (AZBaseAdapter) parent.getAdapter();
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position != RecyclerView.NO_POSITION && isGroupStart(adapter, position)) {
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                // The title ends just above the child's top margin, inside the gap that
                // getItemOffsets reserved.
                int bottom = child.getTop() - params.topMargin;
                drawTitle(c, left, right, bottom - attributes.itemHeight, bottom, adapter.getSortLetters(position));
            }
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
        if (!(parent.getAdapter() instanceof AZBaseAdapter) || parent.getChildCount() == 0) {
            return;
        }
        AZBaseAdapter adapter = (AZBaseAdapter) parent.getAdapter();
        // Child 0 is the topmost visible view; when it has no adapter position, getSortLetters(-1)
        // returns null and nothing is pinned.
        View first = parent.getChildAt(0);
        int position = parent.getChildAdapterPosition(first);
        String letter = adapter.getSortLetters(position);
        if (letter == null) {
            return;
        }
        int top = parent.getPaddingTop();
        // The next group's title pushes the pinned one up as it arrives.
        if (adapter.getSortLetters(position + 1) != null && isGroupStart(adapter, position + 1)
                && first.getBottom() < top + attributes.itemHeight) {
            // With itemHeight 48, top padding 0 and the first child ending at 30, top becomes -18,
            // so the pinned title spans -18 to 30 and slides off as the next group's title
            // arrives.
            top = first.getBottom() - attributes.itemHeight;
        }
        drawTitle(c, parent.getPaddingLeft(), parent.getWidth() - parent.getPaddingRight(), top, top + attributes.itemHeight, letter);
    }

    public final void drawTitle(Canvas c, int left, int right, int top, int bottom, String letter) {
        c.drawRect(left, top, right, bottom, backgroundPaint);
        textPaint.getTextBounds(letter, 0, letter.length(), textBounds);
        // Centres the measured text: for top 0, bottom 48 and a text height of 20, the baseline y
        // is 24 + 10 = 34.
        float y = top + (bottom - top) / 2f + textBounds.height() / 2f;
        c.drawText(letter, left + attributes.textPadding, y, textPaint);
    }
}
