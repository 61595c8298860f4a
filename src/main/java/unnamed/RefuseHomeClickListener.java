/*
 * Click handler that calls the fragment's initPresenter on every click.
 */
package unnamed;

import android.view.View;

import com.tools.congcong.fragment.RefuseHomeFragment;

public class RefuseHomeClickListener implements View.OnClickListener {
    public final RefuseHomeFragment fragment;

    public RefuseHomeClickListener(RefuseHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.initPresenter();
    }
}
