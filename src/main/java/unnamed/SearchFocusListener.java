package unnamed;

import android.view.View;

import com.rallaza.titlebar.widget.SearchView;

/**
 * Passes the editor's focus changes to the listener set on the SearchView.
 */
public class SearchFocusListener implements View.OnFocusChangeListener {
    public final SearchView searchView;

    public SearchFocusListener(SearchView searchView) {
        this.searchView = searchView;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (searchView.getFocusChangeListener() != null) {
            searchView.getFocusChangeListener().onFocusChange(v, hasFocus);
        }
    }
}
