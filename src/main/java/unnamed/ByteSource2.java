/*
 * Declares a byte source contract that extends ByteSource with option selection, exhaustion
 * checks, skipping, byte-count requirements, peeking, searching and range comparison. It also
 * declares typed reads of shorts, ints, longs, single bytes, lines, charset-decoded strings and
 * byte arrays. Every lookahead and read method declares IOException, while the stream view and
 * timeout accessor do not.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;

public interface ByteSource2 extends ByteSource {

    long select(SelectOptions SelectOptions) throws IOException;

    /**
     * Returns true if there are no more bytes in this source.
     */
    boolean exhausted() throws IOException;

    void skip(long byteCount) throws IOException;

    void require(long byteCount) throws IOException;

    boolean request(long byteCount) throws IOException;

    Buffer2 peekSource(long byteCount) throws IOException;

    long indexOf(byte b) throws IOException;

    boolean rangeEquals(long offset, Buffer2 bytes) throws IOException;

    InputStream inputStream();

    Timeout timeout2();

    short readShort() throws IOException;

    short readShortLe() throws IOException;

    String readUtf8Line() throws IOException;

    int readInt() throws IOException;

    int  readIntLe()  throws IOException;

    long readLong() throws IOException;

    byte readByte() throws IOException;

    String readString(Charset charset) throws IOException;

    byte[] readByteArray(long byteCount) throws IOException;

    byte[] readAllBytes() throws IOException;
}
