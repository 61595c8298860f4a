// Stand-in for EasyPermissions (pub.devrel.easypermissions), which Maven Central does not serve:
// the callbacks that hear of denied permissions.
package pub.devrel.easypermissions;

import java.util.List;

public class EasyPermissions {
    public interface PermissionCallbacks {
        void onPermissionsDenied(int requestCode, List<String> perms);
    }
}
