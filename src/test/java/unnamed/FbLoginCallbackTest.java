/*
 * Drives the two login completion callbacks directly against one LoginClient and reads each
 * outcome from client.result. The web-dialog callback gets either a values bundle or an exception.
 * The get-token callback gets either a fetched user JSON or a failure. Each call overwrites the
 * previous result, so the asserts after each call see only that call's outcome.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.os.Bundle;
import android.util.Base64;

import com.facebook.FacebookException;
import com.facebook.FacebookOperationCanceledException;
import com.facebook.FbTesting;

import java.util.Collections;
import java.util.Date;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FbLoginCallbackTest {
    /**
     * The single permission "email" requested here is what the successful tokens report as their
     * permissions.
     */
    final LoginClient.Request request = new LoginClient.Request(Collections.singleton("email"), "1234567890", "auth");
    final LoginClient client = new LoginClient(request);

    @Before
    public void setUp() {
        FbTesting.initSdk(RuntimeEnvironment.getApplication());
    }

    @Test
    public void webDialogHandsOnSuccessCancelAndError() {
        LoginCompletionCallback callback = new LoginCompletionCallback(new WebViewLoginMethodHandler(client), request);
        Bundle values = new Bundle();
        values.putString("access_token", "web-token");
        values.putString("expires_in", "60");
        // The signed_request is "sig." followed by URL-safe, unwrapped, unpadded Base64 of a JSON
        // payload. The bundle carries no other user id, so the token's "42" must come from
        // decoding that payload.
        values.putString("signed_request", "sig." + Base64.encodeToString("{\"user_id\":\"42\"}".getBytes(),
                Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING));
        // With values and no error, the result is SUCCESS, carrying the bundle's access_token.
        callback.onComplete(values, null);
        assertEquals(LoginClient.Result.Code.SUCCESS, client.result.code);
        assertEquals("web-token", client.result.token.getToken());
        assertEquals("42", client.result.token.getUserId());
        assertEquals(Collections.singleton("email"), client.result.token.getPermissions());

        // A FacebookOperationCanceledException maps to CANCEL. A plain FacebookException maps to
        // ERROR, with its message copied into errorMessage unchanged.
        callback.onComplete(null, new FacebookOperationCanceledException("closed"));
        assertEquals(LoginClient.Result.Code.CANCEL, client.result.code);

        callback.onComplete(null, new FacebookException("no network"));
        assertEquals(LoginClient.Result.Code.ERROR, client.result.code);
        assertEquals("no network", client.result.errorMessage);
    }

    @Test
    public void getTokenCompletesWithTheFetchedUserOrFails() throws Exception {
        Bundle bundle = new Bundle();
        bundle.putString("com.facebook.platform.extra.ACCESS_TOKEN", "app-token");
        // The expiry is given in seconds since the epoch: 3600 seconds becomes the Date of
        // 3,600,000 ms checked below.
        bundle.putLong("com.facebook.platform.extra.EXPIRES_SECONDS_SINCE_EPOCH", 3600);
        GetTokenLoginCallback callback = new GetTokenLoginCallback(new GetTokenLoginMethodHandler(client), bundle, request);

        // The token's user id is taken from the "id" of the fetched user JSON.
        callback.onSuccess(new JSONObject("{\"id\":\"77\"}"));
        assertEquals(LoginClient.Result.Code.SUCCESS, client.result.code);
        assertEquals("77", client.result.token.getUserId());
        assertEquals(new Date(3_600_000L), client.result.token.getExpires());

        // A user JSON without "id" ends in ERROR. The JSON lookup's own message is reported after
        // a "Caught exception: " prefix, and onFailure uses the same prefix.
        callback.onSuccess(new JSONObject("{}"));
        assertEquals(LoginClient.Result.Code.ERROR, client.result.code);
        assertEquals("Caught exception: No value for id", client.result.errorMessage);

        callback.onFailure(new FacebookException("offline"));
        assertEquals("Caught exception: offline", client.result.errorMessage);
    }
}
