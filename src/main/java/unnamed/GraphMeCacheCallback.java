/*
 * Handles a Graph request's outcome. On error it passes the exception on; otherwise it stores the
 * JSON result under key in GraphResultCache and then reports success.
 */
package unnamed;

import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.internal.Utility;

public final class GraphMeCacheCallback implements GraphRequest.Callback {
   public final Utility.GraphMeRequestWithCacheCallback callback;
   public final String key;

   @Override
   public void onCompleted(GraphResponse response) {
      if(response.getError() != null) {
         this.callback.onFailure(response.getError().getException());
      } else {
         // Caching comes before onSuccess, so code run from the callback already finds the result
         // under key. Failures leave the cache untouched.
         GraphResultCache.put(this.key, response.getJSONObject());
         this.callback.onSuccess(response.getJSONObject());
      }

   }

   public GraphMeCacheCallback(Utility.GraphMeRequestWithCacheCallback callback, String key) {
      this.callback = callback;
      this.key = key;
   }
}
