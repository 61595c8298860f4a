package unnamed;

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
        // Input type 2 is InputType.TYPE_CLASS_NUMBER. Returning false lets the touch go on to the
        // default handling.
        LoginActivity.getPhoneEdit(this.activity).setInputType(2);
        return false;
    }
}
