/*
 * Turns the web login dialog's answer into one LoginClient result and passes it to
 * LoginClient.complete. On success, tokenOf builds the AccessToken from the returned bundle: it
 * splits signed_request to read user_id from its payload, turns expires_in into a date and reads
 * the scope lists through scopes.
 */
package unnamed;

import android.os.Bundle;
import android.util.Base64;

import com.facebook.AccessToken;
import com.facebook.AccessTokenSource;
import com.facebook.FacebookException;
import com.facebook.FacebookOperationCanceledException;

import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Logs in through the web login dialog.
 */
public class WebViewLoginMethodHandler extends LoginMethodHandler {
    public WebViewLoginMethodHandler(LoginClient loginClient) {
        super(loginClient);
    }

    /**
     * The dialog's answer: values give the token (success), a cancel exception a cancel, any other
     * error an error.
     */
    public void onWebDialogComplete(LoginClient.Request request, Bundle values, FacebookException error) {
        LoginClient.Result outcome;
        if (values != null) {
            try {
                // tokenOf throws FacebookException when signed_request or its user_id can't be
                // read, and that becomes an error result carrying its message.
                outcome = LoginClient.Result.success(loginClient.getPendingRequest(), tokenOf(request, values));
            } catch (FacebookException e) {
                outcome = LoginClient.Result.error(loginClient.getPendingRequest(), null, e.getMessage());
            }
        } else if (error instanceof FacebookOperationCanceledException) {
            outcome = LoginClient.Result.cancel(loginClient.getPendingRequest(), "User canceled log in.");
        } else {
            // Null values with a null error still complete, as an error result with no message.
            outcome = LoginClient.Result.error(loginClient.getPendingRequest(), null, error != null ? error.getMessage() : null);
        }
        loginClient.complete(outcome);
    }

    /**
     * The web dialog answers access_token, expires_in (seconds from now), the granted and denied
     * scopes, and a signed_request whose payload names the user.
     */
    public static AccessToken tokenOf(LoginClient.Request request, Bundle values) {
        String signedRequest = values.getString("signed_request");
        // The request must split into exactly two dot-separated parts, with the payload second. A
        // missing signed_request gives zero parts and fails the same check.
        String[] parts = signedRequest != null ? signedRequest.split("\\.") : new String[0];
        if (parts.length != 2) {
            throw new FacebookException("Authorization response does not contain the signed_request");
        }
        String userId;
        try {
            // The payload is URL-safe Base64 without padding. A bad encoding throws
            // IllegalArgumentException, which the catch below turns into FacebookException.
            byte[] payload = Base64.decode(parts[1], Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
            userId = new JSONObject(new String(payload, "UTF-8")).getString("user_id");
        } catch (JSONException | java.io.UnsupportedEncodingException | IllegalArgumentException e) {
            throw new FacebookException("Failed to retrieve user_id from signed_request");
        }
        long expiresIn = Long.parseLong(values.getString("expires_in", "0"));
        // An expires_in that is absent or 0 means no expiry, using the latest possible Date.
        // Otherwise 3600, for example, gives now plus 3,600,000 ms.
        Date expires = expiresIn == 0 ? new Date(Long.MAX_VALUE) : new Date(System.currentTimeMillis() + expiresIn * 1000L);
        return new AccessToken(values.getString("access_token"), request.applicationId, userId,
                scopes(values.getString("granted_scopes"), request.permissions), scopes(values.getString("denied_scopes"), null),
                AccessTokenSource.WEB_VIEW, expires, new Date(), null);
    }

    static List<String> scopes(String joined, java.util.Collection<String> fallback) {
        if (joined == null || joined.isEmpty()) {
            // Without granted_scopes the request's permissions count as granted, copied into a new
            // list. Without denied_scopes the list is empty.
            return fallback != null ? new java.util.ArrayList<>(fallback) : Collections.<String>emptyList();
        }
        // For example, "email,public_profile" gives [email, public_profile]. The list from
        // Arrays.asList is fixed-size.
        return Arrays.asList(joined.split(","));
    }
}
