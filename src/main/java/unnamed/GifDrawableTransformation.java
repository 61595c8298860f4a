package unnamed;

import android.graphics.Bitmap;

public class GifDrawableTransformation implements ResourceTransformation<FrameResource> {
   public final ResourceTransformation<Bitmap> bitmapTransformation;
   public final ResourceTransformation<GifData> gifTransformation;

   public GifDrawableTransformation(BitmapPool bitmapPool, ResourceTransformation<Bitmap> bitmapTransformation) {
      this(bitmapTransformation, new GifDataTransformation(bitmapTransformation, bitmapPool));
   }

   public GifDrawableTransformation(ResourceTransformation<Bitmap> bitmapTransformation, ResourceTransformation<GifData> gifTransformation) {
      this.bitmapTransformation = bitmapTransformation;
      this.gifTransformation = gifTransformation;
   }

   @Override
   public String getId() {
      return this.bitmapTransformation.getId();
   }

   @Override
   public Resource<FrameResource> transform(Resource<FrameResource> resource, int width, int height) {
      Resource<Bitmap> bitmapResource = resource.get().getBitmapResource();
      Resource<GifData> gifResource = resource.get().getGifResource();
      // Only one part is transformed: the bitmap when present, otherwise the gif. A new
      // FrameResource is built only when a different resource comes back; otherwise the input is
      // returned unchanged.
      if(bitmapResource != null && this.bitmapTransformation != null) {
         Resource<Bitmap> transformed = this.bitmapTransformation.transform(bitmapResource, width, height);
         if(!bitmapResource.equals(transformed)) {
            resource = new FrameResourceHolder(new FrameResource(transformed, resource.get().getGifResource()));
         }
      } else if(gifResource != null && this.gifTransformation != null) {
         Resource<GifData> transformed = this.gifTransformation.transform(gifResource, width, height);
         if(!gifResource.equals(transformed)) {
            resource = new FrameResourceHolder(new FrameResource(resource.get().getBitmapResource(), transformed));
         }
      }

      return resource;
   }
}
