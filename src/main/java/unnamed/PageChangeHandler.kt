/*
 * Declares page-layout access and page scroll and selection callbacks; the current page is kept in
 * one static field shared by every instance.
 */
package unnamed

import cz.zalrefen.guide.element.PageLayout

open class PageChangeHandler {

    fun getPageLayout(): PageLayout {
        throw NullPointerException()
    }

    fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int, scrolling: Boolean) {
        throw NullPointerException()
    }

    fun onPageSelected(position: Int) {
        throw NullPointerException()
    }

    companion object{
        private var currentPage: Int = 0

        fun setCurrentPage(currentPage: Int) {
            // The assignment targets the companion field, because the parameter of the same name
            // shadows it.
            PageChangeHandler.currentPage = currentPage
        }
    }
}
