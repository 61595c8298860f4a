/*
 * When run, turns on the adapter's load-more only if the last completely visible position plus one
 * differs from the adapter's item count.
 */
package unnamed;

import android.support.v7.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;

public class LoadMoreEnabler implements Runnable {
    public final BaseQuickAdapter adapter;
    public final LinearLayoutManager layoutManager;

    public LoadMoreEnabler(BaseQuickAdapter baseQuickAdapter, LinearLayoutManager linearLayoutManager) {
        this.adapter = baseQuickAdapter;
        this.layoutManager = linearLayoutManager;
    }

    @Override // java.lang.Runnable
    public void run() {
        // With 20 items and position 19 fully visible, 19 + 1 = 20, so nothing changes. At
        // position 15, load-more is enabled. With 0 items, the -1 result gives 0, so nothing
        // changes.
        if (this.layoutManager.findLastCompletelyVisibleItemPosition() + 1 != this.adapter.getItemCount()) {
            this.adapter.setEnableLoadMore(true);
        }
    }
}
