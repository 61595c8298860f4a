/*
 * Runs three Facebook SDK paths offline. A ShareLinkContent is written to a Parcel and read back
 * through ShareLinkContentCreator. A JSON object is turned into a Bundle and back through
 * BundleJsonConverter. A TokenRefreshCallback is given a hand-filled RefreshResult and run on an
 * empty request batch, and the current AccessToken is then printed. The SDK is initialised first,
 * before any of these calls.
 */
package examples;

import android.app.Application;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;

import com.facebook.AccessToken;
import com.facebook.AccessTokenSource;
import com.facebook.FbTesting;
import com.facebook.GraphRequestBatch;
import com.facebook.share.model.ShareLinkContent;

import java.util.Collections;
import java.util.Date;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import unnamed.BundleJsonConverter;
import unnamed.ShareLinkContentCreator;
import unnamed.TokenManager;
import unnamed.TokenRefreshCallback;

/**
 * The FB pieces against the served Facebook SDK 4.41.0: a share link through a Parcel, JSON through a
 * Bundle, and a token refreshed from an answer (no Facebook server is asked).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FacebookPieces {
    @Test
    public void run() throws Exception {
        // Placed before every other SDK call in this test.
        FbTesting.initSdk(RuntimeEnvironment.getApplication());

        Parcel parcel = Parcel.obtain();
        new ShareLinkContent.Builder().setContentUrl(Uri.parse("https://example.com/loan")).setQuote("Loans in 5 minutes")
                .build().writeToParcel(parcel, 0);
        // Rewinds the parcel so createFromParcel reads from the first byte that was written.
        parcel.setDataPosition(0);
        ShareLinkContent link = new ShareLinkContentCreator().createFromParcel(parcel);
        System.out.println("link from parcel: " + link.getContentUrl() + " \"" + link.getQuote() + "\"");

        // The input holds a number, an array of strings and a nested object, so the conversion
        // covers all three kinds of value.
        Bundle bundle = BundleJsonConverter.jsonToBundle(new JSONObject("{\"amount\":3000,\"days\":[\"7\",\"14\"],\"user\":{\"id\":\"42\"}}"));
        System.out.println("JSON -> Bundle: " + bundle);
        System.out.println("Bundle -> JSON: " + BundleJsonConverter.bundleToJson(bundle));

        // The arguments are token string, application id, user id, granted permissions, declined
        // permissions (null), source, expiry (5000 ms after the epoch), last refresh (the epoch)
        // and a null data access expiry.
        AccessToken old = new AccessToken("old-token", "1234567890", "42", Collections.singleton("email"), null,
                AccessTokenSource.WEB_VIEW, new Date(5_000L), new Date(0L), null);
        // Made the current token so the refresh callback has an existing token to replace.
        AccessToken.setCurrentAccessToken(old);
        // The result is filled in by hand in place of a server reply. Only the token and expiresAt
        // fields are set.
        TokenManager.RefreshResult answer = new TokenManager.RefreshResult();
        answer.accessToken = "new-token";
        answer.expiresAt = 1_800_000_000;
        // An empty GraphRequestBatch is enough to trigger onBatchCompleted, which applies the
        // answer.
        new TokenRefreshCallback(TokenManager.getInstance(), old, null, new AtomicBoolean(false), answer, null, null)
                .onBatchCompleted(new GraphRequestBatch());
        // Read back from the SDK to show what the callback stored.
        AccessToken token = AccessToken.getCurrentAccessToken();
        System.out.println("refreshed token: " + token.getToken() + ", expires " + token.getExpires().toInstant()
                + ", permissions " + token.getPermissions());
    }
}
