// Stand-in for the grantor library (com.github.dfqin.grantor), which Maven Central does not serve:
// receives the outcome of PermissionsUtil.requestPermission.
package com.github.dfqin.grantor;

import android.support.annotation.NonNull;

public interface PermissionListener {

    void permissionGranted(@NonNull String[] permission);

    void permissionDenied(@NonNull String[] permission);
}
