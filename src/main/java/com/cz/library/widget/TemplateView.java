package com.cz.library.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.support.annotation.LayoutRes;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.cz.library.R;

import unnamed.DelayedViewRefresh;

public class TemplateView extends RelativeLayout {

    public @interface Frame {}

    public RelativeLayout container;
    public int childStartIndex;
    public int frame;
    public Runnable pendingSwitch;

    public TemplateView(Context context) {
        this(context, null, R.attr.template);
    }

    public TemplateView(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.template);
    }

    public TemplateView(Context context, AttributeSet attrs, int defStyle) {
        // The container is always child 0. Frame numbers are child indices of this view, so each
        // layout that is absent shifts the later frames down by one.
        super(context, attrs, defStyle);
        container = new RelativeLayout(context);
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(container, lp);
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.TemplateView, R.attr.template, R.style.Template);
        inflateChildLayout(a.getResourceId(R.styleable.TemplateView_fv_progressLayout, -1));
        inflateChildLayout(a.getResourceId(R.styleable.TemplateView_fv_displayLayout, -1));
        inflateChildLayout(a.getResourceId(R.styleable.TemplateView_fv_errorLayout, -1));
        inflateChildLayout(a.getResourceId(R.styleable.TemplateView_fv_customLayout, -1));
        a.recycle();

        // Children declared in XML are added after this point and end up at or beyond this index.
        childStartIndex = getChildCount();
        // this.frame is already 0 and force is off, so nothing changes. The container stays
        // visible and the inflated layouts stay GONE.
        setFrame(0, true, 0);
    }

    public final void inflateChildLayout(@LayoutRes int layoutId) {
        // -1 means the attribute was not set.
        if (-1 != layoutId) {
            int childIndex = getChildCount();
            inflate(getContext(), layoutId, this);
            getChildAt(childIndex).setVisibility(View.GONE);
        }
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // i is not advanced because each removal moves the next child into slot i.
        for (int i = childStartIndex; i < getChildCount(); ) {
            View child = getChildAt(i);
            removeView(child);
            container.addView(child);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        // Drops a queued switch so it cannot run after detach.
        if (pendingSwitch != null) {
            removeCallbacks(pendingSwitch);
        }
        super.onDetachedFromWindow();
    }

    /**
     * Sets the current frame, and animates the transition from current to new.  Will not do anything if the new
     * frame equals the current frame.
     */
    public void setFrame(@Frame int frame, long duration) {
        switchFrame(frame, true, false, duration);
    }

    /**
     * Sets the current frame, and decides if the transition should be animated or not.  Will not do anything if
     * the new frame equals the current frame.
     */
    public void setFrame(@Frame int frame, boolean animated, long duration) {
        switchFrame(frame, animated, false, duration);
    }

    public void setForceFrame(@Frame int frame, long duration) {
        switchFrame(frame, true, true, duration);
    }

    /**
     * Sets the current frame, and decides if the transition should be animated or not, even if the current
     * frame is equal to the new frame.
     */
    public void setForceFrame(int frame, boolean animated, long duration) {
        switchFrame(frame, animated, true, duration);
    }

    public final void switchFrame(int frame, boolean animated, boolean force, long duration) {
        if (container != null && (force || frame != this.frame)) {
            if (pendingSwitch != null) {
                removeCallbacks(pendingSwitch);
            }
            // A delayed swap that has not run yet leaves its previous frame on show.
            int previousFrame = pendingSwitch != null ? ((DelayedViewRefresh) pendingSwitch).previousFrame : this.frame;
            // The frame is recorded at once, even when the visible swap is delayed. Later calls
            // compare against it.
            this.frame = frame;
            // duration is a delay before the swap, not the length of the fade.
            if (0 >= duration) {
                swapFrames(frame, previousFrame, animated);
            } else {
                pendingSwitch = new DelayedViewRefresh(this, frame, previousFrame, animated);
                postDelayed(pendingSwitch, duration);
            }

        }
    }

    public void swapFrames(int frame, int previousFrame, boolean animated) {
        pendingSwitch = null;
        View currentChild = getChildAt(frame);
        View previousChild = getChildAt(previousFrame);
        // Hiding before showing leaves a forced switch to the same frame visible.
        previousChild.setVisibility(View.GONE);
        currentChild.setVisibility(View.VISIBLE);

        // The fade runs only above API 11 and only when animated.
        if (Build.VERSION_CODES.HONEYCOMB < Build.VERSION.SDK_INT && animated) {
            ViewCompat.setAlpha(currentChild, 0.0F);
            ViewCompat.animate(currentChild).alpha(1.0F);
        }
    }
}
