/*
 * Shows a centered error toast whose view is inflated from toast_error_layout, with an animated
 * error tick and the stored message. All the work happens in run, so the toast is built only when
 * the runnable executes.
 */
package unnamed;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.tools.congcong.R;
import com.tools.congcong.application.MyApplication;
import com.tools.congcong.untils.ErrorTickView;

public final class ErrorToastRunnable implements Runnable {
    public final String message;

    public ErrorToastRunnable(String message) {

        this.message = message;
    }

    @Override
    public void run() {
        Context context = MyApplication.getContext();
        // The message given here is not what is shown, because setView below replaces the toast's
        // content; the visible text comes from the inflated TextView.
        Toast toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
        // Centers the toast, shifted by the x offset 1 and the y offset 16.
        toast.setGravity(Gravity.CENTER, 1, 16);
        View layout = View.inflate(context, R.layout.toast_error_layout, null);
        ErrorTickView errorTickView = (ErrorTickView) layout.findViewById(R.id.error_tick_view);
        // The tick animation starts before the layout is attached to the toast.
        errorTickView.playAnimation();

        TextView textView = (TextView) layout.findViewById(R.id.tv_toast_msg);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);

        textView.setText(message);
        toast.setView(layout);
        toast.show();
    }
}
