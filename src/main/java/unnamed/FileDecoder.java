package unnamed;

import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

/**
 * Decodes a {@link File} by opening it as an {@link InputStream} and passing that stream to another decoder.
 *
 * @param <T> The type of resource that will be decoded from the {@link InputStream} of the {@link File}
 */
public class FileDecoder<T> implements ResourceDecoder<File, T> {

    /**
     * One opener shared by every decoder made with the single-argument constructor.
     */
    public static final FileStreamOpener defaultOpener = new FileStreamOpener();
    public final FileStreamOpener opener;
    public ResourceDecoder<InputStream, T> decoder;

    public FileDecoder(ResourceDecoder<InputStream, T> decoder) {
        this(decoder, defaultOpener);
    }

    /**
     * Allows a different opener in place of the shared default.
     */
    public FileDecoder(ResourceDecoder<InputStream, T> decoder, FileStreamOpener opener) {
        this.decoder = decoder;
        this.opener = opener;
    }

    @Override
    public Resource<T> decode(File source, int width, int height) throws IOException {
        InputStream is = null;
        // If openStream throws, is stays null and there is nothing to close.
        try {
            is = opener.openStream(source);
            // The stream is closed as soon as decode returns, so the returned resource must not
            // read from it afterwards.
            return decoder.decode(is, width, height);
        } finally {
            if (is != null) {
                try {
                    // Close failures are ignored, so the decode result or decode exception is what
                    // reaches the caller.
                    is.close();
                } catch (IOException e) {
                    //no-op
                }
            }
        }

    }

    @Override
    public String getId() {
        return "";
    }

    static class FileStreamOpener {

        public FileStreamOpener() {
        }

        public InputStream openStream(File file) throws FileNotFoundException {
            return new FileInputStream(file);
        }
    }
}
