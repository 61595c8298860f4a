// Stand-in for the grantor library (com.github.dfqin.grantor), which Maven Central does not serve:
// asks for runtime permissions through PermissionActivity and reports to a PermissionListener;
// permissions already granted are reported at once.
package com.github.dfqin.grantor;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;

import java.io.Serializable;
import java.util.HashMap;

public class PermissionsUtil {

    /**
     * Texts of the dialog shown after a refusal, offering to open the app's settings.
     */
    public static class TipInfo implements Serializable {
        public final String title;
        public final String content;
        public final String cancel;
        public final String ensure;

        public TipInfo(String title, String content, String cancel, String ensure) {
            this.title = title;
            this.content = content;
            this.cancel = cancel;
            this.ensure = ensure;
        }
    }

    private static final HashMap<String, PermissionListener> listenerMap = new HashMap<>();

    public static boolean hasPermission(@NonNull Context context, @NonNull String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static void requestPermission(@NonNull Context context, @NonNull PermissionListener listener,
                                         @NonNull String[] permission, boolean showTip, TipInfo tip) {
        if (hasPermission(context, permission)) {
            listener.permissionGranted(permission);
            return;
        }
        String key = String.valueOf(System.currentTimeMillis()) + listener.hashCode();
        listenerMap.put(key, listener);
        Intent intent = new Intent(context, PermissionActivity.class);
        intent.putExtra(PermissionActivity.EXTRA_PERMISSION, permission);
        intent.putExtra(PermissionActivity.EXTRA_KEY, key);
        intent.putExtra(PermissionActivity.EXTRA_SHOW_TIP, showTip);
        intent.putExtra(PermissionActivity.EXTRA_TIP, tip);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    static PermissionListener fetchListener(String key) {
        return listenerMap.remove(key);
    }
}
