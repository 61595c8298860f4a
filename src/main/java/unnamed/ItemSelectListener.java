/*
 * Callback for a selected item, passing its view, position and text.
 */
package unnamed;

import android.view.View;

public interface ItemSelectListener {
    void onItemSelected(View view, int position, CharSequence text);
}
