package unnamed;

import android.view.View;

import com.tools.congcong.fragment.AccountFragment;
import com.tools.congcong.view.JsWebActivity;

/**
 * Terms row of the account tab: the app names one agreement page (the splash screen's link), so
 * it opens that page.
 */
public class TermsClickListener implements View.OnClickListener {
    public final AccountFragment fragment;

    public TermsClickListener(AccountFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        JsWebActivity.start(fragment.getContext(), "https://static.app.example/group2/M00/1B/A5/pIYBAF2tT8SAcCy8AABX9AcQuyA02.html", "");
    }
}
