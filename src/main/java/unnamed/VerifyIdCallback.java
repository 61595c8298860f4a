/*
 * Settles a like store's verified object id after its batch completes, preferring the object id
 * request's result and falling back to the page id request's result. If both are empty, it logs a
 * developer error and an app event. The optional completion callback is notified in every case.
 */
package unnamed;

import com.facebook.GraphRequestBatch;
import com.facebook.LoggingBehavior;
import com.facebook.internal.Utility;

/**
 * Resolves the verified object id once the id requests have completed.
 */
public class VerifyIdCallback implements GraphRequestBatch.Callback {

    public final LikeStore owner;
    public final LikeStore.ObjectIdRequest idResult;
    public final LikeStore.PageIdRequest verifiedResult;
    public final LikeStore.CompletionCallback callback;

    public VerifyIdCallback(LikeStore owner, LikeStore.ObjectIdRequest idResult, LikeStore.PageIdRequest verifiedResult, LikeStore.CompletionCallback callback) {
        this.owner = owner;
        this.idResult = idResult;
        this.verifiedResult = verifiedResult;
        this.callback = callback;
    }

    @Override
    public void onBatchCompleted(GraphRequestBatch response) {
        // The first result is always written, replacing any earlier verified id even when the new
        // one is empty.
        LikeStore.setVerifiedObjectId(owner, idResult.verifiedObjectId);
        if (Utility.isNullOrEmpty(LikeStore.getVerifiedObjectId(owner))) {
            // Only this fallback path updates whether the object is a page.
            LikeStore.setVerifiedObjectId(owner, verifiedResult.verifiedObjectId);
            LikeStore.setObjectIsPage(owner, verifiedResult.objectIsPage);
        }
        if (Utility.isNullOrEmpty(LikeStore.getVerifiedObjectId(owner))) {
            FacebookLogger.log(LoggingBehavior.DEVELOPER_ERRORS, LikeStore.getTag(),
                    "Unable to verify the FB id for '%s'. Verify that it is a valid FB object or page",
                    new Object[]{LikeStore.getObjectId(owner)});
            // The page request's error is reported when present, otherwise the object request's
            // error.
            LikeStore.logAppEventForError(owner, "get_verified_id", verifiedResult.getError() != null ? verifiedResult.getError() : idResult.getError());
        }
        // Completion is signalled on success and on failure alike, so a caller has to read the
        // verified id to tell the two apart.
        if (callback != null) {
            callback.onComplete();
        }
    }
}
