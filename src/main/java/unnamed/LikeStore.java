package unnamed;

import android.os.Bundle;

import com.facebook.FacebookRequestError;
import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;

import org.json.JSONObject;

/**
 * The like state of one object: its id as given, the id Facebook verified for it and whether it is a
 * page.
 */
public class LikeStore {
    public final String objectId;
    public String verifiedObjectId;
    public boolean objectIsPage;

    public LikeStore(String objectId) {
        this.objectId = objectId;
    }

    public static String getTag() {
        return LikeStore.class.getSimpleName();
    }

    public static String getObjectId(LikeStore store) {
        return store.objectId;
    }

    public static String getVerifiedObjectId(LikeStore store) {
        return store.verifiedObjectId;
    }

    public static void setVerifiedObjectId(LikeStore store, String id) {
        store.verifiedObjectId = id;
    }

    public static void setObjectIsPage(LikeStore store, boolean isPage) {
        store.objectIsPage = isPage;
    }

    /**
     * Logs the SDK event fb_like_control_error with the object, the action and the request's answer.
     */
    public static void logAppEventForError(LikeStore store, String action, FacebookRequestError error) {
        Bundle logParams = new Bundle();
        JSONObject requestResult = error != null ? error.getRequestResult() : null;
        if (requestResult != null) {
            logParams.putString("error", requestResult.toString());
        }
        logParams.putString("object_id", store.objectId);
        logParams.putString("current_action", action);
        AppEventsLogger.newLogger(FacebookSdk.getApplicationContext()).logEvent("fb_like_control_error", logParams);
    }

    /**
     * The Open Graph object id that a request found for the object, or its error.
     */
    public static class ObjectIdRequest {
        public String verifiedObjectId;
        public FacebookRequestError error;

        public FacebookRequestError getError() {
            return error;
        }
    }

    /**
     * The page id that a request found for the object, or its error.
     */
    public static class PageIdRequest {
        public String verifiedObjectId;
        public boolean objectIsPage;
        public FacebookRequestError error;

        public FacebookRequestError getError() {
            return error;
        }
    }

    public interface CompletionCallback {
        void onComplete();
    }
}
