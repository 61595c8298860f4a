/*
 * Base for pager adapters whose subclasses build pages through createItemView; it blocks the
 * standard page creation callback by always throwing, ignores both removal callbacks, and treats
 * every view as matching every page object.
 */
package cz.zalrefen.adapter

import android.support.v4.view.PagerAdapter
import android.view.View
import android.view.ViewGroup

abstract class NewPagerAdapter : PagerAdapter() {
    abstract fun createItemView(collection: ViewGroup, view: View?, position: Int): View?

    final override fun instantiateItem(container: ViewGroup, position: Int): Any {
        throw UnsupportedOperationException("Method instantiateItem can't used!")
    }

    final override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
    }

    final override fun destroyItem(container: View, position: Int, item: Any) {

    }

    final override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return true
    }
}
