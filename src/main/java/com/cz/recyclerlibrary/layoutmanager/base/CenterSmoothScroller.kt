/*
 * Smoothly scrolls a CenterLinearLayoutManager list to a position and stops with the target
 * centred rather than at an edge. While the target is not attached, updateActionForInterimTarget
 * keeps scrolling along the vector from computeScrollVectorForPosition. Once the target is found,
 * onTargetFound shifts the library's snap distance by the centring gap.
 */
package com.cz.recyclerlibrary.layoutmanager.base

import android.content.Context
import android.graphics.PointF
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.LinearSmoothScroller
import android.support.v7.widget.RecyclerView
import android.view.View

/**
 * Smooth scroller that stops with the target view in the center of the list.
 */
open class CenterSmoothScroller(context: Context) : LinearSmoothScroller(context) {

    /**
     * Shared by every instance and mutable: the interim seek distance in pixels and the factor
     * that stretches its distance and time.
     */
    companion object {
        @JvmField
        var TARGET_SEEK_SCROLL_DISTANCE_PX: Int = 10000

        @JvmField
        var TARGET_SEEK_EXTRA_SCROLL_RATIO: Float = 1.2f
    }

    override fun onTargetFound(targetView: View, state: RecyclerView.State, action: RecyclerView.SmoothScroller.Action) {
        // The cast requires the scroller to run on a CenterLinearLayoutManager.
        val layoutManager = layoutManager as CenterLinearLayoutManager
        var dx: Int = calculateDxToMakeVisible(targetView, horizontalSnapPreference)
        var dy: Int = calculateDyToMakeVisible(targetView, verticalSnapPreference)
        val distance = Math.sqrt((dx * dx + dy * dy).toDouble()).toInt()
        var time = calculateTimeForDeceleration(distance)
        time *= 6
        // Gap on each side of a centred target, such as (1000 - 200) / 2 = 400.
        val left = (layoutManager.width - targetView.measuredWidth) / 2
        val top = (layoutManager.height - targetView.measuredHeight) / 2
        // Shift the distance so the target ends up in the center instead of at the edge
        if (mTargetVector != null) {
            if (layoutManager.orientation == LinearLayoutManager.VERTICAL) {
                if (-1f == mTargetVector.y) {
                    dy += top
                } else if (1f == mTargetVector.y) {
                    dy -= top
                }
            } else {
                if (-1f == mTargetVector.x) {
                    dx += left
                } else if (1f == mTargetVector.x) {
                    dx -= left
                }
            }
        }
        // A zero duration issues no update.
        if (time > 0) {
            action.update(-dx, -dy, time, mDecelerateInterpolator)
        }
    }

    override fun updateActionForInterimTarget(action: RecyclerView.SmoothScroller.Action) {
        val vector: PointF? = computeScrollVectorForPosition(targetPosition)
        // A missing or zero vector, as when the layout has no children, jumps to the target and
        // ends the scroll.
        if (null == vector || vector.x == 0.0f && vector.y == 0.0f) {
            action.jumpTo(targetPosition)
            stop()
        } else {
            normalize(vector)
            // The stored vector also sets the snap preference and the centring shift used in
            // onTargetFound.
            mTargetVector = vector
            val dx = TARGET_SEEK_SCROLL_DISTANCE_PX
            mInterimTargetDx = (dx * vector.x).toInt()
            mInterimTargetDy = (dx * vector.y).toInt()
            var time = calculateTimeForScrolling(dx)
            time *= 6
            // With vector (0, 1), the interim target is 10000 px down, and the update asks for
            // 12000 px over 1.2 times the sixfold scrolling time.
            action.update((mInterimTargetDx.toFloat() * TARGET_SEEK_EXTRA_SCROLL_RATIO).toInt(), (mInterimTargetDy.toFloat() * TARGET_SEEK_EXTRA_SCROLL_RATIO).toInt(), (time.toFloat() * TARGET_SEEK_EXTRA_SCROLL_RATIO).toInt(), mLinearInterpolator)
        }
    }

}
