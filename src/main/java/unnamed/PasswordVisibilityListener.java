/*
 * Each change of the check state swaps the transformation method on the same field and then moves
 * the cursor to the end of that field's text.
 */
package unnamed;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.CompoundButton;

import com.tools.congcong.view.RegisterActivity;

/**
 * Toggles whether the text of the field returned by getPasswordInput is shown or masked, driven
 * by the checked state of a compound button.
 */
public class PasswordVisibilityListener implements CompoundButton.OnCheckedChangeListener {

    public final RegisterActivity activity;

    public PasswordVisibilityListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            // HideReturnsTransformationMethod shows the characters as typed, while
            // PasswordTransformationMethod in the other branch masks them.
            RegisterActivity.getPasswordInput(activity).setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            // Both branches place the selection at the text length after the swap, so the cursor
            // sits after the last character whether the text is shown or hidden; an empty field
            // gives position 0.
            RegisterActivity.getPasswordInput(activity).setSelection(RegisterActivity.getPasswordInput(activity).getText().length());
        } else {
            RegisterActivity.getPasswordInput(activity).setTransformationMethod(PasswordTransformationMethod.getInstance());
            RegisterActivity.getPasswordInput(activity).setSelection(RegisterActivity.getPasswordInput(activity).getText().length());
        }
    }
}
