/*
 * Loads an image from a URL string into an ImageView with Glide bound to the given context.
 * DiskCacheStrategy.ALL keeps both the source data and the transformed result on disk.
 */
package unnamed;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class ImageLoader {
    public static void load(Context context, String url, ImageView imageView) {
        DrawableTypeRequest<String> request = Glide.with(context).load(url);
        request.diskCacheStrategy(DiskCacheStrategy.ALL);
        request.into(imageView);
    }
}
