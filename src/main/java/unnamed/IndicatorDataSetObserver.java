/*
 * Keeps a cycle indicator's drawable count in step with an adapter by re-reading the adapter's
 * indicator count whenever the observed data changes.
 */
package unnamed;

import android.database.DataSetObserver;

import cz.ralvono.indicator.CycleIndicator;

public class IndicatorDataSetObserver extends DataSetObserver {

    public final CycleIndicator indicator;
    public final CycleAdapter adapter;

    public IndicatorDataSetObserver(CycleIndicator indicatorView, CycleAdapter adapter) {
        this.indicator = indicatorView;
        this.adapter = adapter;
    }

    @Override
    public void onChanged() {
        super.onChanged();
        indicator.setIndicatorDrawableCount(adapter.getIndicatorCount());
    }

    @Override
    public void onInvalidated() {
        super.onInvalidated();
        indicator.setIndicatorDrawableCount(adapter.getIndicatorCount());
    }
}
