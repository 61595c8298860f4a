package unnamed

import android.util.Log
import cz.zalrefen.viewpager.NewViewPager

public class ViewPagerAutoScroll(val viewPager: NewViewPager) : Runnable {

    override fun run() {
        // Steps only while the pager is focused and shown. It moves forward one page when
        // isAutoScrollPending is true, otherwise back one.
        if (viewPager.hasWindowFocus() && viewPager.isShown()) {
            if (viewPager.isAutoScrollPending()) {
                viewPager.setCurrentItemInternal(viewPager.getCurrentItem() + 1, true, 0, true)
            } else {
                viewPager.setCurrentItemInternal(viewPager.getCurrentItem() - 1, true, 0, true)
            }
            val msg = StringBuilder().append("autoScrollAction:").append(viewPager.isAutoScrollPending()).append(" curPosition:").append(viewPager.getCurrentItem()).toString()
            if (DebugFlags2.isEnabled()) {
                Log.e(ViewPagerAutoScroll::class.java.simpleName, msg);
            }
        }

        // Removing first keeps a single queued copy. It always reposts, even when no step was
        // taken.
        viewPager.removeCallbacks(this)
        viewPager.postDelayed(this, viewPager.getAutoScrollInterval())
    }
}
