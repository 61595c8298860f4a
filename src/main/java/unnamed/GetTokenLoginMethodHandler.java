package unnamed;

import android.os.Bundle;

import com.facebook.AccessToken;
import com.facebook.AccessTokenSource;

import java.util.Date;

/**
 * Logs in with the token that the Facebook app's get-token service handed back.
 */
public class GetTokenLoginMethodHandler extends LoginMethodHandler {
    public GetTokenLoginMethodHandler(LoginClient loginClient) {
        super(loginClient);
    }

    /**
     * Completes the login with the token of the service's result bundle (expiry in seconds since the
     * epoch).
     */
    public void complete(LoginClient.Request request, Bundle result) {
        long expires = result.getLong("com.facebook.platform.extra.EXPIRES_SECONDS_SINCE_EPOCH");
        AccessToken token = new AccessToken(result.getString("com.facebook.platform.extra.ACCESS_TOKEN"), request.applicationId,
                result.getString("com.facebook.platform.extra.USER_ID"), result.getStringArrayList("com.facebook.platform.extra.PERMISSIONS"),
                null, AccessTokenSource.FACEBOOK_APPLICATION_SERVICE, new Date(expires * 1000L), new Date(), null);
        loginClient.complete(LoginClient.Result.success(loginClient.getPendingRequest(), token));
    }
}
