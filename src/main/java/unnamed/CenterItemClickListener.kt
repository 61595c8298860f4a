package unnamed

import android.view.View
import com.cz.recyclerlibrary.layoutmanager.base.CenterLinearLayoutManager

class CenterItemClickListener(private val manager: CenterLinearLayoutManager) :
    View.OnClickListener {

    /**
     * Passes the clicked view and the manager's RecyclerView to smoothCenterView.
     */
    override fun onClick(v: View) {

        val recyclerView = CenterLinearLayoutManager.getRecyclerView(manager)

        manager.smoothCenterView(recyclerView, v)
    }
}
