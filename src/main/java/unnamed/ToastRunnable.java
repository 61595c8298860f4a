/*
 * Shows a toast with the stored message, either as a plain system toast or, when showTick is set,
 * as a centered custom layout with an animated success tick above the text. As a Runnable it can
 * be handed to a handler on a Looper thread, which Toast needs. The application context is used,
 * so no activity is required.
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
import com.tools.congcong.untils.SuccessTickView;

public class ToastRunnable implements Runnable{

    public final BaseRequest.Listener callback;
    public final String message;
    // Shows the text under an animated success tick
    public final boolean showTick;
    public final boolean longDuration;

    /**
     * This form leaves the message empty, so run shows a short plain toast.
     */
    public ToastRunnable(BaseRequest.Listener callback) {
        this.callback = callback;
        this.message = "";
        this.showTick = false;
        this.longDuration = false;
    }

    public ToastRunnable(String message, boolean showTick, boolean longDuration) {
        this.callback = null;
        this.message = message;
        this.showTick = showTick;
        this.longDuration = longDuration;
    }


    @Override
    public void run() {
        if (!showTick) {
            Toast.makeText(MyApplication.getContext(), message, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
            return;
        }
        Context context = MyApplication.getContext();
        Toast toast = Toast.makeText(context, message, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        // The layout must contain success_tick_view and tv_toast_msg, or the casts and calls below
        // fail.
        View layout = View.inflate(context, R.layout.toast_success_layout, null);
        SuccessTickView successTickView = (SuccessTickView) layout.findViewById(R.id.success_tick_view);
        successTickView.playRevealAnimation();
        TextView textView = (TextView) layout.findViewById(R.id.tv_toast_msg);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        textView.setText(message);
        toast.setView(layout);
        toast.show();
    }
}
