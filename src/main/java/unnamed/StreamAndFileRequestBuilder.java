/*
 * Request builder for models loaded through an InputStream loader and a ParcelFileDescriptor
 * loader. The constructor turns the two loaders into one combined load provider that decodes to
 * FrameResource and transcodes to ResultDrawable. It passes that provider to the GlideRequest base
 * and also stores both loaders and the request listener.
 */
package unnamed;

import android.content.Context;
import android.os.ParcelFileDescriptor;

import com.bumptech.glide.Glide;

import java.io.InputStream;

public class StreamAndFileRequestBuilder<ModelType> extends GlideRequest<ModelType> implements Downloadable {
   public final ResourceLoader<ModelType, ParcelFileDescriptor> fileDescriptorLoader;
   public final ImageRequestManager.RequestListener requestListener;
   public final ResourceLoader<ModelType, InputStream> streamLoader;

   public StreamAndFileRequestBuilder(Class<ModelType> modelClass, ResourceLoader<ModelType, InputStream> streamLoader, ResourceLoader<ModelType, ParcelFileDescriptor> fileDescriptorLoader, Context context, Glide glide, RequestTracking requestTracking, LifecycleHolder lifecycle, ImageRequestManager.RequestListener requestListener) {
      super(context, modelClass, buildProvider(glide, streamLoader, fileDescriptorLoader, FrameResource.class, ResultDrawable.class, null), glide, requestTracking, lifecycle);
      this.streamLoader = streamLoader;
      this.fileDescriptorLoader = fileDescriptorLoader;
      this.requestListener = requestListener;
   }

   public static <A, Z, R> CombinedLoadProvider<A, StreamOrFileData, Z, R> buildProvider(Glide glide, ResourceLoader<A, InputStream> streamLoader, ResourceLoader<A, ParcelFileDescriptor> fileDescriptorLoader, Class<Z> resourceClass, Class<R> transcodeClass, Transcoder<Z, R> transcoder) {
      // The provider is null only when both loaders are null; a single null loader is still passed
      // on to StreamOrFileLoader.
      if(streamLoader == null && fileDescriptorLoader == null) {
         return null;
      }
      // A given transcoder is used as is; on null, which the constructor always passes, Glide
      // builds one for the resource and transcode classes.
      Transcoder transcoderToUse = transcoder == null ? glide.buildTranscoder(resourceClass, transcodeClass) : transcoder;
      // The data provider is looked up for the combined StreamOrFileData input rather than for
      // either single data type.
      DataProvider dataProvider = glide.buildDataProvider(StreamOrFileData.class, resourceClass);
      StreamOrFileLoader loader = new StreamOrFileLoader<>(streamLoader, fileDescriptorLoader);
      return new CombinedLoadProvider<>(loader, transcoderToUse, dataProvider);
   }
}
