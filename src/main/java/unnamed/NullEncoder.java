/*
 * A Glide encoder that writes nothing, shared as one instance for all data types.
 */
package unnamed;

import com.bumptech.glide.load.Encoder;

import java.io.OutputStream;

public class NullEncoder<T> implements Encoder<T> {
    public static final NullEncoder<?> NO_OP = new NullEncoder<>();

    @SuppressWarnings("unchecked")
    public static <T> Encoder<T> get() {
        return (Encoder<T>) NO_OP;
    }

    @Override
    public boolean encode(T data, OutputStream os) {
        // Returns false without writing to os, so callers see that no encoding happened.
        return false;
    }

    @Override
    public String getId() {
        return "";
    }
}
