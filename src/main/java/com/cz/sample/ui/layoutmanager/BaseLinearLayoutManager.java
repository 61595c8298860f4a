/*
 * Keeps one LayoutState that every layout pass and scroll rewrites before filling.
 * onLayoutChildren and scrollBy set its direction, next position, edge offset, space to fill and
 * scroll offset. scrollByAvailable then recycles the children the scroll will push out, adds and
 * places new children one by one, and returns the pixels it filled. scrollBy adds the space
 * already past the edge and moves the children by no more than that total, so scrolling stops at
 * the first or last item. Children stay in adapter order.
 */
package com.cz.sample.ui.layoutmanager;

import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * A linear layout manager reduced to its fill loop, so subclasses can change how items are created,
 * placed and how far a scroll may go. Fill runs in a direction (START or END) from an offset, using
 * up the available space, like LinearLayoutManager's fill.
 */
public class BaseLinearLayoutManager extends RecyclerView.LayoutManager {
    /**
     * START and END act as signs: a fill adds the direction to the position for the next item and
     * moves the offset by direction times the item size.
     */
    public static final int START = -1;
    public static final int END = 1;
    public static final int HORIZONTAL = RecyclerView.HORIZONTAL;
    public static final int VERTICAL = RecyclerView.VERTICAL;
    /** Scrolling offset of a layout pass that recycles nothing. */
    public static final int SCROLLING_OFFSET_NAN = Integer.MIN_VALUE;

    private final int orientation;
    private final OrientationHelper orientationHelper;
    private final LayoutState layoutState = new LayoutState();
    /**
     * Set when the manager is attached to a window; null before that.
     */
    private RecyclerView recyclerView;

    public BaseLinearLayoutManager(int orientation) {
        this.orientation = orientation;
        this.orientationHelper = OrientationHelper.createOrientationHelper(this, orientation);
    }

    public int getOrientation() {
        return orientation;
    }

    public OrientationHelper orientationHelper() {
        return orientationHelper;
    }

    public LayoutState layoutState() {
        return layoutState;
    }

    public RecyclerView attachedRecyclerView() {
        return recyclerView;
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        recyclerView = view;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean canScrollHorizontally() {
        return orientation == HORIZONTAL;
    }

    @Override
    public boolean canScrollVertically() {
        return orientation == VERTICAL;
    }

    /**
     * Lays out again from the first attached child's position and start, or from position 0 as a
     * first layout.
     */
    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (state.getItemCount() == 0) {
            removeAndRecycleAllViews(recycler);
            return;
        }
        // The first attached child anchors the new pass, so a relayout keeps the scroll position.
        // With no children the fill starts from position 0 at the start padding.
        View first = getChildCount() > 0 ? getChildAt(0) : null;
        int position = first != null ? getPosition(first) : 0;
        int offset = first != null ? orientationHelper.getDecoratedStart(first) : orientationHelper.getStartAfterPadding();
        // Children are scrapped rather than removed, so the fill below can take the same views
        // back from the recycler.
        detachAndScrapAttachedViews(recycler);
        layoutState.setFirstLayout(first == null);
        layoutState.setDirection(END);
        layoutState.setPosition(position);
        layoutState.setOffset(offset);
        // The space from the anchor to the end padding: a height of 1000 with no padding and the
        // first child at -30 gives 1030.
        layoutState.setAvailable(orientationHelper.getEndAfterPadding() - offset);
        // recycleChildren returns at once for this value, so a layout pass recycles nothing.
        layoutState.setScrollingOffset(SCROLLING_OFFSET_NAN);
        scrollByAvailable(recycler, state);
    }

    /**
     * Prepares a fill from the edge child in the direction: the space past that edge needs no
     * new views (scrollingOffset), the scroll adds requiredSpace to what must be filled.
     */
    public void updateLayoutState(int direction, int requiredSpace) {
        layoutState.setDirection(direction);
        int scrollingOffset;
        if (END == direction) {
            View child = getChildAt(getChildCount() - 1);
            layoutState.setPosition(getPosition(child) + END);
            layoutState.setOffset(orientationHelper.getDecoratedEnd(child));
            // How far the last child already reaches past the end padding, which a scroll can
            // reveal without new children: a last end of 1100 with end padding 1000 gives 100.
            scrollingOffset = orientationHelper.getDecoratedEnd(child) - orientationHelper.getEndAfterPadding();
        } else {
            View child = getChildAt(0);
            layoutState.setPosition(getPosition(child) + START);
            layoutState.setOffset(orientationHelper.getDecoratedStart(child));
            // The same on the start side: a first child starting at -40 with start padding 0 gives
            // 40.
            scrollingOffset = -orientationHelper.getDecoratedStart(child) + orientationHelper.getStartAfterPadding();
        }
        // Only the scroll beyond the hidden part needs new views: 250 requested with 100 hidden
        // leaves 150. A scroll smaller than the hidden part gives a negative value.
        layoutState.setAvailable(requiredSpace - scrollingOffset);
        layoutState.setScrollingOffset(scrollingOffset);
    }

