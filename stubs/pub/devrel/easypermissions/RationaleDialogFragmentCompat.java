// Stand-in for EasyPermissions' rationale dialog (support fragments).
package pub.devrel.easypermissions;

import android.support.v7.app.AppCompatDialogFragment;

public class RationaleDialogFragmentCompat extends AppCompatDialogFragment {
}
