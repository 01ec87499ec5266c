package unnamed;

import java.io.IOException;
import java.util.List;

/**
 * Callbacks for one connection, told apart by streamId.
 */
public interface StreamHandler {

    /**
     * A handler that returns true for everything and skips received data.
     */
    StreamHandler DEFAULT = new StreamHandler() {
        @Override public boolean onRequestHeaders(int streamId, List<Header> requestHeaders) {
            return true;
        }

        @Override public boolean onResponseHeaders(int streamId, List<Header> responseHeaders,
                                                   boolean inFinished) {
            return true;
        }

        @Override public boolean onData(int streamId, ByteSource2 source, int length,
                                        boolean inFinished) throws IOException {
            // The default handler still has to consume the length bytes, so the source moves past
            // this frame's data instead of leaving it unread.
            source.skip(length);
            return true;
        }

        // A stream reset is ignored by the default handler.
        @Override public void onRstStream(int streamId, ErrorCode errorCode) {
        }
    };

    boolean onRequestHeaders(int streamId, List<Header> requestHeaders);

    boolean onResponseHeaders(int streamId, List<Header> responseHeaders, boolean inFinished);

    /**
     * @param source the source containing the data to be handled.
     * @param length the number of bytes of data in the source.
     */
    boolean onData(int streamId, ByteSource2 source, int length, boolean inFinished)
            throws IOException;

    void onRstStream(int streamId, ErrorCode errorCode);
}
