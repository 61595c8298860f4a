/*
 * Applies a transformation to a FrameResource, which carries a Bitmap resource and a GifDrawable
 * resource, either of which may be null. The bitmap path is taken whenever a bitmap and a bitmap
 * transformation are both present; only otherwise is the GIF transformation tried. A new
 * FrameResourceHolder is built only when the transformed resource differs from the input, so an
 * unchanged input comes back as the same Resource object.
 */
package unnamed;

import android.graphics.Bitmap;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.gif.GifDrawable;

public class GifDrawableTransformation implements ResourceTransformation<FrameResource> {
   public final ResourceTransformation<Bitmap> bitmapTransformation;
   public final Transformation<GifDrawable> gifTransformation;

   public GifDrawableTransformation(BitmapPool bitmapPool, ResourceTransformation<Bitmap> bitmapTransformation) {
      // This form wraps the same bitmap transformation, together with the given BitmapPool, in the
      // library's GIF transformation.
      this(bitmapTransformation, new com.bumptech.glide.load.resource.gif.GifDrawableTransformation(bitmapTransformation, bitmapPool));
   }

   public GifDrawableTransformation(ResourceTransformation<Bitmap> bitmapTransformation, Transformation<GifDrawable> gifTransformation) {
      this.bitmapTransformation = bitmapTransformation;
      this.gifTransformation = gifTransformation;
   }

   @Override
   public String getId() {
      // The id depends on the bitmap transformation alone, so instances that differ only in their
      // GIF transformation report the same id.
      return this.bitmapTransformation.getId();
   }

   @Override
   public Resource<FrameResource> transform(Resource<FrameResource> resource, int width, int height) {
      Resource<Bitmap> bitmapResource = resource.get().getBitmapResource();
      Resource<GifDrawable> gifResource = resource.get().getGifResource();
      if(bitmapResource != null && this.bitmapTransformation != null) {
         Resource<Bitmap> transformed = this.bitmapTransformation.transform(bitmapResource, width, height);
         if(!bitmapResource.equals(transformed)) {
            // The GIF half of the frame is carried over unchanged into the new FrameResource; the
            // GIF branch below does the same for the bitmap half.
            resource = new FrameResourceHolder(new FrameResource(transformed, resource.get().getGifResource()));
         }
      } else if(gifResource != null && this.gifTransformation != null) {
         Resource<GifDrawable> transformed = this.gifTransformation.transform(gifResource, width, height);
         if(!gifResource.equals(transformed)) {
            resource = new FrameResourceHolder(new FrameResource(resource.get().getBitmapResource(), transformed));
         }
      }

      return resource;
   }
}
