/*
 * Forwards an editor's text changes to the SearchView's text change listener, passing the text,
 * start and count but not the before-length. Nothing happens when no listener is set, and the
 * before and after callbacks do nothing.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.rallaza.titlebar.widget.SearchView;

/**
 * Passes the editor's text changes to the SearchView's text change listener.
 */
public class SearchTextWatcher implements TextWatcher {
    public final SearchView searchView;

    public SearchTextWatcher(SearchView searchView) {
        this.searchView = searchView;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (searchView.getTextChangeListener() != null) {
            searchView.getTextChangeListener().onTextChanged(s, start, count);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
