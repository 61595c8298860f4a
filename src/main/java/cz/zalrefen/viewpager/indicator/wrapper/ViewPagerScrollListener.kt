/*
 * Passes every ViewPager page-change callback unchanged to provider.pages, and skips it while
 * pages is null. provider is lateinit, so it must be set before the first callback or reading it
 * throws.
 */
package cz.zalrefen.viewpager.indicator.wrapper

import android.support.v4.view.ViewPager
import unnamed.ViewPagerListenerProvider

class ViewPagerScrollListener : ViewPager.OnPageChangeListener {

    public lateinit var provider: ViewPagerListenerProvider

    override fun onPageScrollStateChanged(state: Int) {
        provider.pages?.onPageScrollStateChanged(state)
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        provider.pages?.onPageScrolled(position, positionOffset, positionOffsetPixels)
    }

    override fun onPageSelected(position: Int) {
        provider.pages?.onPageSelected(position)
    }

}
