/*
 * Orders NewViewPager.ItemInfo values by ascending position, with one shared INSTANCE.
 */
package unnamed

import cz.zalrefen.viewpager.NewViewPager

public class ItemInfoComparator : Comparator<NewViewPager.ItemInfo> {

    override fun compare(first: NewViewPager.ItemInfo, second: NewViewPager.ItemInfo): Int {
        // Positions 2 and 5 give -3, which puts first earlier.
        return first.position - second.position
    }

    companion object {
        val INSTANCE = ItemInfoComparator()
    }
}
