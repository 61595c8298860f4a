package unnamed;

import android.view.View;

public interface OnItemClickListener2 {
    void onItemClick(View v, int position);
}
