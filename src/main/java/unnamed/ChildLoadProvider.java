/*
 * Overrides parts of a parent LoadProvider. Each getter returns the locally set encoder, decoder
 * or transcoder when it is non-null and otherwise falls back to the parent, so pieces left unset
 * keep following the parent. clone yields a copy whose overrides can be reassigned without
 * touching this instance.
 */
package unnamed;

import com.bumptech.glide.load.Encoder;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.ResourceEncoder;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;

import java.io.File;

public class ChildLoadProvider<A, T, Z, R> implements LoadProvider<A, T, Z, R>, Cloneable {
    public final LoadProvider<A, T, Z, R> parent;
    public ResourceEncoder<Z> encoder;
    public Encoder<T> sourceEncoder;
    public ResourceDecoder<T, Z> sourceDecoder;
    public ResourceTranscoder<Z, R> transcoder;

    /**
     * As with the other override fields, null here makes getCacheDecoder defer to the parent.
     */
    public ResourceDecoder<File, Z> cacheDecoder;

    public ChildLoadProvider(LoadProvider<A, T, Z, R> parent) {
        this.parent = parent;
    }

    @Override
    public ResourceDecoder<File, Z> getCacheDecoder() {
        return cacheDecoder != null ? cacheDecoder : parent.getCacheDecoder();
    }

    @Override
    public ResourceDecoder<T, Z> getSourceDecoder() {
        return sourceDecoder != null ? sourceDecoder : parent.getSourceDecoder();
    }

    @Override
    public Encoder<T> getSourceEncoder() {
        return sourceEncoder != null ? sourceEncoder : parent.getSourceEncoder();
    }

    @Override
    public ResourceLoader<A, T> getModelLoader() {
        // The model loader cannot be overridden here; it always comes from the parent.
        return parent.getModelLoader();
    }

    @Override
    public ResourceEncoder<Z> getEncoder() {
        return encoder != null ? encoder : parent.getEncoder();
    }

    @Override
    public ResourceTranscoder<Z, R> getTranscoder() {
        return transcoder != null ? transcoder : parent.getTranscoder();
    }

    public void setSourceDecoder(ResourceDecoder<T, Z> sourceDecoder) {
        this.sourceDecoder = sourceDecoder;
    }

    public void setSourceEncoder(Encoder<T> sourceEncoder) {
        this.sourceEncoder = sourceEncoder;
    }


    @Override
    public ChildLoadProvider<A, T, Z, R> clone() {
        try {
            // Object.clone copies the fields shallowly, so the copy shares the parent and the
            // current override objects. Reassigning a field on the copy leaves this instance
            // unchanged.
            return (ChildLoadProvider<A, T, Z, R>) super.clone();
        } catch (CloneNotSupportedException e) {
            // we should never cause CloneNotSupportedException since we implement Cloneable
            throw new RuntimeException(e);
        }
    }
}
