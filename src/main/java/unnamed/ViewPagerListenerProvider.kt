package unnamed

import android.support.v4.view.ViewPager
import cz.zalrefen.viewpager.indicator.wrapper.ViewPagerScrollListener

/**
 * Wraps a ViewPager for an indicator: its page events go to pages, through a ViewPagerScrollListener.
 */
class ViewPagerListenerProvider(private val pager: ViewPager) : PagerListenerWrapper {
    var pages: PageChangeListener? = null

    override fun setPageScrollListener(listener: PageChangeListener) {
        pages = listener
        pager.addOnPageChangeListener(ViewPagerScrollListener().also { it.provider = this })
    }

    override fun getCount(): Int = pager.adapter?.count ?: 0
}
