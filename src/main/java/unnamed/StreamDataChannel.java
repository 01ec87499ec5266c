/*
 * Adapts an InputStream and an OutputStream to ByteStream, turning IO failures into ApiException2.
 * Either stream may be null: subclasses may fill them in, and the public constructor sets only the
 * output.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class StreamDataChannel extends ByteStream {
    protected InputStream inputStream = null;
    protected OutputStream outputStream = null;

    protected StreamDataChannel() {

    }

    public StreamDataChannel(OutputStream outputStream) {
        this.outputStream = outputStream;
    }

    @Override
    public int read(byte[] b, int off, int len) throws ApiException2 {
        int size;

        if (inputStream == null) {
            throw new ApiException2(1, "Cannot read from null inputStream");
        }

        try {
            size = inputStream.read(b, off, len);
        } catch (IOException e) {
            throw new ApiException2(0, e);
        }

        // A negative count means the stream hit end of data, which is reported as an exception
        // with code 4 rather than returned, so callers never see -1.
        if (size < 0) {
            throw new ApiException2(4);
        }

        return size;
    }

    @Override
    public void write(byte[] b, int off, int len) throws ApiException2 {
        if (outputStream == null) {
            throw new ApiException2(1, "Cannot write to null outputStream");
        }

        try {
            outputStream.write(b, off, len);
        } catch (IOException e) {
            throw new ApiException2(0, e);
        }
    }
}