    /**
     * Fills the available space with new items and returns the space used.
     */
    public int scrollByAvailable(RecyclerView.Recycler recycler, RecyclerView.State state) {
        int start = layoutState.getAvailable();
        // When the scroll is smaller than the hidden part, the recycle distance shrinks to the
        // scroll itself: 100 hidden and a 30 scroll give available -70 and scrollingOffset 30.
        if (layoutState.getAvailable() < 0 && layoutState.getScrollingOffset() != SCROLLING_OFFSET_NAN) {
            layoutState.setScrollingOffset(layoutState.getScrollingOffset() + layoutState.getAvailable());
        }
        // Recycling before the loop lets the views pushed out be reused for the items added next.
        recycleChildren(recycler);
        // The loop stops when the space is used or the position leaves the adapter's range, so the
        // last item can overshoot: 150 filled by two 80-pixel items leaves -10.
        while (layoutState.getAvailable() > 0 && hasMoreToScroll(state)) {
            View view = createItemView(recycler, state);
            addChild(view);
            int step = layoutChild(view, recycler, state);
            layoutState.setOffset(layoutState.getOffset() + layoutState.getDirection() * step);
            layoutState.setAvailable(layoutState.getAvailable() - step);
        }
        // Returns the pixels filled, which is 0 when available was already negative or no item was
        // left to add.
        return start - layoutState.getAvailable();
    }

    /**
     * Recycles the children that the pending scroll moves out past the edge it leaves.
     */
    public void recycleChildren(RecyclerView.Recycler recycler) {
        int scrollingOffset = layoutState.getScrollingOffset();
        // Skipped during layout passes and when the edge child ends inside the padded area.
        if (scrollingOffset == SCROLLING_OFFSET_NAN || scrollingOffset < 0) {
            return;
        }
        if (START == layoutState.getDirection()) {
            // Scrolling toward the start pushes children out past the end: a child starting within
            // scrollingOffset of the end will be past it after the scroll.
            int limit = orientationHelper.getEnd() - scrollingOffset;
            // At least one child stays attached, which updateLayoutState and scrollBy need as an
            // anchor.
            while (getChildCount() > 1 && orientationHelper.getDecoratedStart(getChildAt(getChildCount() - 1)) >= limit) {
                removeAndRecycleViewAt(getChildCount() - 1, recycler);
            }
        } else {
            // Toward the end, a child whose end is at or before scrollingOffset moves to
            // coordinate 0 or before: with a 30 scroll, a child ending at 25 goes and one ending
            // at 40 stays.
            while (getChildCount() > 1 && orientationHelper.getDecoratedEnd(getChildAt(0)) <= scrollingOffset) {
                removeAndRecycleViewAt(0, recycler);
            }
        }
    }

    public boolean hasMoreToScroll(RecyclerView.State state) {
        return layoutState.getPosition() >= 0 && layoutState.getPosition() < state.getItemCount();
    }

    /**
     * Takes the view of the layout state's position, measured, and moves the position on.
     */
    public View createItemView(RecyclerView.Recycler recycler, RecyclerView.State state) {
        View view = recycler.getViewForPosition(layoutState.getPosition());
        measureChildWithMargins(view, 0, 0);
        // The position moves on here, so the next loop step takes the next item in the fill
        // direction.
        layoutState.setPosition(layoutState.getPosition() + layoutState.getDirection());
        return view;
    }

    public void addChild(View view) {
        if (START == layoutState.getDirection()) {
            // Filling toward the start adds at index 0, keeping child order equal to adapter
            // order, which updateLayoutState and recycleChildren read from both ends.
            addView(view, 0);
        } else {
            addView(view);
        }
    }

    /**
     * Places the view against the layout state's offset on the fill side; returns its size along
     * the orientation.
     */
    public int layoutChild(View view, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int measurement = orientationHelper.getDecoratedMeasurement(view);
        int other = orientationHelper.getDecoratedMeasurementInOther(view);
        // Filling toward the end, the view begins at the offset; toward the start it ends there,
        // so an offset of -40 and a size of 80 place it from -120 to -40.
        int start = END == layoutState.getDirection() ? layoutState.getOffset() : layoutState.getOffset() - measurement;
        if (orientation == VERTICAL) {
            // Across the orientation the view sits at the start padding with its own measured
            // size.
            layoutDecoratedWithMargins(view, getPaddingLeft(), start, getPaddingLeft() + other, start + measurement);
        } else {
            layoutDecoratedWithMargins(view, start, getPaddingTop(), start + measurement, getPaddingTop() + other);
        }
        return measurement;
    }

