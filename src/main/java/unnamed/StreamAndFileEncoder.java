/*
 * Glide encoder for wrapped image data: it writes the input stream when one is present and
 * otherwise the parcel file descriptor, each through its own delegate encoder.
 */
package unnamed;

import android.os.ParcelFileDescriptor;

import com.bumptech.glide.load.Encoder;
import com.bumptech.glide.load.model.ImageVideoWrapper;

import java.io.InputStream;
import java.io.OutputStream;

/**
 * An encoder that accepts either an {@link InputStream} or a {@link android.os.ParcelFileDescriptor}.
 */
public class StreamAndFileEncoder implements Encoder<ImageVideoWrapper> {

    public final Encoder<InputStream> streamEncoder;
    public final Encoder<ParcelFileDescriptor> fileDescriptorEncoder;
    public String cachedId;

    public StreamAndFileEncoder(Encoder<InputStream> streamEncoder, Encoder<ParcelFileDescriptor> fileDescriptorEncoder) {
        this.streamEncoder = streamEncoder;
        this.fileDescriptorEncoder = fileDescriptorEncoder;
    }

    @Override
    public String getId() {
        // The id is built once by joining the two delegate ids and then cached, so later calls
        // return the stored string without asking the delegates again.
        if (cachedId == null) {
            cachedId = streamEncoder.getId() + fileDescriptorEncoder.getId();
        }
        return cachedId;
    }

    @Override
    public boolean encode(ImageVideoWrapper data, OutputStream os) {
        // A non-null stream is always chosen, even if a file descriptor is also set.
        if (data.getStream() != null) {
            // Whatever the chosen delegate returns is passed on as the success flag.
            return streamEncoder.encode(data.getStream(), os);
        } else {
            return fileDescriptorEncoder.encode(data.getFileDescriptor(), os);
        }
    }
}
