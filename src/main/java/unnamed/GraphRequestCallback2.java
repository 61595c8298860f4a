package unnamed;

import com.facebook.GraphRequest;

public final class GraphRequestCallback2 implements GraphRequest.b {
   public final GraphDataFetcher.Callback callback;
   public final String key;

   @Override
   public void a(Sh response) {
      // An error reports failure and skips the cache. Otherwise the result is cached under key
      // before success is signalled.
      if(response.a() != null) {
         this.callback.onFailure(response.a().e());
      } else {
         GraphResultCache.put(this.key, response.b());
         this.callback.onSuccess(response.b());
      }

   }

   public GraphRequestCallback2(GraphDataFetcher.Callback a, String b) {
      this.callback = a;
      this.key = b;
   }
}