    /**
     * The signed scroll to apply when a fill could only supply {@code available} pixels.
     */
    public int clampScrollDistance(int fillDirection, int available, int dy) {
        // Limits the scroll to what the fill could supply, with direction keeping dy's sign: dy
        // -250 with 100 available gives -100.
        return Math.abs(dy) > available ? fillDirection * available : dy;
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return scrollBy(dx, recycler, state);
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return scrollBy(dy, recycler, state);
    }

    private int scrollBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // With no children there is no anchor for updateLayoutState, so nothing scrolls until a
        // layout pass adds some.
        if (getChildCount() == 0 || dy == 0) {
            return 0;
        }
        int direction = dy > 0 ? END : START;
        updateLayoutState(direction, Math.abs(dy));
        // The hidden part plus the pixels filled is how far the content can move: 100 + 160 = 260
        // covers a 250 scroll, while at the last item the total stays at 100.
        int consumed = layoutState.getScrollingOffset() + scrollByAvailable(recycler, state);
        // Negative when the edge child ends short of the padding bound and no item is left to add,
        // and then the scroll is refused.
        if (consumed < 0) {
            return 0;
        }
        int scrolled = clampScrollDistance(direction, consumed, dy);
        // Children move against the scroll, and the return value tells RecyclerView how much was
        // consumed, which is less than dy at an edge.
        orientationHelper.offsetChildren(-scrolled);
        return scrolled;
    }

    /**
     * The first child from {@code from} (inclusive) to {@code to} (exclusive) that shows at least
     * partly.
     */
    public View findVisibleChild(int from, int to) {
        // The step follows the search direction, so findLastVisibleItemPosition can pass -1 as the
        // exclusive end and search back from the last child.
        int step = to > from ? 1 : -1;
        for (int i = from; i != to; i += step) {
            View child = getChildAt(i);
            if (orientationHelper.getDecoratedEnd(child) > orientationHelper.getStartAfterPadding()
                    && orientationHelper.getDecoratedStart(child) < orientationHelper.getEndAfterPadding()) {
                return child;
            }
        }
        return null;
    }

    public int findFirstVisibleItemPosition() {
        View child = findVisibleChild(0, getChildCount());
        return child == null ? RecyclerView.NO_POSITION : getPosition(child);
    }

    public int findLastVisibleItemPosition() {
        View child = findVisibleChild(getChildCount() - 1, -1);
        return child == null ? RecyclerView.NO_POSITION : getPosition(child);
    }

    /**
     * The position of the child whose centre is nearest the middle of the list.
     */
    public int currentPosition() {
        // The middle is half of getEnd, not counting padding. The earlier child wins a tie, and no
        // children give NO_POSITION. With a middle of 500, children centred at 460 and 560 give
        // the first.
        int center = orientationHelper.getEnd() / 2;
        int position = RecyclerView.NO_POSITION;
        int distance = Integer.MAX_VALUE;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int childCenter = orientationHelper.getDecoratedStart(child) + orientationHelper.getDecoratedMeasurement(child) / 2;
            if (Math.abs(childCenter - center) < distance) {
                distance = Math.abs(childCenter - center);
                position = getPosition(child);
            }
        }
        return position;
    }

    /**
     * Where and how the next fill step goes.
     */
    public static class LayoutState {
        /**
         * Pixels still to fill; this goes negative when the last item overshoots or the scroll is
         * smaller than the hidden part.
         */
        private int available;
        /**
         * Pixels of the scroll that need no new views, or SCROLLING_OFFSET_NAN during a layout
         * pass.
         */
        private int scrollingOffset;
        /**
         * Adapter position of the next item to add.
         */
        private int position;
        private int direction = END;
        /**
         * The edge coordinate the next item is placed against.
         */
        private int offset;
        /**
         * True when the layout pass started with no children.
         */
        private boolean firstLayout;

        public int getAvailable() {
            return available;
        }

        public void setAvailable(int available) {
            this.available = available;
        }

        public int getScrollingOffset() {
            return scrollingOffset;
        }

        public void setScrollingOffset(int scrollingOffset) {
            this.scrollingOffset = scrollingOffset;
        }

        public int getPosition() {
            return position;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        public int getDirection() {
            return direction;
        }

        public void setDirection(int direction) {
            this.direction = direction;
        }

        public int getOffset() {
            return offset;
        }

        public void setOffset(int offset) {
            this.offset = offset;
        }

        public boolean isFirstLayout() {
            return firstLayout;
        }

        public void setFirstLayout(boolean firstLayout) {
            this.firstLayout = firstLayout;
        }
    }
}
