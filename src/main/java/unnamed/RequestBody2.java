package unnamed;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;

public abstract class RequestBody2 {
    /**
     * Returns the Content-Type header for this body.
     */
    public abstract MediaType2 contentType();

    /**
     * If the media type has no charset, UTF-8 is used and added to the type so the header matches
     * the bytes. A null type also uses UTF-8 but stays null.
     */
    public static RequestBody2 create(MediaType2 contentType, final String content) {
        Charset charset = Util.UTF_8;
        if (contentType != null) {
            charset = contentType.charset();
            if (charset == null) {
                charset = Util.UTF_8;
                // For example, "text/plain" becomes "text/plain; charset=utf-8".
                contentType = MediaType2.parse(contentType + "; charset=utf-8");
            }
        }
        byte[] bytes = content.getBytes(charset);
        return create(contentType, bytes);
    }

    /**
     * Returns a new request body that transmits {@code content}.
     */
    public static RequestBody2 create(final MediaType2 contentType, final Buffer2 content) {
        return new RequestBody2() {
            @Override
            public MediaType2 contentType() {
                return contentType;
            }

            @Override
            public long contentLength() throws IOException {
                return content.size();
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                sink.write(content);
            }
        };
    }

    /**
     * Returns a new request body that transmits {@code content}.
     */
    public static RequestBody2 create(MediaType2 contentType, byte[] content) {
        return create(contentType, content, 0, content.length);
    }

    /**
     * Returns a new request body that transmits {@code content}.
     */
    public static RequestBody2 create(final MediaType2 contentType, final byte[] content,
                                      final int offset, final int byteCount) {
        // Rejects null and out-of-range slices here, before writeTo can run. For example, length
        // 10 with offset 4 allows byteCount up to 6.
        if (content == null) throw new NullPointerException("content == null");
        Util.checkOffsetAndCount(content.length, offset, byteCount);
        return new RequestBody2() {
            @Override
            public MediaType2 contentType() {
                return contentType;
            }

            @Override
            public long contentLength() {
                // Reports the slice length, not content.length, because only the slice is written.
                return byteCount;
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                sink.write(content, offset, byteCount);
            }
        };
    }

    /**
     * Returns a new request body that transmits the content of {@code file}.
     */
    public static RequestBody2 create(final MediaType2 contentType, final File file) {
        // The file is not opened here. Its length is read when contentLength is called, and its
        // bytes are read on each writeTo.
        if (file == null) throw new NullPointerException("content == null");

        return new RequestBody2() {
            @Override
            public MediaType2 contentType() {
                return contentType;
            }

            @Override
            public long contentLength() {
                return file.length();
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                Source source = null;
                try {
                    source = Okio.source(file);
                    sink.writeAll(source);
                } finally {
                    // Closes the source even if writeAll throws. The source is still null if
                    // opening the file failed.
                    Util.closeQuietly(source);
                }
            }
        };
    }

    /**
     * Returns the number of bytes that will be written to {@code out} in a call to {@link #writeTo},
     * or -1 if that count is unknown.
     */
    public long contentLength() throws IOException {
        // -1 means unknown; subclasses override this when the size is known.
        return -1;
    }

    /**
     * Writes the content of this request to {@code out}.
     */
    public abstract void writeTo(BufferedSink out) throws IOException;
}
