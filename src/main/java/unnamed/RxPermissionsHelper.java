/*
 * Gets the RxPermissionsFragment tagged "RxPermissions" from an Activity's FragmentManager,
 * creating and adding it when none exists, so several helpers on one activity reuse the same
 * fragment.
 */
package unnamed;

import android.app.Activity;
import android.app.FragmentManager;
import android.support.annotation.NonNull;

import com.tbruyelle.rxpermissions.RxPermissionsFragment;

public class RxPermissionsHelper {
    public RxPermissionsFragment permissionsFragment;

    public RxPermissionsHelper(@NonNull Activity activity) {
        this.permissionsFragment = getOrCreatePermissionsFragment(activity);
    }

    public final RxPermissionsFragment getOrCreatePermissionsFragment(Activity activity) {
        RxPermissionsFragment rxPermissionsFragment = findPermissionsFragment(activity);
        boolean isNewInstance = rxPermissionsFragment == null;
        if (isNewInstance) {
            RxPermissionsFragment newFragment = new RxPermissionsFragment();
            FragmentManager fragmentManager = activity.getFragmentManager();
            // commitAllowingStateLoss lets the add go through even after the activity has saved
            // its state, though such an add may be lost on restore.
            fragmentManager.beginTransaction().add(newFragment, "RxPermissions").commitAllowingStateLoss();
            // Running the pending transaction now means the next findFragmentByTag call sees this
            // fragment, instead of a second one being created.
            fragmentManager.executePendingTransactions();
            return newFragment;
        }
        return rxPermissionsFragment;
    }

    public final RxPermissionsFragment findPermissionsFragment(Activity activity) {
        return (RxPermissionsFragment) activity.getFragmentManager().findFragmentByTag("RxPermissions");
    }
}
