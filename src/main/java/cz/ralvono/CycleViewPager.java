/*
 * Pages adapter views along one axis inside a scrolling ViewGroup, with an optional circular mode
 * where virtual positions run past both ends and CircularAdapter folds them back onto real items.
 * onInterceptTouchEvent and onTouchEvent recognise drags, and onDragMove follows the finger. On
 * release, onFling or onVerticalFling picks targetPosition. handlePositionChange then attaches the
 * page beyond that target and recycles the page left behind, and startSmoothScroll hands the
 * motion to scroller and SettleRunnable, which finally makes targetPosition the currentPosition.
 * Page n is laid out at scroll offset n times the page width or height, and attachedViews keys
 * each child by that virtual position. A posted autoScrollTask drives the same path with its own
 * scroller followed by scrollToNext, and data changes rebuild the pages through DataObserver and
 * restartAutoScroll.
 */
package cz.ralvono;

import android.content.Context;
import android.content.res.TypedArray;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.Scroller;

import java.util.HashMap;
import java.util.LinkedList;

import unnamed.CycleAdapter;
import unnamed.PagerDataObserver;

public class CycleViewPager
    extends ViewGroup {

  public final boolean tracking = true;
  /**
   * Upper bound in milliseconds for a velocity-based settle, and the base that autoScrollTask adds
   * autoScrollDuration to.
   */
  public final int maxScrollDuration = 600;
  /**
   * Passed to setLimitOffsetCount in the constructor, so handlePositionChange recycles pages two
   * positions behind the new target.
   */
  public final int offscreenPages = 3;
  public final SettleRunnable settleRunnable;
  /**
   * Drives settles started by startSmoothScroll and stepped by SettleRunnable; abortScroll stops
   * only this scroller.
   */
  public final Scroller scroller;
  /**
   * Separate scroller for the auto-scroll glide, so abortScroll on touch does not stop it.
   */
  public final Scroller autoScrollScroller;
  public final AutoScrollRunnable autoScrollRunnable;
  //the control flag of auto scroll
  public boolean autoScrollEnabled;
  //the time between auto scroll to next item
  public int autoScrollInterval;
  /**
   * Used as the fixed duration of forced settles in startSmoothScroll, and added to
   * maxScrollDuration for the auto-scroll glide.
   */
  public int autoScrollDuration;
  // 0: horizontal, 1: vertical
  public int orientation;
  /**
   * When true, positions below 0 and at or above the item count are allowed and wrap; when false,
   * drags and flings are clamped to pages 0 to count - 1.
   */
  public boolean circulate;
  /**
   * Inset in pixels applied on every side of each page, in both measuring and layout.
   */
  public float itemPadding;
  public float touchSlop;
  public float minFlingVelocity;
  public float maxFlingVelocity;
  /**
   * Reset on ACTION_DOWN and then advanced on every drag move, so onDragMove scrolls by the step
   * since the last event.
   */
  public int touchStartX;
  public int touchStartY;
  public VelocityTracker velocityTracker;
  public boolean dragging;
  /**
   * Virtual page the view is scrolled to at rest. It can be negative in circular mode, and it
   * changes only when a settle finishes in SettleRunnable.
   */
  public int currentPosition;
  /**
   * Page the pending settle is heading for. layoutChildren anchors the children at this position,
   * so it is set before handlePositionChange adds or removes pages.
   */
  public int targetPosition;
  // 0: idle, 1: dragging, 2: settling
  public int scrollState = 0;
  public CircularAdapter adapter;
  public DataObserver dataObserver;
  public boolean focusScroll = true;
  public Runnable autoScrollTask;
  public OnCycleScrollListener scrollListener;
  /**
   * Read and updated only in restartAutoScroll, where it also keeps auto-scroll ticks coming.
   */
  public boolean autoScrollPending;
  /**
   * Maps each virtual position to its attached child, so recyclePage can find the view for a
   * position.
   */
  public final HashMap<Integer, View> attachedViews;
  /**
   * handlePositionChange recycles the page this many positions minus one away from the new target.
   */
  public int limitOffsetCount;
  public ViewRecycler viewRecycler = new ViewRecycler();

  public CycleViewPager(Context context) {
    this(context, null, 0);
  }

  public CycleViewPager(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  /**
   * Builds both scrollers and the auto-scroll task before the styled attributes are applied,
   * because setOrientation already scrolls the view. Defaults are circular on, no padding,
   * horizontal, 1200 ms duration and 3000 ms interval.
   */
  @SuppressWarnings("all")
  public CycleViewPager(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    scroller = new Scroller(context);
    autoScrollScroller = new Scroller(context);
    settleRunnable = new SettleRunnable();
    autoScrollRunnable = new AutoScrollRunnable();
    ViewConfiguration configuration = ViewConfiguration.get(context);
    // Half the platform slop, divided as integers before the float store, so a scaled slop of 17
    // becomes 8 px and drags start sooner.
    touchSlop = configuration.getScaledTouchSlop() / 2;
    minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
    maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
    attachedViews = new HashMap<>();
    // One auto-scroll tick, which glides one full page forward along the current axis;
    // autoScrollEnabled reads false while the glide is scheduled and is restored after.
    autoScrollTask = new Runnable() {
      @Override
      public void run() {
        boolean wasEnabled = autoScrollEnabled;
        autoScrollEnabled = false;
        if (orientation == 0) {
          // With the default autoScrollDuration of 1200 the glide lasts 600 + 1200 = 1800 ms, and
          // the absolute value keeps a negative setting from shortening it.
          autoScrollRunnable.scheduleScroll(false, getWidth(),
                                            maxScrollDuration + Math.abs(autoScrollDuration));
        } else if (1 == orientation) {
          autoScrollRunnable.scheduleScroll(false, getHeight(),
                                            maxScrollDuration + Math.abs(autoScrollDuration));
        }
        autoScrollEnabled = wasEnabled;
      }
    };

    TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.CycleViewPager);
    setCirculate(array.getBoolean(R.styleable.CycleViewPager_vp_circulate, true));
    setItemPadding(array.getDimension(R.styleable.CycleViewPager_vp_itemPadding, 0));
    setOrientation(array.getInteger(R.styleable.CycleViewPager_vp_orientation, 0));
    setAutoScrollDuration(
        array.getInteger(R.styleable.CycleViewPager_vp_autoScrollDuration, 1200));
    setAutoScrollInterval(
        array.getInteger(R.styleable.CycleViewPager_vp_autoScrollInterval, 3000));
    setLimitOffsetCount(offscreenPages);
    array.recycle();
  }

  /**
   * All state changes go through here, so the listener also hears repeated states, such as 0 after
   * 0.
   */
  private void setScrollState(int state) {
    scrollState = state;
    if (scrollListener != null) {
      scrollListener.onPageScrollStateChanged(state);
    }
  }

  public CycleAdapter getAdapter() {
    return adapter;
  }

  public int getCurrentPosition() {
    return currentPosition;
  }

  public int getItemCount() {
    return adapter != null ? adapter.getCount() : 0;
  }

  public int getOrientation() {
    return orientation;
  }

  public int getRealItemCount() {
    return adapter != null ? adapter.getCount() : 0;
  }

  public int getScrollState() {
    return scrollState;
  }

  /**
   * Claims the gesture once movement along the active axis passes touchSlop, then returns dragging
   * so the children stop getting events. A touch also pauses the auto-scroll timer, and the timer
   * restarts after a full interval when the touch ends.
   */
  @Override
  @SuppressWarnings("all")
  public boolean onInterceptTouchEvent(MotionEvent ev) {
    final int action = ev.getActionMasked();
    final int x = (int) ev.getX();
    final int y = (int) ev.getY();
    switch (action) {
      case MotionEvent.ACTION_CANCEL:
      case MotionEvent.ACTION_UP:
        if (dragging) {
          dragging = false;
          setScrollState(0);
        } else {
          // A down event aborted any settle midway; if that left the view more than touchSlop from
          // the current page, the settle toward targetPosition is resumed here with a forced
          // duration.
          if (orientation == 0) {
            dragging = Math.abs(getScrollX() - currentPosition * getWidth()) > touchSlop;
          } else if (1 == orientation) {
            dragging = Math.abs(getScrollY() - currentPosition * getHeight()) > touchSlop;
          }
          if (dragging) {
            startSmoothScroll(targetPosition, (int) maxFlingVelocity, true);
          }
        }
        if (autoScrollEnabled) {
          removeCallbacks(autoScrollTask);
          postDelayed(autoScrollTask, autoScrollInterval);
        }
        break;
      case MotionEvent.ACTION_DOWN:
        touchStartX = x;
        touchStartY = y;
        // Stops a running settle so the finger catches the page where it is.
        abortScroll();
        if (autoScrollEnabled) {
          removeCallbacks(autoScrollTask);
        }
        break;
      case MotionEvent.ACTION_MOVE:
        final int offsetX = touchStartX - x;
        final int offsetY = touchStartY - y;
        Log.e("ViewPager", "Cycle offsetX:" + offsetX + " offsetY:" + offsetY);
        // The && pairs bind before ||, so only the offset along the current orientation is tested.
        if (orientation == 0 && Math
            .abs(offsetX) > touchSlop || 1 == orientation && Math
            .abs(offsetY) > touchSlop) {
          dragging = true;
          requestParentDisallowIntercept(true);
          setScrollState(1);
        }
        break;
      default:
        break;
    }
    return dragging;
  }

  @Override
  public void onLayout(boolean changed, int l, int t, int r, int b) {
    layoutChildren();
  }

  @Override
  public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    int count = getChildCount();
    final int measuredWidth = getMeasuredWidth();
    final int measuredHeight = getMeasuredHeight();
    final int padding = (int) itemPadding;
    for (int i = 0; i < count; i++) {
      View child = getChildAt(i);
      child.measure(MeasureSpec.makeMeasureSpec(measuredWidth - padding * 2, MeasureSpec.EXACTLY),
                    MeasureSpec
                        .makeMeasureSpec(measuredHeight - padding * 2, MeasureSpec.EXACTLY));
    }
  }

  /**
   * Consumes every event. Once the drag passes touchSlop, moves scroll the content, and release
   * turns the tracked velocity into a fling decision and a settle.
   */
  @Override
  @SuppressWarnings("all")
  public boolean onTouchEvent(MotionEvent ev) {
    if (velocityTracker == null) {
      velocityTracker = VelocityTracker.obtain();
    }
    velocityTracker.addMovement(ev);
    final int action = ev.getActionMasked();
    final int x = (int) ev.getX();
    final int y = (int) ev.getY();
    switch (action) {
      case MotionEvent.ACTION_DOWN:
        touchStartX = x;
        touchStartY = y;
        abortScroll();
        break;
      case MotionEvent.ACTION_CANCEL:
        // Falls through into the ACTION_UP handling, so a cancelled gesture still settles on a
        // page.
        abortScroll();
      case MotionEvent.ACTION_UP:
        if (autoScrollEnabled) {
          removeCallbacks(autoScrollTask);
          postDelayed(autoScrollTask, autoScrollInterval);
        }
        dragging = false;
        // Velocity is in pixels per second, capped at maxFlingVelocity; a finger moving left or up
        // gives a negative value, which aims at the next page.
        velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
        if (orientation == 0) {
          onFling((int) velocityTracker.getXVelocity(), false);
        } else if (1 == orientation) {
          onVerticalFling((int) velocityTracker.getYVelocity(), false);
        }
        recycleVelocityTracker();
        Log.e("ViewPager", "onTouchEvent up");
        break;
      case MotionEvent.ACTION_MOVE:
        if (!dragging) {
          final float offsetX = Math.abs(x - touchStartX);
          final float offsetY = Math.abs(y - touchStartY);
          Log.v("ViewPager", "Moved x to " + x + "," + y + " diff=" + offsetX + "," + offsetY);

          if (orientation == 0 && Math
              .abs(offsetX) > touchSlop || 1 == orientation && Math
              .abs(offsetY) > touchSlop) {
            dragging = true;
            requestParentDisallowIntercept(true);
            setScrollState(1);
          }
        }
        // With zero or one item, or when disabled, the view never scrolls under the finger.
        if (canScroll() && dragging) {
          onDragMove(x, y);
        }
        break;
      default:
        break;
    }
    return true;
  }

  @Override
  public void onWindowFocusChanged(boolean hasWindowFocus) {
    super.onWindowFocusChanged(hasWindowFocus);
    // Auto-scroll pauses while the window lacks focus, and a full interval starts again when focus
    // returns; with focusScroll off, focus is ignored.
    if (focusScroll && autoScrollEnabled) {
      removeCallbacks(autoScrollTask);
      if (hasWindowFocus) {
        postDelayed(autoScrollTask, autoScrollInterval);
      }
    }
  }

  /**
   * Throws on null. Otherwise it resets to position 0, moves the observer from the old wrapper to
   * a new CircularAdapter around the given adapter, and rebuilds the pages.
   */
  public void setAdapter(CycleAdapter adapter) {
    if (adapter == null) {
      throw new NullPointerException("Adapter can not be a null! Check it please!");
    }
    currentPosition = 0;
    removeAllViews();
    if (this.dataObserver != null && this.adapter != null) {
      this.adapter.unregisterDataSetObserver(dataObserver);
    }
    // Every adapter call from this class goes through the wrapper, so virtual positions reach the
    // wrapped adapter as real indexes.
    this.adapter = new CircularAdapter(adapter);
    this.adapter.registerDataSetObserver(dataObserver = new DataObserver());
    adapter.registerDataSetObserver(new PagerDataObserver(this));
    resetItems();
  }

  public void setAutoScrollDuration(int autoScrollDuration) {
    this.autoScrollDuration = autoScrollDuration;
  }

  public void setAutoScrollInterval(int autoScrollInterval) {
    this.autoScrollInterval = autoScrollInterval;
  }

  public void setCirculate(boolean circulate) {
    this.circulate = circulate;
  }

  public void setHasFocusScroll(boolean hasFocusScroll) {
    this.focusScroll = hasFocusScroll;
  }

  public void setItemPadding(float itemPadding) {
    this.itemPadding = itemPadding;
  }

  public void setLimitOffsetCount(int limitOffsetCount) {
    this.limitOffsetCount = limitOffsetCount;
  }

  public void setOnScrollChangeListener(OnCycleScrollListener scrollListener) {
    this.scrollListener = scrollListener;
  }

  /**
   * Before the first layout the width and height are 0, so the call from the constructor snaps the
   * scroll to 0,0.
   */
  public void setOrientation(int orientation) {
    this.orientation = orientation;
    requestLayout();
    scrollToPageImmediate(orientation);
  }

  /**
   * Lays the children side by side in child order, starting with the page before targetPosition
   * when one is attached. In circular mode with width 1080 and targetPosition 0, children -1, 0
   * and 1 land at -1080, 0 and 1080. Without circulation at position 0 there is no page before, so
   * the first child starts at 0.
   */
  public final void layoutChildren() {
    final int measuredWidth = getMeasuredWidth();
    final int measuredHeight = getMeasuredHeight();
    int left = (targetPosition) * measuredWidth;
    int top = (targetPosition) * measuredHeight;
    final int padding = (int) itemPadding;
    final int childCount = getChildCount();
    if (circulate || targetPosition != 0) {
      left = left - measuredWidth;
      top = top - measuredHeight;
    }
    final int childEnd = targetPosition + childCount;
    Log.e("ViewPager", "onLayout:" + targetPosition + " childCount:" + childCount + " end:" + childEnd);
    for (int i = targetPosition, j = 0; i < childEnd; i++, j++) {
      View child = getChildAt(j);
      final int childWidth = child.getMeasuredWidth();
      final int childHeight = child.getMeasuredHeight();
      if (orientation == 0) {
        // The page is inset by padding on each side, so with width 1080 and padding 20 it spans
        // left + 20 to left + 1060, matching the size set in onMeasure.
        child.layout(left + padding, padding, left + measuredWidth - padding, childHeight + padding);
        if (childEnd - 1 != i) {
          // The padding terms cancel, so consecutive pages sit exactly one page size apart and
          // line up with position times width.
          left += padding + measuredWidth - padding;
        } else {
          left += measuredWidth - padding;
        }

      } else if (1 == orientation) {
        child.layout(padding, top + padding, childWidth + padding, top + measuredHeight - padding);
        if (childEnd - 1 != i) {
          top += padding + measuredHeight - padding;
        } else {
          top += measuredHeight - padding;
        }
      }
    }
  }

  /**
   * Returns the tracker to the pool after each release, and onTouchEvent obtains a fresh one on
   * the next event.
   */
  public final void recycleVelocityTracker() {
    if (velocityTracker != null) {
      velocityTracker.recycle();
      velocityTracker = null;
    }
  }

  /**
   * Attaches pages -1, 0 and 1 in circular mode, or only 0 and 1 otherwise, and none when there
   * are no items. They are added in ascending order to match layoutChildren.
   */
  public final void resetItems() {
    // Position 0 sits at scroll offset 0, so the scroll is reset together with both positions
    // before the pages are rebuilt.
    this.targetPosition = this.currentPosition = 0;
    abortScroll();
    scrollTo(0, 0);
    removeAllViews();
    attachedViews.clear();
    if (0 == getItemCount()) {
      return;
    }
    if (circulate) {
      addPage(-1, false);
    }
    addPage(0, false);
    addPage(1, false);
  }

  public void scrollToPrevious() {
    onFling(1000, true);
  }

  /**
   * A forced fling, so the move ignores the velocity threshold and takes autoScrollDuration.
   */
  public void scrollToNext() {
    onFling(-1000, true);
  }

  public final void abortScroll() {
    if (!scroller.isFinished()) {
      scroller.abortAnimation();
      invalidate();
    }
  }

  /**
   * Both drag handling and onDragMove depend on this; a single page can't be dragged.
   */
  public final boolean canScroll() {
    return isEnabled() && 1 < getItemCount();
  }

  public final void requestParentDisallowIntercept(boolean disallow) {
    final ViewParent parent = getParent();
    if (parent != null) {
      parent.requestDisallowInterceptTouchEvent(disallow);
    }
  }

  /**
   * Keeps a window of pages around the target while currentPosition still holds the old page, and
   * the comparison of the two gives the direction. With the default limit, a circular move from 0
   * to 1 attaches 2 and recycles -1, leaving 0, 1 and 2.
   */
  public final void handlePositionChange(int targetPosition) {
    if (adapter == null) {
      return;
    }
    final int dataCount = adapter.getCount();
    // With limitOffsetCount 3 this is 2, so the page recycled is two positions away from the new
    // target.
    final int offsetAdj = limitOffsetCount - 1;
    // scroll to right
    if (currentPosition < targetPosition) {
      if (circulate) {
        addPage(targetPosition + 1, false);
        recyclePage(targetPosition - offsetAdj);
      } else {
        // Without circulation the window is clipped at both ends. From 0 to 1 nothing is recycled,
        // since -1 < 0, and page 2 is added only if it exists.
        Log.e("ViewPager", "right count:" + dataCount + " current:" + targetPosition);
        int recyclerPosition = targetPosition - offsetAdj;
        if (recyclerPosition >= 0) {
          recyclePage(recyclerPosition);
        }
        if (targetPosition < dataCount - 1) {
          addPage(targetPosition + 1, false);
        }
      }
    }
    // scroll to left
    else if (currentPosition > targetPosition) {
      if (circulate) {
        // Added at child index 0 so that child order keeps matching position order in
        // layoutChildren.
        addPage(targetPosition - 1, true);
        recyclePage(targetPosition + offsetAdj);
      } else {
        Log.e("ViewPager", "left count:" + dataCount + " current:" + targetPosition);
        int recyclerPosition = targetPosition + offsetAdj;
        if (recyclerPosition < dataCount) {
          recyclePage(recyclerPosition);
        }
        if (targetPosition > 0) {
          addPage(targetPosition - 1, true);
        }
      }
    }
  }

  /**
   * Reuses a scrapped view of the same type when one exists, binds it to the item at that virtual
   * position and inserts it at the front or back. The view's children are then relaid.
   */
  public final void addPage(int position, boolean first) {
    final Context context = getContext();
    final int itemViewType = adapter.getItemViewType(position);
    View newItemView = viewRecycler.obtainView(itemViewType);
    if (newItemView == null) {
      newItemView = adapter.onCreateView(context, this, adapter.getItemViewType(position), position);
    }
    Log.e("ViewPager", "newItemView:" + position + " realPosition:" + adapter.toRealPosition(position));
    adapter.onBindView(newItemView, adapter.getItem(position), position);
    attachedViews.put(position, newItemView);
    // first puts the view before all children, for pages added on the left; otherwise it is
    // appended.
    addView(newItemView, first ? 0 : getChildCount());
    layoutChildren();
  }

  /**
   * Does nothing to the views when no view is attached at that position. Otherwise the view leaves
   * the layout, goes to the scrap list for its type, and the adapter is told.
   */
  public final void recyclePage(int recyclerPosition) {
    final View view = attachedViews.get(recyclerPosition);
    if (view != null) {
      removeView(view);
      attachedViews.remove(view);
      final int itemViewType = adapter.getItemViewType(recyclerPosition);
      viewRecycler.recycleView(itemViewType, view);
      adapter.onRecycleView(view, recyclerPosition);
      layoutChildren();
    }
    Log.e("ViewPager", "RecyclerPosition:" + recyclerPosition + " childCount:" + getChildCount());
  }

  /**
   * Vertical twin of onFling that applies only the unforced rules; force only picks the duration
   * in startSmoothScroll.
   */
  public final void onVerticalFling(int velocity, boolean force) {
    final int height = getHeight();
    final int halfHeight = height / 2;
    final int actualY = getScrollY() - currentPosition * height;
    if (velocity < 0) {
      if ((Math.abs(velocity) > minFlingVelocity || Math.abs(actualY) > halfHeight) && (circulate || (
          !circulate && currentPosition < adapter.getCount() - 1)) && (actualY > 0)) {
        targetPosition = currentPosition + 1;
      }
    } else {
      if ((Math.abs(velocity) > minFlingVelocity || Math.abs(actualY) > halfHeight) && (circulate
          || (!circulate && currentPosition > 0)) && (actualY < 0)) {
        targetPosition = currentPosition - 1;
      }
    }
    if (targetPosition != currentPosition) {
      handlePositionChange(targetPosition);
    }
    startSmoothScroll(targetPosition, velocity, force);
  }

  /**
   * Scrolls by the finger's step since the last event, along the active axis only. The view
   * scrolls opposite to the finger, so dragging left by 10 px moves the content forward 10 px.
   */
  public final void onDragMove(int touchX, int touchY) {
    final int width = getWidth();
    final int height = getHeight();
    final int dataCount = getItemCount();
    final int cachedPos = currentPosition;
    int newPosition = cachedPos;
    int scrollX;
    int scrollY;
    int offsetX = 0;
    int offsetY = 0;
    if (orientation == 0) {
      offsetX = touchStartX - touchX;
      // The start point moves with the finger, so each call scrolls only by the newest step.
      touchStartX = touchX;
      final int scrollStartX = getScrollX();
      final int scrollOffset = cachedPos * width;
      // The side of the current page the scroll sits on gives the neighbour being revealed, which
      // is reported to the listener.
      if (scrollStartX < scrollOffset) {
        newPosition = cachedPos - 1;
      } else if (scrollStartX > scrollOffset) {
        newPosition = cachedPos + 1;
      } else {
        newPosition = cachedPos;
      }
      scrollX = scrollStartX;
      scrollY = 0;
      final int lastItem = dataCount == 0 ? 0 : (dataCount - 1) * width;
      // Without circulation the drag stops at the edges. It won't pull before page 0, and once
      // past the last page's offset it won't go further forward.
      if (!circulate) {
        if (cachedPos == 0 && scrollX <= 0 && offsetX < 0) {
          offsetX = 0;
        } else if (lastItem < scrollX && offsetX > 0) {
          offsetX = 0;
        }
      }
    } else if (1 == orientation) {
      offsetY = touchStartY - touchY;
      touchStartY = touchY;
      final int scrollStartY = getScrollY();
      final int scrollOffset = cachedPos * height;
      if (scrollStartY < scrollOffset) {
        newPosition = cachedPos - 1;
      } else if (scrollStartY > scrollOffset) {
        newPosition = cachedPos + 1;
      } else {
        newPosition = cachedPos;
      }
      scrollX = 0;
      scrollY = scrollStartY;
      final int lastItem = dataCount == 0 ? 0 : (dataCount - 1) * height;
      if (!circulate) {
        if (cachedPos == 0 && scrollY <= 0 && offsetY < 0) {
          offsetY = 0;
        } else if (lastItem < scrollY && offsetY > 0) {
          offsetY = 0;
        }
      }
    }

    // dispatch position change
    if (cachedPos != newPosition) {
      dispatchPageScrolled(cachedPos, newPosition);
    }
    scrollBy(offsetX, offsetY);

    postInvalidate();
  }

  /**
   * Eases the page distance with a sine curve around the middle of the page.
   */
  public float interpolate(float x) {
    // For x from 0 to 1 the sine's argument spans -0.075 pi to 0.075 pi, so the result runs from
    // about -0.233 at 0, through 0 at 0.5, to about 0.233 at 1.
    double offset = x - 0.5f;
    return (float) Math.sin((float) (offset * (0.3f * Math.PI / 2)));
  }

  /**
   * Starts scroller from the current scroll to targetPosition times the page size and posts
   * SettleRunnable to step it. Forced scrolls last autoScrollDuration. Others last four times the
   * time the velocity needs to cover an eased half-to-full page, capped at maxScrollDuration.
   */
  public final void startSmoothScroll(final int targetPosition, final int velocity, final boolean force) {
    int duration;
    final int width = getWidth();
    final int height = getHeight();
    final int scrollStartX = getScrollX();
    final int scrollStartY = getScrollY();
    if (orientation == 0) {
      final int scrollOffset = width / 2;
      final int finalScrollPosition = width * targetPosition;
      // finalScrollPosition divided by width is just the absolute targetPosition, so any non-zero
      // target gives 1 and a distance of about 540 + 540 * 0.233 = 666 for width 1080, while
      // target 0 gives about 414.
      final float xDistance = Math.abs(finalScrollPosition) * 1.0f / width;
      final float distance = scrollOffset + scrollOffset * interpolate(Math.min(1.0f, xDistance));

      int actualVelocity = Math.abs(velocity);
      duration = this.autoScrollDuration;
      if (!force) {
        // With 666 px at 4000 px/s: 666 / 4000 * 1000 = 166.5, which rounds to 167, and times 4
        // gives 668, capped to 600; at 10000 px/s it is 67 * 4 = 268 ms.
        duration = Math.round(Math.abs(distance / actualVelocity) * 1000) * 4;
        // At zero velocity the division gives infinity, Math.round gives Integer.MAX_VALUE, and
        // times 4 wraps to -4, which this check replaces with maxScrollDuration.
        duration = duration >= 0 ? Math.min(duration, maxScrollDuration) : maxScrollDuration;
      }
      scroller.startScroll(scrollStartX, 0, finalScrollPosition - scrollStartX, 0, duration);
    } else if (1 == orientation) {
      final int scrollOffset = height / 2;
      final int finalScrollPosition = height * targetPosition;
      final float xDistance = Math.abs(finalScrollPosition) * 1.0f / height;
      final float distance = scrollOffset + scrollOffset * interpolate(Math.min(1.0f, xDistance));

      int actualVelocity = Math.abs(velocity);
      duration = this.autoScrollDuration;
      if (!force) {
        duration = Math.round(Math.abs(distance / actualVelocity) * 1000) * 4;
        duration = duration >= 0 ? Math.min(duration, maxScrollDuration) : maxScrollDuration;
      }
      scroller.startScroll(0, scrollStartY, 0, finalScrollPosition - scrollStartY, duration);
    }
    post(settleRunnable);
    setScrollState(2);
    postInvalidate();
  }

  /**
   * Jumps without animation to the current page along the given axis and zeroes the other axis.
   */
  public final void scrollToPageImmediate(int orientation) {
    if (orientation == 0) {
      setScrollY(0);
      setScrollX(currentPosition * getWidth());
    } else if (1 == orientation) {
      setScrollX(0);
      setScrollY(currentPosition * getHeight());
    }
  }

  /**
   * A negative velocity (finger moving left) targets the next page, and a positive one the
   * previous page. With force the move happens when the bounds allow it; without, only if also
   * the fling beat minFlingVelocity or the drag passed half a page and the offset lies on that
   * side. With width 1080, a 600 px drag passes the 540 threshold. If no rule matches,
   * targetPosition is left as it is and the pager settles back.
   */
  public final void onFling(int velocity, boolean force) {
    final int width = getWidth();
    final int halfWidth = width / 2;
    final int actualX = getScrollX() - currentPosition * width;
    if (velocity < 0) {
      if (!force) {
        if ((Math.abs(velocity) > minFlingVelocity || Math.abs(actualX) > halfWidth) && (circulate
                                                                                         || (!circulate
                                                                                             && currentPosition
                                                                                                < adapter
                                                                                                .getCount() - 1)) && (
                actualX > 0)) {
          targetPosition = currentPosition + 1;
        }
      } else if (circulate || currentPosition < adapter.getCount() - 1) {
        targetPosition = currentPosition + 1;
      }
    } else {
      if (!force) {
        if ((Math.abs(velocity) > minFlingVelocity || Math.abs(actualX) > halfWidth) && (circulate
            || (!circulate && currentPosition > 0)) && (actualX < 0)) {
          targetPosition = currentPosition - 1;
        }
      } else if (circulate || currentPosition > 0) {
        targetPosition = currentPosition - 1;
      }
    }
    // handlePositionChange reads currentPosition as the old page to decide the direction, so this
    // must run before the settle finishes and updates it.
    if (targetPosition != currentPosition) {
      handlePositionChange(targetPosition);
    }
    startSmoothScroll(targetPosition, velocity, force);
  }

  /**
   * Reports how far the scroll sits from the lower of the two pages. With width 1080, from page 2
   * toward 3 at scrollX 2500 the offset is 340 px or 0.315. From page 2 toward 1 at scrollX 1900
   * it is measured from page 1: 820 px or 0.759. Equal pages report zero.
   */
  public final void dispatchPageScrolled(int position, int targetPagePosition) {
    final int width = getWidth();
    final int height = getHeight();
    float offset = 0.0f;
    int offsetPixels = 0;
    if (orientation == 0) {
      final int actualScrollX = getScrollX();
      int positionWidth = 0;
      if (position < targetPagePosition) {
        positionWidth = position * width;
        offsetPixels = actualScrollX - positionWidth;
        offset = offsetPixels * 1.0f / width;
      } else if (position > targetPagePosition) {
        positionWidth = targetPagePosition * width;
        offsetPixels = actualScrollX - positionWidth;
        offset = offsetPixels * 1.0f / width;
      }
    } else if (1 == orientation) {
      final int actualScrollY = getScrollY();
      int positionHeight = 0;
      if (position < targetPagePosition) {
        positionHeight = position * height;
        offsetPixels = actualScrollY - positionHeight;
        offset = offsetPixels * 1.0f / height;
      } else if (position > targetPagePosition) {
        positionHeight = targetPagePosition * height;
        offsetPixels = actualScrollY - positionHeight;
        offset = offsetPixels * 1.0f / height;
      }
    }
    final int dataCount = getItemCount();
    if (scrollListener != null) {
      // Folds the virtual position onto a real item: with 5 items, -1 % 5 is -1, which becomes 5 -
      // 1 = 4, and -5 gives 0.
      int realPos = position % dataCount;
      if (position < 0) {
        realPos = (realPos == 0) ? 0 : dataCount + realPos;
      }
      scrollListener.onPageScrolled(realPos, offset, offsetPixels, position <= targetPagePosition);
    }
  }

  /**
   * Auto-scroll is switched off, or left pending as off, when there are fewer than two items; a tick
   * already due or running is dropped. Otherwise the next tick restarts after a full interval.
   */
  public final void restartAutoScroll() {
    resetItems();
    // Only reached through DataObserver, which exists only after setAdapter, so adapter is set
    // here.
    final int dataCount = adapter.getCount();
    if (autoScrollEnabled) {
      autoScrollEnabled = 1 < dataCount;
    } else if (autoScrollPending) {
      autoScrollPending = 1 < dataCount;
    }
    // Both the pending tick and a glide already in progress are dropped before a new tick is
    // scheduled.
    removeCallbacks(autoScrollTask);
    removeCallbacks(autoScrollRunnable);
    if (autoScrollEnabled || autoScrollPending) {
      postDelayed(autoScrollTask, autoScrollInterval);
    }
  }

  /**
   * caches all scrap views. When we want a new View, it will firstly try to use
   * the {@link #scrapViews} with item type.
   */
  class ViewRecycler {

    public final HashMap<Integer, LinkedList<View>>
        scrapViews =
        new HashMap<>();

    /**
     * Scrap lists are keyed by view type and grow at the end; obtainView takes from the front, so
     * the oldest scrap is reused first.
     */
    public void recycleView(int index, View view) {
      LinkedList<View> views = scrapViews.get(index);
      if (views == null) {
        scrapViews.put(index, views = new LinkedList<>());
      }
      views.add(view);
    }

    public View obtainView(int index) {
      LinkedList<View> views = scrapViews.get(index);
      // Returns null when no view of that type is cached, and addPage then asks the adapter for a
      // new one.
      return views != null ? views.pollFirst() : null;
    }

  }

  /**
   * Every state change comes from setScrollState, each onPageScrolled from dispatchPageScrolled,
   * and each onPageSelected from SettleRunnable when a settle ends.
   */
  public interface OnCycleScrollListener {

    /**
     * This is will be called once the state of {@link CycleViewPager} has changed.
     *
     * @param state 0 (idle), 1 (dragging) or 2 (settling).
     */
    void onPageScrollStateChanged(int state);

    /**
     * This method will be invoked when the current page is scrolled, either as part
     * of a programmatically initiated smooth scroll or a user initiated touch scroll.
     *
     * @param position             Position index of the page the scroll is measured from.
     * @param offset               Offset from that page as a fraction of the page size.
     * @param offsetPixels         Value in pixels indicating the offset from position.
     * @param isDirectionAnticlock true unless the target page comes before position.
     */
    void onPageScrolled(int position, float offset, int offsetPixels, boolean isDirectionAnticlock);

    /**
     * This method will be invoked when a new page becomes selected.
     *
     * @param position Position index of the new selected page.
     */
    void onPageSelected(int position);

  }

  /**
   * Any change or invalidation of the data rebuilds the pages at position 0 and restarts the
   * auto-scroll timer.
   */
  private class DataObserver
      extends DataSetObserver {

    @Override
    public void onChanged() {
      restartAutoScroll();
    }

    @Override
    public void onInvalidated() {
      restartAutoScroll();
    }
  }

  /**
   * @see #settleRunnable
   */
  private class SettleRunnable
      implements Runnable {

    @Override
    public void run() {
      // Moves one step of the settle per post and reports the offset; when the scroller is done,
      // or was aborted, the target becomes the current page and the state goes idle.
      if (!scroller.isFinished() && scroller.computeScrollOffset()) {
        scrollTo(scroller.getCurrX(), scroller.getCurrY());
        dispatchPageScrolled(currentPosition, targetPosition);
        postInvalidate();
        post(this);
      } else {
        // This is the only place currentPosition advances, and onPageSelected receives the real
        // index, not the virtual one.
        currentPosition = targetPosition;
        if (scrollListener != null) {
          scrollListener.onPageSelected(adapter.toRealPosition(currentPosition));
        }
        setScrollState(0);
      }
    }
  }

  /**
   * Every call it takes a virtual position for is folded onto the wrapped adapter's range, and
   * getCount reports the real item count.
   */
  public class CircularAdapter<T>
      extends CycleAdapter<T> {

    public final CycleAdapter<T> wrapped;

    public CircularAdapter(CycleAdapter<T> wrapped) {
      this.wrapped = wrapped;
    }

    @Override
    public int getCount() {
      return wrapped.getCount();
    }

    @Override
    public int getItemViewType(int position) {
      return wrapped.getItemViewType((toRealPosition(position)));
    }

    @SuppressWarnings("all")
    public int toRealPosition(int index) {
      final int realCount = wrapped.getCount();
      // With 5 items, index 7 gives 2, index -1 gives -1 + 5 = 4, and index -10 gives 0.
      int realIndex = index % realCount;
      if (index < 0) {
        realIndex = realIndex == 0 ? 0 : Math.abs(realIndex + realCount);
      }
      return realIndex;
    }

    @Override
    public View onCreateView(Context context, ViewGroup container, int viewType, int index) {
      int realPosition = toRealPosition(index);
      return wrapped.onCreateView(context, container, viewType, realPosition);
    }

    @Override
    public void onBindView(View view, T data, int index) {
      wrapped.onBindView(view, data, toRealPosition(index));
    }

    @Override
    public void onRecycleView(View view, int index) {
      wrapped.onRecycleView(view, toRealPosition(index));
    }

    @Override
    public T getItem(int index) {
      return wrapped.getItem(toRealPosition(index));
    }
  }

  /**
   * Glides the content by a fixed distance with autoScrollScroller, then hands over to
   * scrollToNext so the page change goes through the fling path.
   */
  private class AutoScrollRunnable
      implements Runnable {

    public int duration;
    public int distance;
    public boolean backward;

    /**
     * Marks the state as dragging rather than settling while the glide runs, then starts stepping
     * on the next frame.
     */
    public void scheduleScroll(boolean backward, int distance, int duration) {
      this.backward = backward;
      this.duration = duration;
      this.distance = distance;
      final int cachedScrollX = getScrollX();
      final int cachedScrollY = getScrollY();
      if (orientation == 0) {
        autoScrollScroller
            .startScroll(cachedScrollX, cachedScrollY, distance, cachedScrollY, duration);
      } else if (1 == orientation) {
        autoScrollScroller
            .startScroll(cachedScrollX, cachedScrollY, cachedScrollX, distance, duration);
      }
      setScrollState(1);
      post(this);
    }

    /**
     * Moves by the gap between the scroller's position and the actual scroll so that other scrolls
     * in between are not undone. When the scroller finishes, a backward run is replayed once in
     * reverse with backward cleared; then the page scrolled into view becomes the current one and
     * the next tick is due after the interval.
     */
    @Override
    public void run() {
      if (autoScrollScroller.isFinished() || !autoScrollScroller.computeScrollOffset()) {
        // A backward glide is replayed in reverse once, with backward cleared, before any page
        // change.
        if (backward) {
          scheduleScroll(!backward, -distance, duration);
        } else {
          // The glide already moved the content by the distance given, so this forced fling sets
          // the next page as target and settles from there.
          scrollToNext();
          if (autoScrollEnabled) {
            removeCallbacks(autoScrollTask);
            postDelayed(autoScrollTask, autoScrollInterval);
          }
        }
      } else {
        // Step by the gap between the scroller and the real scroll, so any scrolling done
        // elsewhere meanwhile is kept.
        final int offsetX = autoScrollScroller.getCurrX() - getScrollX();
        final int offsetY = autoScrollScroller.getCurrY() - getScrollY();
        scrollBy(offsetX, offsetY);
        postInvalidate();
        post(this);
      }
    }
  }

  public @interface ScrollState {}
}
