/*
 * Orders GuideLayout items by ascending index, by subtracting one index from the other.
 */
package unnamed

import cz.zalrefen.guide.GuideLayout
import java.util.Comparator

object GuideElementComparator : Comparator<GuideLayout.Item> {
    override fun compare(o1: GuideLayout.Item, o2: GuideLayout.Item): Int {
        return o1.index - o2.index
    }
}
