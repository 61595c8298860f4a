package unnamed

import android.view.View
import cz.zalrefen.linearlayout.TabLinearLayout

class TabClickListener constructor(private val layout: TabLinearLayout) : View.OnClickListener {

    /**
     * A view that is not a child gives index -1.
     */
    override fun onClick(view: View?) {
        //点击会选中子View
        layout.setSelectPosition(layout.indexOfChild(view))
    }
}
