/*
 * Starts RegisterActivity over the login screen. The login screen is not finished, so closing the
 * register screen returns to it.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.tools.congcong.view.LoginActivity;
import com.tools.congcong.view.RegisterActivity;

/**
 * Register link of the login screen.
 */
public class RegisterClick implements View.OnClickListener {

    public final LoginActivity activity;

    public RegisterClick(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, RegisterActivity.class));
    }
}
