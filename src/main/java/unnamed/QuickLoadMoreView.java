/*
 * Supplies the resource ids of the load-more footer layout and of its loading, load-failed and
 * load-ended child views.
 */
package unnamed;

import com.chad.library.R;

public final class QuickLoadMoreView extends BaseLoadMoreView {

    public int getLayoutId() {
        return R.layout.quick_view_load_more;
    }

    public int getLoadingViewId() {
        return R.id.load_more_loading_view;
    }

    public int getLoadFailViewId() {
        return R.id.load_more_load_fail_view;
    }

    public int getLoadEndViewId() {
        return R.id.load_more_load_end_view;
    }
}
