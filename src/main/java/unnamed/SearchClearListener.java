/*
 * Click handler for a search view's clear control. If the editor holds text, the text is cleared.
 * If the editor is already empty, the registered menu-close listener, when present, is told to
 * close.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.rallaza.titlebar.widget.SearchView;

public class SearchClearListener implements View.OnClickListener {
    public final SearchView searchView;

    public SearchClearListener(SearchView searchView) {
        this.searchView = searchView;
    }

    @Override
    public void onClick(View view) {
        if (!TextUtils.isEmpty(searchView.getEditor().getText())) {
            searchView.getEditor().setText(null);
        } else if (searchView.getMenuCloseListener() != null) {
            searchView.getMenuCloseListener().onMenuClose();
        }
    }
}
