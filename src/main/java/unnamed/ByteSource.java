package unnamed;

import java.io.Closeable;
import java.io.IOException;

/**
 * A readable source of bytes.
 */
public interface ByteSource extends Closeable {
    /**
     * Returns the {@code Timeout} for this source.
     */
    Timeout timeout();

    /**
     * byteCount sets the upper bound on bytes one call may move into sink.
     */
    long read(SinkBuffer sink, long byteCount) throws IOException;

    @Override
    void close() throws IOException;
}
