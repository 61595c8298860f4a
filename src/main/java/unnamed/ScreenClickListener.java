package unnamed;

import android.content.Intent;
import android.view.View;

import com.tools.congcong.fragment.AccountFragment;

/**
 * About and notice rows of the account tab: each opens its screen, whose back brings the account
 * tab again.
 */
public class ScreenClickListener implements View.OnClickListener {
    public final AccountFragment fragment;
    public final Class<?> screen;

    public ScreenClickListener(AccountFragment fragment, Class<?> screen) {
        this.fragment = fragment;
        this.screen = screen;
    }

    @Override
    public void onClick(View v) {
        fragment.startActivity(new Intent(fragment.getContext(), screen));
    }
}
