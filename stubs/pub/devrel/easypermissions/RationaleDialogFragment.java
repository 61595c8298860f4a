// Stand-in for EasyPermissions' rationale dialog (platform fragments).
package pub.devrel.easypermissions;

import android.app.DialogFragment;

public class RationaleDialogFragment extends DialogFragment {
}
