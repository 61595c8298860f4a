/*
 * Moves a NewViewPager by one item and then reposts itself after the pager's auto-scroll interval,
 * so it keeps repeating until it is removed elsewhere; paging is skipped while the pager is hidden
 * or its window lacks focus.
 */
package unnamed

import android.util.Log
import cz.zalrefen.viewpager.NewViewPager

public class ViewPagerAutoScroll(val viewPager: NewViewPager) : Runnable {

    override fun run() {
        if (viewPager.hasWindowFocus() && viewPager.isShown()) {
            // Moves forward one item when pending, back one otherwise.
            if (NewViewPager.isAutoScrollPending(viewPager)) {
                viewPager.setCurrentItemInternal(NewViewPager.getCurrentItem(viewPager) + 1, true, 0, true)
            } else {
                viewPager.setCurrentItemInternal(NewViewPager.getCurrentItem(viewPager) - 1, true, 0, true)
            }
            val msg = "autoScrollAction:${NewViewPager.isAutoScrollPending(viewPager)} curPosition:${NewViewPager.getCurrentItem(viewPager)}"
            if (WidgetDebugFlags.isEnabled()) {
                Log.e(ViewPagerAutoScroll::class.java.simpleName, msg);
            }
        }

        viewPager.removeCallbacks(this)
        viewPager.postDelayed(this, NewViewPager.getAutoScrollInterval(viewPager))
    }
}
