/*
 * Interface that decides whether the item at a given position may be selected.
 */
package unnamed

public interface SelectionPredicate {
    /**
     * 判断指定位置能否选中
     */
    fun canSelect(position: Int): Boolean
}
