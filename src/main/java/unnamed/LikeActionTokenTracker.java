/*
 * Access token tracker for like actions. When the token becomes null, it advances the stored
 * object suffix, persists it to shared preferences and empties both controller caches. On every
 * token change, it then broadcasts a reset.
 */
package unnamed;

import android.content.Context;

import com.facebook.AccessToken;
import com.facebook.AccessTokenTracker;
import com.facebook.FacebookSdk;

public final class LikeActionTokenTracker extends AccessTokenTracker {
    @Override
    public void onCurrentAccessTokenChanged(AccessToken oldAccessToken, AccessToken currentAccessToken) {
        Context context = FacebookSdk.getApplicationContext();

        if (currentAccessToken == null) {
            // The suffix wraps within 0 to 999; for example, 999 becomes (999 + 1) % 1000 = 0.
            final int objectSuffix = ( LikeActionRegistry.getObjectSuffix() + 1 ) % 1000;
            LikeActionRegistry.setObjectSuffix(objectSuffix);
            context.getSharedPreferences("com.facebook.LikeActionController.CONTROLLER_STORE_KEY", Context.MODE_PRIVATE)
                    .edit()
                    .putInt("OBJECT_SUFFIX", LikeActionRegistry.getObjectSuffix())
                    .apply();
            LikeActionRegistry.getControllerCache().clear();
            LikeActionRegistry.getControllerDiskCache().clearCache();
        }

        LikeActionRegistry.broadcastAction(
                null,
                "com.facebook.sdk.LikeActionController.DID_RESET");
    }
}
