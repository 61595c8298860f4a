package unnamed;

import android.content.Context;
import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * Pages of a CycleViewPager: creates, binds and recycles the page views and tells its observers
 * when the data changes.
 */
public abstract class CycleAdapter<T> {
    public final DataSetObservable observable = new DataSetObservable();

    public abstract int getCount();

    public int getItemViewType(int position) {
        return 0;
    }

    public abstract View onCreateView(Context context, ViewGroup container, int viewType, int index);

    public abstract void onBindView(View view, T data, int index);

    public void onRecycleView(View view, int index) {
    }

    public abstract T getItem(int index);

    /**
     * One indicator point a page.
     */
    public int getIndicatorCount() {
        return getCount();
    }

    public void registerDataSetObserver(DataSetObserver observer) {
        observable.registerObserver(observer);
    }

    public void unregisterDataSetObserver(DataSetObserver observer) {
        observable.unregisterObserver(observer);
    }

    public void notifyDataSetChanged() {
        observable.notifyChanged();
    }
}
