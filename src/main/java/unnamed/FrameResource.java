/*
 * Holds exactly one of a Bitmap resource or a GifDrawable resource, checked at construction, and
 * reports the size of whichever one is present.
 */
package unnamed;

import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.gif.GifDrawable;

public class FrameResource {
  public final Resource<Bitmap> bitmapResource;
  public final Resource<GifDrawable> gifResource;

  public FrameResource(Resource<Bitmap> bitmapResource, Resource<GifDrawable> gifResource) {
    // Passing both or neither throws IllegalArgumentException, so afterwards exactly one field is
    // non-null.
    if (bitmapResource != null && gifResource != null) {
      throw new IllegalArgumentException("Can only contain either a bitmap resource or a gif"
          + " resource, not both");
    }
    if (bitmapResource == null && gifResource == null) {
      throw new IllegalArgumentException("Must contain either a bitmap resource or a gif resource");
    }
    this.bitmapResource = bitmapResource;
    this.gifResource = gifResource;
  }

  public Resource<Bitmap> getBitmapResource() {
    return bitmapResource;
  }

  public Resource<GifDrawable> getGifResource() {
    return this.gifResource;
  }

  public int getSize() {
    // The constructor ensures gifResource is non-null whenever bitmapResource is null, so this
    // branch never dereferences null.
    return bitmapResource != null ? bitmapResource.getSize() : gifResource.getSize();
  }
}
