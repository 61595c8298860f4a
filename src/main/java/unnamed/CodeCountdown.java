package unnamed;

import android.view.View;

/**
 * 60 s countdown on a send-code button, run by SmsCountDownTimer once a second.
 */
public class CodeCountdown {

    public final View view;

    public CodeCountdown(View view) {
        this.view = view;
    }

    public static View getView(CodeCountdown countdown) {
        return countdown.view;
    }

    public void startCountdown() {
        new SmsCountDownTimer(this, 60000, 1000).start();
    }
}
