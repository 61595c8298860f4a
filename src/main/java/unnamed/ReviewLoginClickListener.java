/*
 * Click handler tied to one ReviewFragment, kept in a final field from construction. Each click
 * calls only that fragment's initPresenter and nothing else.
 */
package unnamed;

import android.view.View;

import com.tools.congcong.fragment.ReviewFragment;

public class ReviewLoginClickListener implements View.OnClickListener {
    public final ReviewFragment fragment;

    public ReviewLoginClickListener(ReviewFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Like RefuseHomeClickListener: each click reruns the fragment's presenter setup.
     */
    @Override
    public void onClick(View v) {
        fragment.initPresenter();
    }
}
