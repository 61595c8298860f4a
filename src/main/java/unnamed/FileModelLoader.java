package unnamed;

import java.io.File;

public class FileModelLoader implements Identifiable<File,File>{
    @Override
    public Resource2<File> buildLoadData(File file, int width, int height) {
        return new FileResource(file);
    }

    @Override
    public String getId() {
        return "";
    }
}
