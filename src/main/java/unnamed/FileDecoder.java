package unnamed;

import java.io.File;

/**
 * Wraps {@link java.io.File}s in {@link Resource}s containing
 * {@link File}s.
 */
public class FileDecoder implements ResourceDecoder<File> {

    @Override
    public boolean handles(File source,  RequestOptions2 options) {
        // Accepts every file without inspecting it.
        return true;
    }

    @Override
    public Resource<File> decode(File source, int width, int height,
                                 RequestOptions2 options) {
        // Wraps the file as it is; width and height are ignored.
        return new FileResource(source);
    }
}
