/*
 * Drives the send-code button during a countdown. Each tick disables the button, greys it and
 * shows the whole seconds left in brackets. onFinish re-enables it with its plain label and a blue
 * color.
 */
package unnamed;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.widget.TextView;

public class SmsCountDownTimer extends CountDownTimer {
    public final CodeCountdown countdown;

    public SmsCountDownTimer(CodeCountdown codeCountdown, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.countdown = codeCountdown;
    }

    @Override
    public void onFinish() {
        CodeCountdown.getView(countdown).setEnabled(true);
        ((TextView) CodeCountdown.getView(countdown)).setText("Dapatkan kode ");

        ((TextView) CodeCountdown.getView(countdown)).setTextColor(Color.parseColor("#368efb"));
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division truncates, so 59,999 ms left shows as (59).
        CodeCountdown.getView(countdown).setEnabled(false);
        ((TextView) CodeCountdown.getView(countdown)).setTextColor(Color.parseColor("#999999"));
        ((TextView) CodeCountdown.getView(countdown)).setText("Dapatkan kode(" + millisUntilFinished / 1000 + ")");
    }
}
