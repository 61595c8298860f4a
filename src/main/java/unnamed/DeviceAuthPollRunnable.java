package unnamed;

import com.facebook.login.DeviceAuthDialog;

/**
 * Wraps a static call on the dialog so it can run as a Runnable.
 */
public class DeviceAuthPollRunnable implements Runnable {
    public final DeviceAuthDialog dialog;

    public DeviceAuthPollRunnable(DeviceAuthDialog dialog){
        this.dialog = dialog;
    }

    @Override
    public void run() {
        DeviceAuthDialog.c(this.dialog);
    }
}
