/*
 * Builds the PermissionRequester for a plain activity, a support-library fragment or a platform
 * fragment. The activity uses the ActivityPermissionRequester class, and each fragment kind gets
 * an anonymous subclass that forwards to that fragment's own requestPermissions.
 */
package unnamed;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;

/**
 * The PermissionRequester for each kind of host.
 */
public class PermissionHelper {
    public static PermissionRequester<Activity> forActivity(Activity host) {
        return new ActivityPermissionRequester(host);
    }

    public static PermissionRequester<Fragment> forSupportFragment(Fragment host) {
        return new PermissionRequester<Fragment>(host) {
            @Override
            public void requestPermissions(int requestCode, @NonNull String... perms) {
                // The fragment call takes the permission array first and the request code second,
                // the reverse of the requester's order.
                getHost().requestPermissions(perms, requestCode);
            }
        };
    }

    public static PermissionRequester<android.app.Fragment> forFragment(android.app.Fragment host) {
        return new PermissionRequester<android.app.Fragment>(host) {
            @Override
            public void requestPermissions(int requestCode, @NonNull String... perms) {
                getHost().requestPermissions(perms, requestCode);
            }
        };
    }
}
