package unnamed;

import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;
import com.bumptech.glide.provider.DataLoadProvider;

/**
 * A {@link DataLoadProvider} that also gives the model loader and the transcoder of a load.
 *
 * @param <A> The model type.
 * @param <T> The data type.
 * @param <Z> The resource type.
 * @param <R> The transcoded type.
 */
public interface LoadProvider<A, T, Z, R> extends DataLoadProvider<T, Z> {
    ResourceLoader<A, T> getModelLoader();

    ResourceTranscoder<Z, R> getTranscoder();
}
