/*
 * Callback for a cached Graph "me" request during token login: on success it copies the returned
 * id into the bundle and lets the handler complete the request; on a missing id or a request
 * failure it completes the login client with an error result for its pending request.
 */
package unnamed;

import android.os.Bundle;

import com.facebook.FacebookException;
import com.facebook.internal.Utility;

import org.json.JSONException;
import org.json.JSONObject;

public class GetTokenLoginCallback implements Utility.GraphMeRequestWithCacheCallback {

    public final GetTokenLoginMethodHandler handler;

    public final Bundle bundle;

    public final LoginClient.Request request;

    public GetTokenLoginCallback(GetTokenLoginMethodHandler handler, Bundle bundle, LoginClient.Request request) {
        this.handler = handler;
        this.bundle = bundle;
        this.request = request;
    }

    @Override
    public void onSuccess(JSONObject json) {
        try {
            String userId = json.getString("id");
            this.bundle.putString("com.facebook.platform.extra.USER_ID", userId);
            // The bundle must carry the user id before the handler completes the login.
            this.handler.complete(this.request, this.bundle);
        } catch (JSONException e) {
            LoginClient loginClient = this.handler.loginClient;
            // A response without a usable id string ends the login as an error carrying the
            // exception message, not as a success without a user id.
            loginClient.complete(LoginClient.Result.error(loginClient.getPendingRequest(), "Caught exception", e.getMessage()));
        }
    }

    @Override
    public void onFailure(FacebookException e) {
        LoginClient loginClient = this.handler.loginClient;
        loginClient.complete(LoginClient.Result.error(loginClient.getPendingRequest(), "Caught exception", e.getMessage()));
    }
}
