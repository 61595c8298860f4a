/*
 * Wraps an Activity as the host of a PermissionRequester and asks for permissions through
 * ActivityCompat, passing the permission names and request code through unchanged.
 */
package unnamed;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;

public class ActivityPermissionRequester extends PermissionRequester<Activity>{
    public ActivityPermissionRequester(Activity object) {
        super(object);
    }

    @Override
    public void requestPermissions(int requestCode, @NonNull String... perms) {
        ActivityCompat.requestPermissions(getHost(), perms, requestCode);
    }
}
