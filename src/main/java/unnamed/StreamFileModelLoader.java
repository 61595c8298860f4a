/*
 * Combines an input-stream loader and a file-descriptor loader for the same model into one loader
 * that yields an ImageVideoWrapper. buildLoadData asks each loader that is present for a fetcher
 * and wraps the results in MultiDataFetcher. MultiDataFetcher's loadData tries the stream first
 * and then the descriptor. cancel and cleanup are passed on to whichever fetchers exist.
 */
package unnamed;

import android.os.ParcelFileDescriptor;
import android.util.Log;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.model.ImageVideoWrapper;

import java.io.IOException;
import java.io.InputStream;

public class StreamFileModelLoader<A> implements ResourceLoader<A, ImageVideoWrapper> {
    public final ResourceLoader<A, InputStream> streamLoader;
    public final ResourceLoader<A, ParcelFileDescriptor> fileDescriptorLoader;

    public StreamFileModelLoader(ResourceLoader<A, InputStream> streamLoader, ResourceLoader<A, ParcelFileDescriptor> fileDescriptorLoader) {
        // Either loader may be null, but not both, because then there would be nothing to load
        // from.
        if (streamLoader == null && fileDescriptorLoader == null) {
            throw new NullPointerException("At least one of streamLoader and fileDescriptorLoader must be non null");
        } else {
            this.streamLoader = streamLoader;
            this.fileDescriptorLoader = fileDescriptorLoader;
        }
    }

    public DataFetcher<ImageVideoWrapper> buildLoadData(A model, int width, int height) {
        DataFetcher<InputStream> streamFetcher;
        if (this.streamLoader != null) {
            streamFetcher = this.streamLoader.buildLoadData(model, width, height);
        } else {
            streamFetcher = null;
        }

        DataFetcher<ParcelFileDescriptor> fileDescriptorFetcher;
        if (this.fileDescriptorLoader != null) {
            fileDescriptorFetcher = this.fileDescriptorLoader.buildLoadData(model, width, height);
        } else {
            fileDescriptorFetcher = null;
        }

        // Returns null when neither loader produced a fetcher. A single null fetcher is allowed,
        // and MultiDataFetcher null-checks each one.
        return streamFetcher == null && fileDescriptorFetcher == null ? null : new StreamFileModelLoader.MultiDataFetcher(streamFetcher, fileDescriptorFetcher);
    }

    static class MultiDataFetcher implements DataFetcher<ImageVideoWrapper> {
        public final DataFetcher<InputStream> streamFetcher;
        public final DataFetcher<ParcelFileDescriptor> fileDescriptorFetcher;

        public MultiDataFetcher(DataFetcher<InputStream> streamFetcher, DataFetcher<ParcelFileDescriptor> fileDescriptorFetcher) {
            this.streamFetcher = streamFetcher;
            this.fileDescriptorFetcher = fileDescriptorFetcher;
        }

        public void cancel() {
            if (this.streamFetcher != null) {
                this.streamFetcher.cancel();
            }

            if (this.fileDescriptorFetcher != null) {
                this.fileDescriptorFetcher.cancel();
            }

        }

        public String getId() {
            // The id comes from the stream fetcher when one exists, otherwise from the descriptor
            // fetcher. buildLoadData only builds this object when at least one fetcher is
            // non-null.
            return this.streamFetcher != null?this.streamFetcher.getId(): this.fileDescriptorFetcher.getId();
        }

        public ImageVideoWrapper loadData(Priority priority) throws IOException {
            InputStream is = null;
            if (this.streamFetcher != null) {
                try {
                    is = this.streamFetcher.loadData(priority);
                } catch (Exception e) {
                    if (Log.isLoggable("", Log.VERBOSE)) {
                        Log.v("", "Exception fetching input stream, trying ParcelFileDescriptor", e);
                    }

                    // A stream failure is rethrown only when there is no descriptor fetcher to
                    // fall back on. Otherwise the stream stays null and the descriptor is tried.
                    if (this.fileDescriptorFetcher == null) {
                        throw e;
                    }
                }
            }

            ParcelFileDescriptor fd = null;
            // The descriptor is fetched even when the stream succeeded, so the wrapper can carry
            // both.
            if (this.fileDescriptorFetcher != null) {
                try {
                    fd = this.fileDescriptorFetcher.loadData(priority);
                } catch (Exception e) {
                    if (Log.isLoggable("", Log.VERBOSE)) {
                        Log.v("", "Exception fetching ParcelFileDescriptor", e);
                    }

                    // A descriptor failure is rethrown only if no stream was obtained. For
                    // example, if the stream opens and the descriptor throws, the result is a
                    // wrapper holding the stream and a null descriptor.
                    if (is == null) {
                        throw e;
                    }
                }
            }

            // Either side of the wrapper may be null. If the stream throws and the descriptor
            // opens, the result wraps a null stream and the descriptor.
            return new ImageVideoWrapper(is, fd);
        }

        public void cleanup() {
            if (this.streamFetcher != null) {
                this.streamFetcher.cleanup();
            }

            if (this.fileDescriptorFetcher != null) {
                this.fileDescriptorFetcher.cleanup();
            }

        }
    }
}
