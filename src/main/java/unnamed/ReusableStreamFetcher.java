/*
 * Wraps an input stream so that the same data can be read more than once. The constructor marks
 * the start, and each loadData resets to that mark. Factory builds one fetcher per stream, all
 * sharing its ComponentHost, and cleanup hands the wrapper to release.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

public final class ReusableStreamFetcher implements DataResource<InputStream> {

    private final MarkableStream markStream;

    ReusableStreamFetcher(InputStream is, ComponentHost byteArrayPool) {
        // The mark limit of 5242880 bytes is 5 MiB; under the InputStream mark contract, reading
        // past that before a reset may make the reset fail.
        this.markStream = new MarkableStream(is, byteArrayPool);

        // Mark the stream so it can be rewound to the beginning later.
        markStream.mark(5242880);
    }


    public InputStream rewindStream() throws IOException {
        // Rewind the stream back to the beginning of the data.
        markStream.reset();
        return markStream;
    }

    @Override
    public void cleanup() {
        markStream.release();
    }



    /**
     * Each call rewinds first, so repeated calls all start at the beginning of the data.
     */
    @Override
    public InputStream loadData() throws IOException {
        return rewindStream();
    }

    public static final class Factory implements DataResource.Factory<InputStream> {
        private final ComponentHost byteArrayPool;

        public Factory(ComponentHost byteArrayPool) {
            this.byteArrayPool = byteArrayPool;
        }

        @Override public DataResource<InputStream> buildFetcher(InputStream data) {
            return new ReusableStreamFetcher(data, byteArrayPool);
        }

        @Override public Class<InputStream> getDataClass() {
            return InputStream.class;
        }
    }
}
