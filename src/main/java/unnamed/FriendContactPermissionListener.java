/*
 * Handles the result of a runtime permission request: a denial shows a long toast, and a grant
 * passes the stored activity to a static callback on that activity's class.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.widget.Toast;

import com.github.dfqin.grantor.PermissionListener;
import com.tools.congcong.view.FriendContectActivity;

/**
 * 权限请求结果回调
 */
public class FriendContactPermissionListener implements PermissionListener {
    public final FriendContectActivity activity;

    public FriendContactPermissionListener(FriendContectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void permissionDenied(@NonNull String[] permissions) {
        Toast.makeText(activity, "Pengguna menolak untuk membaca izin buku alamat", Toast.LENGTH_LONG).show();
    }

    @Override
    public void permissionGranted(@NonNull String[] permissions) {
        // The callback is static, so the activity saved at construction is passed in explicitly.
        FriendContectActivity.onContactsPermissionGranted(this.activity);
    }
}
