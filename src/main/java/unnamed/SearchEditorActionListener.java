/*
 * On the keyboard's search or done action, submits the editor's current text to the SearchView's
 * submit listener. If a menu close listener is also set, it then clears the editor and closes the
 * menu.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.rallaza.titlebar.widget.SearchView;

public class SearchEditorActionListener implements TextView.OnEditorActionListener {
    public final SearchView searchView;

    public SearchEditorActionListener(SearchView searchView) {
        this.searchView = searchView;
    }

    @Override // android.widget.TextView.OnEditorActionListener
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Nothing is submitted unless a submit listener is set.
        if ((EditorInfo.IME_ACTION_SEARCH == actionId || EditorInfo.IME_ACTION_DONE == actionId) && this.searchView.getSubmitListener() != null) {
            this.searchView.getSubmitListener().onSubmit(this.searchView.getEditor().getText());
            if (this.searchView.getMenuCloseListener() != null) {
                this.searchView.getEditor().setText(null);
                this.searchView.getMenuCloseListener().onMenuClose();
            }
        }
        // Returning true for every action marks the event as handled, even when nothing was
        // submitted.
        return true;
    }
}
