package unnamed;

import android.graphics.Bitmap;

public class FrameResource {
  public final LoadedResource<Bitmap> bitmapResource;
  public final LoadedResource<GifData> gifResource;

  /**
   * Exactly one of the two resources must be non-null, otherwise this throws.
   */
  public FrameResource(LoadedResource<Bitmap> bitmapResource, LoadedResource<GifData> gifResource) {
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

  public LoadedResource<Bitmap> getBitmapResource() {
    return bitmapResource;
  }

  public LoadedResource<GifData> getGifResource() {
    return this.gifResource;
  }

  /**
   * Relies on the constructor rule: when the bitmap is null the gif is always set.
   */
  public int getSize() {
    return bitmapResource != null ? bitmapResource.getSize() : gifResource.getSize();
  }
}
