/*
 * Feeds canned Graph responses, built with FbTesting.answer and FbTesting.error, to three
 * consumers: the permissions handler, the caching "me" callback and the progress-counting output
 * stream. Each test checks what is left behind: the filled permission sets, the cache entries and
 * the per-request byte counts.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.facebook.AccessToken;
import com.facebook.FacebookException;
import com.facebook.FbTesting;
import com.facebook.GraphRequest;
import com.facebook.internal.Utility;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FbGraphCallbackTest {
    /**
     * This one request for "me/permissions" is the origin of every canned response in this class
     * and the first key in the progress map.
     */
    final GraphRequest request = new GraphRequest(null, "me/permissions");

    @Test
    public void permissionsAnswerSortsGrantedFromDeclined() throws Exception {
        Set<String> granted = new HashSet<>();
        Set<String> declined = new HashSet<>();
        AtomicBoolean fetched = new AtomicBoolean();
        // The answer holds three statuses: "granted", "DECLINED" in capitals, and "expired". Only
        // the first two land in a set, so declined matching ignores case and the "expired" entry
        // goes into neither set. The fetched flag is set once the answer is read.
        new PermissionsResponseHandler(null, fetched, granted, declined).onCompleted(FbTesting.answer(request, new JSONObject(
                "{\"data\":[{\"permission\":\"email\",\"status\":\"granted\"},{\"permission\":\"user_photos\",\"status\":\"DECLINED\"},"
                        + "{\"permission\":\"user_age\",\"status\":\"expired\"}]}")));
        assertEquals(true, fetched.get());
        assertEquals(java.util.Collections.singleton("email"), granted);
        assertEquals(java.util.Collections.singleton("user_photos"), declined);
    }

    @Test
    public void cachingCallbackCachesAnswersAndPassesErrors() throws Exception {
        final Object[] got = new Object[1];
        Utility.GraphMeRequestWithCacheCallback callback = new Utility.GraphMeRequestWithCacheCallback() {
            @Override
            public void onSuccess(JSONObject userInfo) {
                got[0] = userInfo;
            }

            @Override
            public void onFailure(FacebookException error) {
                got[0] = error;
            }
        };
        JSONObject me = new JSONObject("{\"id\":\"42\"}");
        // A success answer reaches onSuccess unchanged and is also stored in GraphResultCache
        // under the token string the callback was built with.
        new GraphMeCacheCallback(callback, "token-1").onCompleted(FbTesting.answer(request, me));
        assertEquals(me, got[0]);
        assertEquals(me, GraphResultCache.get("token-1"));

        // An error answer with code 190 reaches onFailure as a FacebookException carrying the same
        // message, and nothing is cached for "token-2".
        new GraphMeCacheCallback(callback, "token-2").onCompleted(FbTesting.error(request, 190, "Session expired"));
        assertEquals("Session expired", ((FacebookException) got[0]).getMessage());
        assertNull(GraphResultCache.get("token-2"));
    }

    @Test
    public void progressStreamCountsBytesPerRequest() {
        GraphRequest other = new GraphRequest(null, "me/photos");
        RequestProgressStream stream = new RequestProgressStream(null);
        stream.setCurrentRequest(request);
        // The full write counts 10 bytes, and the ranged write counts its length of 5, not the
        // array's 8. Both are charged to the current request, giving 15. After the switch, the
        // one-byte write goes to other, for 16 bytes in total.
        stream.write(new byte[10]);
        stream.write(new byte[8], 2, 5);
        stream.setCurrentRequest(other);
        stream.write(1);
        assertEquals(16, stream.getTotalBytes());
        assertEquals(15, stream.getProgressMap().get(request).getMaxProgress());
        assertEquals(1, stream.getProgressMap().get(other).getMaxProgress());
    }
}
