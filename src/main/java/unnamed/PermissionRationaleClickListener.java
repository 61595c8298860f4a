/*
 * Handles the buttons of a permission rationale dialog. A positive click tells dialogCallbacks the
 * rationale was accepted and asks the host to request the permissions through the matching
 * PermissionHelper. Any other click reports the denial to dialogCallbacks and then to mCallbacks.
 * The host is resolved once, in the constructor, from the dialog fragment, and mRequest supplies
 * the request code and permission array on both paths.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Build;
import android.support.v4.app.Fragment;

import java.util.Arrays;

import pub.devrel.easypermissions.EasyPermissions;
import pub.devrel.easypermissions.RationaleDialogFragment;
import pub.devrel.easypermissions.RationaleDialogFragmentCompat;

public class PermissionRationaleClickListener implements DialogInterface.OnClickListener {
    public RationaleCallbacks dialogCallbacks;
    public EasyPermissions.PermissionCallbacks mCallbacks;
    /**
     * Holds the dialog's parent fragment if it has one, otherwise its activity. onClick throws a
     * RuntimeException on a positive click if the host is not a support Fragment, a framework
     * Fragment or an Activity.
     */
    public Object mHost;
    public RationaleDialogHelper mRequest;

    public PermissionRationaleClickListener(RationaleDialogFragment dialogFragment, RationaleDialogHelper request, EasyPermissions.PermissionCallbacks callbacks, RationaleCallbacks dialogCallbacks) {
        // Fragment.getParentFragment exists only from API 17 (JELLY_BEAN_MR1), so older devices
        // always use the activity as host.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            this.mHost = dialogFragment.getParentFragment() != null ? dialogFragment.getParentFragment() : dialogFragment.getActivity();
        } else {
            this.mHost = dialogFragment.getActivity();
        }
        this.mRequest = request;
        this.mCallbacks = callbacks;
        this.dialogCallbacks = dialogCallbacks;
    }

    public PermissionRationaleClickListener(RationaleDialogFragmentCompat dialogFragment, RationaleDialogHelper request, EasyPermissions.PermissionCallbacks callbacks, RationaleCallbacks dialogCallbacks) {
        // The compat fragment needs no version check; a parent fragment is still preferred over
        // the activity.
        this.mHost = dialogFragment.getParentFragment() != null ? dialogFragment.getParentFragment() : dialogFragment.getActivity();
        this.mRequest = request;
        this.mCallbacks = callbacks;
        this.dialogCallbacks = dialogCallbacks;
    }

    /**
     * Passes the request code and the full permission list to mCallbacks.onPermissionsDenied; skipped when there are
     * no callbacks.
     */
    public final void notifyPermissionsDenied() {
        if (this.mCallbacks != null) {
            this.mCallbacks.onPermissionsDenied(this.mRequest.requestCode, Arrays.asList(this.mRequest.permissions));
        }
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialog, int which) {
        int requestCode = this.mRequest.requestCode;
        // Every button but the positive one, negative or neutral, counts as a denial.
        if (which == DialogInterface.BUTTON_POSITIVE) {
            String[] perms = this.mRequest.permissions;
            if (this.dialogCallbacks != null) {
                this.dialogCallbacks.onRationaleAccepted(requestCode);
            }
            // The support Fragment is checked first, then the framework Fragment, then Activity.
            // The first match requests the permissions and returns, so the denial steps below
            // never run after an accept.
            if (this.mHost instanceof Fragment) {
                PermissionHelper.forSupportFragment((Fragment) this.mHost).requestPermissions(requestCode, perms);
                return;
            } else if (this.mHost instanceof android.app.Fragment) {
                PermissionHelper.forFragment((android.app.Fragment) this.mHost).requestPermissions(requestCode, perms);
                return;
            } else if (this.mHost instanceof Activity) {
                PermissionHelper.forActivity((Activity) this.mHost).requestPermissions(requestCode, perms);
                return;
            } else {
                throw new RuntimeException("Host must be an Activity or Fragment!");
            }
        }
        // onRationaleDenied runs before the permission callbacks hear of the denial.
        if (this.dialogCallbacks != null) {
            this.dialogCallbacks.onRationaleDenied(requestCode);
        }
        notifyPermissionsDenied();
    }
}
