/*
 * Forwards changes and invalidations from an observed data set to the cycling pager's adapter.
 */
package unnamed;

import android.database.DataSetObserver;

import cz.ralvono.CycleViewPager;

public class PagerDataObserver extends DataSetObserver {
    public final CycleViewPager pager;

    public PagerDataObserver(CycleViewPager parent) {
        pager = parent;
    }

    @Override
    public void onChanged() {
        super.onChanged();
        pager.adapter.notifyDataSetChanged();
    }

    @Override
    public void onInvalidated() {
        super.onInvalidated();
        // Invalidation is handled the same as a change: the pager's adapter is told to refresh.
        pager.adapter.notifyDataSetChanged();
    }
}
