/*
 * Shows or masks the reset-password field by swapping its transformation method on each check
 * change. After either swap it moves the cursor to the end of the text, using the activity's
 * accessor for the same field.
 */
package unnamed;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.CompoundButton;

import com.tools.congcong.view.ForgetPasswordActivity;

/**
 * Eye check box of the reset-password screen: checked shows the new password, unchecked masks
 * it, the cursor staying at the end.
 */
public class ForgetPasswordVisibilityListener implements CompoundButton.OnCheckedChangeListener {

    public final ForgetPasswordActivity activity;

    public ForgetPasswordVisibilityListener(ForgetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            // HideReturnsTransformationMethod shows the characters as typed.
            ForgetPasswordActivity.getPasswordInput(activity).setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            ForgetPasswordActivity.getPasswordInput(activity).setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        // Changing the transformation method can move the cursor, so it is set back to the end;
        // for a six-character password the selection goes to index 6.
        ForgetPasswordActivity.getPasswordInput(activity).setSelection(ForgetPasswordActivity.getPasswordInput(activity).getText().length());
    }
}
