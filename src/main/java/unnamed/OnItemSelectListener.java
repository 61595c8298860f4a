/*
 * Receives the selected item's view and position and returns a boolean.
 */
package unnamed;

import android.view.View;

public interface OnItemSelectListener {
    boolean onItemSelected(View view, int position);
}
