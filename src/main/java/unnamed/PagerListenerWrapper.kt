package unnamed

/**
 * A pager as an indicator sees it: its page count, and where its page events go.
 */
interface PagerListenerWrapper {
    fun setPageScrollListener(listener: PageChangeListener)

    fun getCount(): Int
}
