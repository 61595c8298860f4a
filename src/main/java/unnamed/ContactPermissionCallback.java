package unnamed;

import android.support.annotation.NonNull;
import android.widget.Toast;

import com.github.dfqin.grantor.PermissionListener;
import com.tools.congcong.view.FamilyContectActivity;

/**
 * Contacts permission result of the family contact screen.
 */
public class ContactPermissionCallback implements PermissionListener {
    public final FamilyContectActivity activity;

    public ContactPermissionCallback(FamilyContectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void permissionGranted(@NonNull String[] permissions) {
        FamilyContectActivity.callPickContact(activity);
    }

    @Override
    public void permissionDenied(@NonNull String[] permissions) {
        Toast.makeText(activity, "Pengguna menolak untuk membaca izin buku alamat", Toast.LENGTH_LONG).show();
    }
}
