/*
 * Checks the two buttons of a permission rationale: a negative click must report the rationale's
 * denial and then the permissions' denial, and a positive click must report acceptance and have
 * the dialog's host activity request the permissions. Heard records every callback as one string
 * in one list, so each assertion checks both which callbacks ran and their order. Both tests share
 * request code 7 and the single CAMERA permission.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.support.v4.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;
import pub.devrel.easypermissions.RationaleDialogFragmentCompat;

@RunWith(RobolectricTestRunner.class)
public class MiscPermissionTest {

    /**
     * One object serves as both callback targets, so calls through either interface land in the
     * same list in the order they happened.
     */
    static final class Heard implements RationaleCallbacks, EasyPermissions.PermissionCallbacks {
        final List<String> calls = new ArrayList<>();

        @Override
        public void onRationaleAccepted(int requestCode) {
            calls.add("accepted " + requestCode);
        }

        @Override
        public void onRationaleDenied(int requestCode) {
            calls.add("rationale denied " + requestCode);
        }

        @Override
        public void onPermissionsDenied(int requestCode, List<String> perms) {
            calls.add("permissions denied " + requestCode + " " + perms);
        }
    }

    /**
     * JUnit builds a new instance for each test method, so every test starts with an empty list
     * and a dialog not yet attached.
     */
    private final Heard heard = new Heard();
    private final RationaleDialogFragmentCompat dialog = new RationaleDialogFragmentCompat();
    private final RationaleDialogHelper request = new RationaleDialogHelper(7, new String[]{Manifest.permission.CAMERA});

    @Test
    public void aDeniedRationaleReachesBothCallbacks() {
        // The DialogInterface argument is null, so the test also shows that this click path does
        // not need it.
        new PermissionRationaleClickListener(dialog, request, heard, heard).onClick(null, DialogInterface.BUTTON_NEGATIVE);
        // The second entry prints the permission list in List.toString form:
        // "[android.permission.CAMERA]".
        assertEquals(Arrays.asList("rationale denied 7", "permissions denied 7 [android.permission.CAMERA]"), heard.calls);
    }

    @Test
    public void anAcceptedRationaleRequestsThePermissionsThroughTheActivity() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The fragment is added without showing a dialog window; commitNow attaches it at once, so
        // the dialog already has the activity as its host when the click comes.
        dialog.setShowsDialog(false);
        activity.getSupportFragmentManager().beginTransaction().add(dialog, "rationale").commitNow();

        new PermissionRationaleClickListener(dialog, request, heard, heard).onClick(null, DialogInterface.BUTTON_POSITIVE);
        assertEquals(Arrays.asList("accepted 7"), heard.calls);
        // Robolectric's ShadowActivity records the last requestPermissions call, which shows that
        // the request went through this activity.
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        assertEquals(7, asked.requestCode);
        assertArrayEquals(new String[]{Manifest.permission.CAMERA}, asked.requestedPermissions);
    }
}
