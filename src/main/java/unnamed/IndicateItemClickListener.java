/*
 * Reports a click on an item: its view and position.
 */
package unnamed;

import android.view.View;

public interface IndicateItemClickListener {
    void onItemClick(View v, int position);
}
