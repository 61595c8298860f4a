/*
 * Abstract factory that creates a PageChangeHandler for a parent view and a page type.
 */
package unnamed

import android.view.View

abstract class PageFactory {
    abstract fun createPage(parent: View, type: Int): PageChangeHandler

    fun getPageCount(): Int {
        throw NullPointerException()
    }
}
