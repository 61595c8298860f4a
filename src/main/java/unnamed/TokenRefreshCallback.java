/*
 * Finishes an access token refresh once the Graph batch of refresh requests completes. It builds a
 * new token from the old one, the refresh result and the permission sets, installs it as the
 * current token, and reports success or failure to the optional callback. The finally block clears
 * the manager's refresh-in-progress flag on every path, and the success callback runs only after
 * that flag is cleared.
 */
package unnamed;

import com.facebook.AccessToken;
import com.facebook.FacebookException;
import com.facebook.GraphRequestBatch;

import java.util.Date;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

public class TokenRefreshCallback implements GraphRequestBatch.Callback {
    public final TokenManager manager;
    public final AccessToken token;
    public final AccessToken.AccessTokenRefreshCallback callback;
    public final AtomicBoolean refreshing;
    public final TokenManager.RefreshResult refreshResult;
    public final Set permissions;
    public final Set declinedPermissions;

    public TokenRefreshCallback(TokenManager manager, AccessToken token, AccessToken.AccessTokenRefreshCallback callback, AtomicBoolean refreshing, TokenManager.RefreshResult refreshResult, Set permissions, Set declinedPermissions) {
        this.manager = manager;
        this.token = token;
        this.callback = callback;
        this.refreshing = refreshing;
        this.refreshResult = refreshResult;
        this.permissions = permissions;
        this.declinedPermissions = declinedPermissions;
    }

    @Override
    public void onBatchCompleted(GraphRequestBatch response) {
        AccessToken newAccessToken = null;
        try {
            // Acts only when a current token exists and its user id matches the refreshed token's.
            // Otherwise the callback gets the no-current-token error.
            if (TokenManager.getInstance().getCurrentToken() != null && TokenManager.getInstance().getCurrentToken().getUserId() == token.getUserId()) {
                // A new token is built when refreshing is true, or when the result carries a token
                // string or a non-zero expiry; otherwise the refresh is reported as failed.
                if (refreshing.get() || refreshResult.accessToken != null || refreshResult.expiresAt != 0L) {
                    // Each field falls back to the old token's value when the result lacks one,
                    // and the new permission sets are used only when refreshing is true.
                    String accessToken = refreshResult.accessToken != null ? refreshResult.accessToken : token.getToken();
                    // Expiry values arrive in seconds and are multiplied by 1000 for Date; for
                    // example, expiresAt 1500 becomes Date(1500000). The refresh time is set to
                    // now.
                    newAccessToken = new AccessToken(accessToken, token.getApplicationId(), token.getUserId(), refreshing.get() ? permissions : token.getPermissions(), refreshing.get() ? declinedPermissions : token.getDeclinedPermissions(), token.getSource(), refreshResult.expiresAt != 0L ? new Date(1000L * refreshResult.expiresAt) : token.getExpires(), new Date(), refreshResult.dataAccessExpirationTime != null ? new Date(1000L * refreshResult.dataAccessExpirationTime.longValue()) : token.getDataAccessExpirationTime());
                    TokenManager.getInstance().setCurrentToken(newAccessToken);
                    // The return still runs the finally block, which clears the in-progress flag
                    // and then delivers the new token.
                    return;
                }
                if (callback != null) {
                    callback.OnTokenRefreshFailed(new FacebookException("Failed to refresh access token"));
                }
            } else if (callback != null) {
                callback.OnTokenRefreshFailed(new FacebookException("No current access token to refresh"));
            }
        } finally {
            // The flag is cleared whatever happened above, including an exception, so it does not
            // stay set once this batch is done.
            TokenManager.getRefreshInProgress(this.manager).set(false);
            if (callback != null && newAccessToken != null) {
                callback.OnTokenRefreshed(newAccessToken);
            }
        }
    }
}
