/*
 * Each of its three methods throws NullPointerException on every call, whatever the argument.
 */
package unnamed

class LayoutStub<T> {

    fun getItemAt(x: Int): Int {
        throw NullPointerException()
    }

    fun reset() {
        throw NullPointerException()
    }

    fun isItemVisible(id: Int): Boolean {
        throw NullPointerException()
    }

    companion object {

    }
}
