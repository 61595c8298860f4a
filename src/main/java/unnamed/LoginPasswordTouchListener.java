/*
 * Touch listener that switches the login screen's phone field to TYPE_CLASS_NUMBER input. It does
 * this on every event of the view it watches, so presses, moves and lifts all set it again.
 */
package unnamed;

import android.text.InputType;
import android.view.MotionEvent;
import android.view.View;

import com.tools.congcong.view.LoginActivity;

public class LoginPasswordTouchListener implements View.OnTouchListener {
    public final LoginActivity activity;

    public LoginPasswordTouchListener(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override // android.view.View.OnTouchListener
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Returning false lets the touch go on to the default handling.
        LoginActivity.getPhoneEdit(this.activity).setInputType(InputType.TYPE_CLASS_NUMBER);
        return false;
    }
}
