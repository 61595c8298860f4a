package unnamed;

import com.facebook.AccessToken;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The current access token (the SDK's, so its AccessTokenTrackers hear each change) and whether a
 * refresh of it is under way.
 */
public class TokenManager {
    public static final TokenManager instance = new TokenManager();

    public final AtomicBoolean refreshInProgress = new AtomicBoolean(false);

    public static TokenManager getInstance() {
        return instance;
    }

    public static AtomicBoolean getRefreshInProgress(TokenManager manager) {
        return manager.refreshInProgress;
    }

    public AccessToken getCurrentToken() {
        return AccessToken.getCurrentAccessToken();
    }

    public void setCurrentToken(AccessToken token) {
        AccessToken.setCurrentAccessToken(token);
    }

    /**
     * What the refresh answer held: the new token string, its expiry and its data access expiry, in
     * seconds since the epoch (0 or null when absent).
     */
    public static class RefreshResult {
        public String accessToken;
        public int expiresAt;
        public Long dataAccessExpirationTime;
    }
}
