/*
 * Decodes an ImageVideoWrapper into a Bitmap by trying the stream decoder first and the
 * file-descriptor decoder second. The fallback runs when the wrapper has no stream, when the
 * stream decoder throws IOException, or when it returns null. Whatever the second step yields,
 * possibly null, goes back to the caller.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.ParcelFileDescriptor;
import android.util.Log;

import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.model.ImageVideoWrapper;

import java.io.IOException;
import java.io.InputStream;

/**
 * 简单的类，结合了独立的 InputStream/ParcelFileDescriptor 解码器 / 转码器将它们作为ImageVideoWrapper 解码器 / 转码器正常操作
 * 首先 stream 解码器会尝试解释输入的数据，然后 ParcelFileDescriptor 解码器会尝试解释输入的数据仅在输入的数据没有 InputStream
 * 或者 InputStream 解码器无法解释输入的数据
 */
public class ImageVideoBitmapDecoder implements ResourceDecoder<ImageVideoWrapper, Bitmap> {
    public final ResourceDecoder<InputStream, Bitmap> streamDecoder;
    public final ResourceDecoder<ParcelFileDescriptor, Bitmap> fileDescriptorDecoder;

    public ImageVideoBitmapDecoder(ResourceDecoder<InputStream, Bitmap> streamDecoder,
                              ResourceDecoder<ParcelFileDescriptor, Bitmap> fileDescriptorDecoder) {
        this.streamDecoder = streamDecoder;
        this.fileDescriptorDecoder = fileDescriptorDecoder;
    }

    @Override
    public Resource<Bitmap> decode(ImageVideoWrapper source, int width, int height) throws IOException {
        Resource<Bitmap> result = null;
        InputStream is = source.getStream();
        if (is != null) {
            // An IOException from the stream decoder is caught and logged only when verbose
            // logging is on for the tag, so the descriptor path still gets its turn.
            try {
                result = streamDecoder.decode(is, width, height);
            } catch (IOException e) {
                if (Log.isLoggable("ImageVideoDecoder", Log.VERBOSE)) {
                    Log.v("ImageVideoDecoder", "Failed to load image from stream, trying FileDescriptor", e);
                }
            }
        }
        if (result == null) {
            ParcelFileDescriptor fileDescriptor = source.getFileDescriptor();
            if (fileDescriptor != null) {
                // Unlike the stream path, an IOException thrown here propagates to the caller.
                result = fileDescriptorDecoder.decode(fileDescriptor, width, height);
            }
        }
        // This is null when neither source is present or neither decoder produced a result.
        return result;
    }

    @Override
    public String getId() {
        // The id is fixed and does not depend on which decoders were passed in.
        return "ImageVideoBitmapDecoder.com.bumptech.glide.load.resource.bitmap";
    }
}
