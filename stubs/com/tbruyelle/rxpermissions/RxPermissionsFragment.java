// Stand-in for RxPermissions (com.tbruyelle.rxpermissions), which Maven Central does not serve:
// the headless fragment that its requests go through.
package com.tbruyelle.rxpermissions;

import android.app.Fragment;

public class RxPermissionsFragment extends Fragment {
}
