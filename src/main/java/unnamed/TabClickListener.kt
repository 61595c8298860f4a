/*
 * Click listener that selects the clicked child's index in either of two TabLinearLayout types.
 */
package unnamed

import android.view.View
import cz.zalrefen.linearlayout.TabLinearLayout

class TabClickListener private constructor(private val select: (View?) -> Unit) : View.OnClickListener {

    /**
     * Each constructor captures its layout in a lambda, so the private constructor works with
     * either type.
     */
    constructor(layout: TabLinearLayout) : this({ layout.setSelectPosition(layout.indexOfChild(it)) })

    constructor(layout: com.cz.library.widget.TabLinearLayout) : this({ layout.setSelectPosition(layout.indexOfChild(it)) })

    override fun onClick(view: View?) {
        //点击会选中子View
        select(view)
    }
}
