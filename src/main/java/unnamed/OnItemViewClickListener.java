package unnamed;

import android.view.View;

/**
 * Receives the clicked view together with its adapter position.
 */
public interface OnItemViewClickListener {
    void onItemViewClick(View view, int position);
}
