/*
 * On click, opens ForgetPasswordActivity and passes along the phone number typed on the login
 * screen.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.tools.congcong.view.ForgetPasswordActivity;
import com.tools.congcong.view.LoginActivity;

public class ForgetPasswordClickListener implements View.OnClickListener {
    public final LoginActivity activity;

    public ForgetPasswordClickListener(LoginActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, ForgetPasswordActivity.class);
        // Passes the phone field's current text under the key "phone". An empty field sends an
        // empty string.
        intent.putExtra("phone", LoginActivity.getPhoneEdit(activity).getText().toString());
        activity.startActivity(intent);
    }
}
