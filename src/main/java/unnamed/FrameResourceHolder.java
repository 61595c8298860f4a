package unnamed;

import com.bumptech.glide.load.engine.Resource;

/**
 * A resource holding a {@link FrameResource}; recycling it recycles the part it holds.
 */
public class FrameResourceHolder implements Resource<FrameResource> {
  public final FrameResource data;

  public FrameResourceHolder(FrameResource data) {
    this.data = data;
  }

  @Override
  public FrameResource get() {
    return data;
  }

  @Override
  public int getSize() {
    return data.getSize();
  }

  @Override
  public void recycle() {
    if (data.getBitmapResource() != null) {
      data.getBitmapResource().recycle();
    }
    if (data.getGifResource() != null) {
      data.getGifResource().recycle();
    }
  }
}
