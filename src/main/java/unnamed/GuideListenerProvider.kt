package unnamed

import android.support.v4.view.ViewPager

/**
 * Holds the listener that a GuideLayoutScrollListener hands the guide pager's events to.
 */
class GuideListenerProvider {
    var pages: ViewPager.OnPageChangeListener? = null
}
