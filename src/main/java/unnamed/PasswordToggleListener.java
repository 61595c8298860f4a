/*
 * Switches the login password field between plain and masked text as the toggle changes, then
 * moves the cursor to the end in both cases.
 */
package unnamed;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.CompoundButton;

import com.tools.congcong.view.LoginActivity;

// Shows or hides the password text, keeping the cursor at the end
public class PasswordToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final LoginActivity activity;

    public PasswordToggleListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            // When checked, the characters show, because HideReturnsTransformationMethod hides
            // only carriage returns.
            LoginActivity.getPasswordEdit(activity).setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            // Setting the selection to the text length puts the cursor after the last character,
            // for example at 8 for an 8-character password.
            LoginActivity.getPasswordEdit(activity).setSelection(LoginActivity.getPasswordEdit(activity).getText().length());
        } else {
            // When unchecked, each character is shown masked again.
            LoginActivity.getPasswordEdit(activity).setTransformationMethod(PasswordTransformationMethod.getInstance());
            LoginActivity.getPasswordEdit(activity).setSelection(LoginActivity.getPasswordEdit(activity).getText().length());
        }
    }
}
