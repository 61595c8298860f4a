/*
 * Parses a Graph API permissions response into two caller-owned sets, sorting each permission by
 * its status into granted or declined. It flags a shared AtomicBoolean once a permission list has
 * arrived. The caller owns the sets and the flag, so the caller sees the results after the
 * callback returns. A response without a JSON body or a "data" array leaves all three untouched.
 */
package unnamed;

import android.util.Log;

import com.facebook.AccessToken;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.internal.Utility;

import java.util.Locale;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONObject;

public class PermissionsResponseHandler implements GraphRequest.Callback {
    public final AccessToken accessToken;
    public final AtomicBoolean permissionsFetched;
    public final Set grantedPermissions;
    public final Set declinedPermissions;

    public PermissionsResponseHandler(AccessToken accessToken, AtomicBoolean permissionsFetched, Set grantedPermissions, Set declinedPermissions) {
        this.accessToken = accessToken;
        this.permissionsFetched = permissionsFetched;
        this.grantedPermissions = grantedPermissions;
        this.declinedPermissions = declinedPermissions;
    }

    public void onCompleted(GraphResponse response) {
        JSONObject data = response.getJSONObject();
        if (data != null) {
            JSONArray permissionsArray = data.optJSONArray("data");
            if (permissionsArray != null) {
                // The flag is set as soon as a data array exists, even if that array is empty or
                // every entry in it is skipped.
                this.permissionsFetched.set(true);

                for (int i = 0; i < permissionsArray.length(); ++i) {
                    JSONObject permissionEntry = permissionsArray.optJSONObject(i);
                    // Entries that are not objects, or that lack a permission name or a status,
                    // are skipped without logging.
                    if (permissionEntry != null) {
                        String permission = permissionEntry.optString("permission");
                        String status = permissionEntry.optString("status");
                        if (!Utility.isNullOrEmpty(permission) && !Utility.isNullOrEmpty(status)) {
                            // The status is lowercased with the US locale, so "GRANTED" and
                            // "Granted" both count as granted. Any status other than granted or
                            // declined is only logged, and the permission goes into neither set.
                            String lowerCaseStatus = status.toLowerCase(Locale.US);
                            if (lowerCaseStatus.equals("granted")) {
                                this.grantedPermissions.add(permission);
                            } else if (lowerCaseStatus.equals("declined")) {
                                this.declinedPermissions.add(permission);
                            } else {
                                Log.w("AccessTokenManager", "Unexpected status: " + lowerCaseStatus);
                            }
                        }
                    }
                }
            }
        }

    }
}
