package unnamed;

import android.view.View;

import com.tools.congcong.fragment.HomeFragment;

public class HomeRetryClickListener implements View.OnClickListener {
    public final HomeFragment fragment;

    public HomeRetryClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Once the network is back the no-network overlay is hidden and the data loads again.
     */
    @Override
    public void onClick(View v) {
        if (NetworkUtil.isNetworkAvailable(fragment.getContext())) {
            fragment.layoutEmpty.setVisibility(View.GONE);
            fragment.loadData();
        }
    }
}
