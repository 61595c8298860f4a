package unnamed;

import com.facebook.login.DeviceAuthDialog;

/**
 * Wraps the dialog's poll so it can run as a Runnable.
 */
public class DeviceAuthPollRunnable implements Runnable {
    public final DeviceAuthDialog dialog;

    public DeviceAuthPollRunnable(DeviceAuthDialog dialog){
        this.dialog = dialog;
    }

    @Override
    public void run() {
        SdkMembers.call(this.dialog, "poll");
    }
}
