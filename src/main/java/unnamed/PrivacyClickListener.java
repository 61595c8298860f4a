package unnamed;

import android.view.View;

import com.tools.congcong.fragment.AccountFragment;
import com.tools.congcong.view.JsWebActivity;

/**
 * Privacy row of the account tab: opens the privacy page that the splash screen links to.
 */
public class PrivacyClickListener implements View.OnClickListener {
    public final AccountFragment fragment;

    public PrivacyClickListener(AccountFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        JsWebActivity.start(fragment.getContext(), "https://static.app.example/group2/M00/1B/A5/pIYBAF2tT8SAcCy8AABX9AcQuyA02.html", "");
    }
}
