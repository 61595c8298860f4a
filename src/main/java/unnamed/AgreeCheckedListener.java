package unnamed;

import android.widget.CompoundButton;
import android.widget.TextView;

import com.tools.congcong.view.FlashActivity;

/**
 * The privacy dialog's confirm button is enabled only while the agree box is checked.
 */
public class AgreeCheckedListener implements CompoundButton.OnCheckedChangeListener {

    public final FlashActivity activity;
    public final TextView submitButton;

    public AgreeCheckedListener(FlashActivity activity, TextView submitButton) {
        this.activity = activity;
        this.submitButton = submitButton;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        submitButton.setEnabled(isChecked);
    }
}
