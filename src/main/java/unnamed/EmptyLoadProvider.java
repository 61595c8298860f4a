/*
 * Supplies a DataLoadProvider whose source encoder, result encoder, source decoder and cache
 * decoder are all null. One shared instance serves every type pair.
 */
package unnamed;

import com.bumptech.glide.load.Encoder;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.ResourceEncoder;
import com.bumptech.glide.provider.DataLoadProvider;

import java.io.File;

/**
 * A load provider that returns all null/empty resources.
 *
 * @param <T>  The model type.
 * @param <Z> The resource type.
 */
public class EmptyLoadProvider<T, Z> implements DataLoadProvider<T, Z> {
    public static final DataLoadProvider<?, ?> INSTANCE = new EmptyLoadProvider();

    /**
     * One untyped instance can serve any T and Z because it holds no state, and each getter
     * returns null regardless of type.
     */
    @SuppressWarnings("unchecked")
    public static <T, Z> DataLoadProvider<T, Z> empty() {
        return (DataLoadProvider<T, Z>) INSTANCE;
    }

    @Override
    public Encoder<T> getSourceEncoder() {
        return null;
    }

    @Override
    public ResourceEncoder<Z> getEncoder() {
        return null;
    }

    @Override
    public ResourceDecoder<T, Z> getSourceDecoder() {
        return null;
    }

    @Override
    public ResourceDecoder<File, Z> getCacheDecoder() {
        return null;
    }


}
