/*
 * Tests the token refresh callback and the like-action token tracker. Each refresh test marks a
 * refresh as in progress on the single TokenManager, builds a TokenRefreshCallback around the
 * shared old token, a listener that records its last answer, and fixed permission sets, and then
 * completes an empty batch. The checks read the current token, the recorded answer and the
 * in-progress flag. The tracker test logs out and checks that the like-action suffix is reset both
 * in memory and in shared preferences.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;

import com.facebook.AccessToken;
import com.facebook.AccessTokenSource;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.FbTesting;
import com.facebook.GraphRequestBatch;

import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FbTokenTest {
    /**
     * The token being refreshed. Its user id "42" must carry over to the refreshed token, while
     * its single "email" permission is replaced by the sets given to the callback.
     */
    final AccessToken old = new AccessToken("old-token", "1234567890", "42", Arrays.asList("email"), null,
            AccessTokenSource.WEB_VIEW, new Date(5000L), new Date(1000L), null);
    /**
     * Holds whatever the listener received last, either a token or an exception, so that a test
     * can tell success from failure by the type it casts to.
     */
    final Object[] answer = new Object[1];
    final AccessToken.AccessTokenRefreshCallback callback = new AccessToken.AccessTokenRefreshCallback() {
        @Override
        public void OnTokenRefreshed(AccessToken accessToken) {
            answer[0] = accessToken;
        }

        @Override
        public void OnTokenRefreshFailed(FacebookException exception) {
            answer[0] = exception;
        }
    };

    @Before
    public void setUp() {
        FbTesting.initSdk(RuntimeEnvironment.getApplication());
    }

    TokenRefreshCallback refresh(TokenManager.RefreshResult result, boolean permissionsFetched) {
        // Sets the in-progress flag to true before each refresh, so that both tests can see the
        // callback clear it when the batch completes.
        TokenManager.getRefreshInProgress(TokenManager.getInstance()).set(true);
        return new TokenRefreshCallback(TokenManager.getInstance(), old, callback, new AtomicBoolean(permissionsFetched), result,
                new HashSet<>(Arrays.asList("email", "user_friends")), new HashSet<>(Collections.singleton("user_photos")));
    }

    @Test
    public void refreshBuildsTheNewTokenFromTheAnswer() {
        AccessToken.setCurrentAccessToken(old);
        TokenManager.RefreshResult result = new TokenManager.RefreshResult();
        result.accessToken = "new-token";
        // expiresAt 3600 and dataAccessExpirationTime 7200 are in seconds. The new token carries
        // them as 3,600,000 ms and 7,200,000 ms.
        result.expiresAt = 3600;
        result.dataAccessExpirationTime = 7200L;
        // With permissionsFetched true, the new token takes the granted set {"email",
        // "user_friends"} and the declined set {"user_photos"} passed to the callback, instead of
        // the old token's list. The same token becomes current and is handed to the listener.
        refresh(result, true).onBatchCompleted(new GraphRequestBatch());

        AccessToken token = AccessToken.getCurrentAccessToken();
        assertEquals("new-token", token.getToken());
        assertEquals(new Date(3_600_000L), token.getExpires());
        assertEquals(new Date(7_200_000L), token.getDataAccessExpirationTime());
        assertEquals(new HashSet<>(Arrays.asList("email", "user_friends")), token.getPermissions());
        assertEquals(Collections.singleton("user_photos"), token.getDeclinedPermissions());
        assertEquals("42", token.getUserId());
        assertEquals(token, answer[0]);
        assertFalse(TokenManager.getRefreshInProgress(TokenManager.getInstance()).get());
    }

    @Test
    public void refreshWithoutAnswerOrCurrentTokenFails() {
        AccessToken.setCurrentAccessToken(old);
        // An empty result with permissionsFetched false fails with "Failed to refresh access
        // token", and the current token stays "old-token".
        refresh(new TokenManager.RefreshResult(), false).onBatchCompleted(new GraphRequestBatch());
        assertEquals("Failed to refresh access token", ((FacebookException) answer[0]).getMessage());
        assertEquals("old-token", AccessToken.getCurrentAccessToken().getToken());

        AccessToken.setCurrentAccessToken(null);
        // With no current token, the callback fails with a different message even though
        // permissions were fetched, and it still clears the in-progress flag.
        refresh(new TokenManager.RefreshResult(), true).onBatchCompleted(new GraphRequestBatch());
        assertEquals("No current access token to refresh", ((FacebookException) answer[0]).getMessage());
        assertFalse(TokenManager.getRefreshInProgress(TokenManager.getInstance()).get());
    }

    @Test
    public void likeTrackerResetsOnLogout() {
        AccessToken.setCurrentAccessToken(old);
        // Idling the main looper after each token change runs the work posted to it, so the
        // tracker has reacted to the logout before the asserts run.
        shadowOf(Looper.getMainLooper()).idle();
        // The suffix starts at 999, so a reset to 0 can be seen.
        LikeActionRegistry.setObjectSuffix(999);
        LikeActionTokenTracker tracker = new LikeActionTokenTracker();
        try {
            AccessToken.setCurrentAccessToken(null);
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            // stopTracking sits in finally, so the tracker is stopped even if the logout step
            // throws.
            tracker.stopTracking();
        }
        // The reset is checked in memory and in the preferences file that stores "OBJECT_SUFFIX".
        // The -1 default would show the key is missing rather than reset.
        assertEquals(0, LikeActionRegistry.getObjectSuffix());
        assertEquals(0, FacebookSdk.getApplicationContext().getSharedPreferences(
                "com.facebook.LikeActionController.CONTROLLER_STORE_KEY", Context.MODE_PRIVATE).getInt("OBJECT_SUFFIX", -1));
    }
}
