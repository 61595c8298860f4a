package unnamed;

import java.io.File;

/**
 * Overrides selected parts of a parent provider. Each getter falls back to the parent at call time
 * when its own field is null, so later changes in the parent still show through.
 */
public class ChildLoadProvider<A, T, Z, R> implements LoadProvider<A, T, Z, R>, Cloneable {
    public final LoadProvider<A, T, Z, R> parent;
    public ResourceDecoder<Z> encoder;
    public Encoder<T> sourceEncoder;
    public Identifiable<T, Z> sourceDecoder;
    public Options<Z, R> transcoder;

    public Identifiable<File, Z> cacheDecoder;

    public ChildLoadProvider(LoadProvider<A, T, Z, R> parent) {
        this.parent = parent;
    }

    @Override
    public Identifiable<File, Z> getCacheDecoder() {
        return cacheDecoder != null ? cacheDecoder : parent.getCacheDecoder();
    }

    @Override
    public Identifiable<T, Z> getSourceDecoder() {
        return sourceDecoder != null ? sourceDecoder : parent.getSourceDecoder();
    }

    @Override
    public Encoder<T> getSourceEncoder() {
        return sourceEncoder != null ? sourceEncoder : parent.getSourceEncoder();
    }

    @Override
    public ResourceLoader<A, T> getModelLoader() {
        // The model loader always comes from the parent and cannot be overridden here.
        return parent.getModelLoader();
    }

    @Override
    public ResourceDecoder<Z> getEncoder() {
        return encoder != null ? encoder : parent.getEncoder();
    }

    @Override
    public Options<Z, R> getTranscoder() {
        return transcoder != null ? transcoder : parent.getTranscoder();
    }

    public void setSourceDecoder(Identifiable<T, Z> sourceDecoder) {
        this.sourceDecoder = sourceDecoder;
    }

    public void setSourceEncoder(Encoder<T> sourceEncoder) {
        this.sourceEncoder = sourceEncoder;
    }


    @Override
    public ChildLoadProvider<A, T, Z, R> clone() {
        try {
            return (ChildLoadProvider<A, T, Z, R>) super.clone();
        } catch (CloneNotSupportedException e) {
            // we should never cause CloneNotSupportedException since we implement Cloneable
            throw new RuntimeException(e);
        }
    }
}
