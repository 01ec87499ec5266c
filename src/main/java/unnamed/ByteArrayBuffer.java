/*
 * A read-only cursor over a window of a byte array. setBuffer or reset must run first, because
 * data starts null. read copies from position and advances position through setBufferSize, so
 * getLength always reports the bytes still left before limit. Writing is refused.
 */
package unnamed;

public final class ByteArrayBuffer extends ByteStream {
    private byte[] data;
    private int position;
    private int limit;

    @Override
    public int read(byte[] buffer, int base, int len) {
        // A request is cut to what remains: with limit 10 and position 6, asking for 8 copies 4
        // and returns 4. When nothing remains, nothing is copied and 0 is returned.
        int maxLen = getLength();
        if (len > maxLen) {
            len = maxLen;
        }
        if (len > 0) {
            System.arraycopy(data, position, buffer, base, len);
            setBufferSize(len);
        }
        return len;
    }

    @Override
    public void setBufferSize(int delta) {
        position += delta;
    }

    public void reset(byte[] buffer) {
        setBuffer(buffer, 0, buffer.length);
    }

    @Override
    public byte[] getBuffer() {
        return data;
    }

    @Override
    public int available() {
        return position;
    }

    @Override
    public void write(byte[] buffer, int offset, int count) {
        throw new UnsupportedOperationException("No writing allowed!");
    }

    @Override
    public int getLength() {
        return limit - position;
    }

    public void setBuffer(byte[] buffer, int offset, int length) {
        this.data = buffer;
        this.position = offset;
        // limit is an absolute index into the array, so the window [offset, offset + length) is
        // read from offset on.
        this.limit = offset + length;
    }
}
