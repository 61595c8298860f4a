/*
 * Image-loading decoder that treats a File as already decoded: it wraps the file in a FileResource
 * and ignores width and height.
 */
package unnamed;

import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.file.FileResource;

import java.io.File;

public class FileResourceDecoder implements ResourceDecoder<File,File>{
    @Override
    public Resource<File> decode(File file, int width, int height) {
        return new FileResource(file);
    }

    @Override
    public String getId() {
        return "";
    }
}
