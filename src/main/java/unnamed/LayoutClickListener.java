package unnamed;

import android.view.View;

import com.tools.congcong.view.SubmitPhontoActivity;

/**
 * The back layout of the title bar: leaves the photo screen.
 */
public class LayoutClickListener implements View.OnClickListener {
    public final SubmitPhontoActivity activity;

    public LayoutClickListener(SubmitPhontoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
