package unnamed;

import android.view.View;

/**
 * Receives the clicked view together with an int supplied by the caller.
 */
public interface OnItemViewClickListener {
    void onItemViewClick(View view, int i);
}
