package unnamed

import android.support.v4.view.ViewPager
import cz.zalrefen.viewpager.NewViewPager

/**
 * Page events of a ViewPager or a NewViewPager (the same three calls).
 */
interface PageChangeListener : ViewPager.OnPageChangeListener, NewViewPager.OnPageChangeListener
