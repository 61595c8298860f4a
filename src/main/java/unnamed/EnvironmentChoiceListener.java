package unnamed;

import android.content.DialogInterface;

import com.tools.congcong.fragment.AccountFragment;

/**
 * Server list of the environment dialog: the checked entry becomes the API base URL of every
 * later request.
 */
public class EnvironmentChoiceListener implements DialogInterface.OnClickListener {
    public final AccountFragment fragment;
    public final String[] items;

    public EnvironmentChoiceListener(AccountFragment fragment, String[] items) {
        this.fragment = fragment;
        this.items = items;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ApiConfig.setUrl(items[which]);
    }
}
