/*
 * Immutable byte sequence: every factory and toByteArray copy the bytes, so the private array is
 * never shared with callers. Equality compares contents byte by byte, and the hash code is
 * computed once from the length and contents, then cached.
 */
package unnamed;

public final class ByteString {
    public static final ByteString EMPTY = new ByteString(new byte[0]);

    private final byte[] data;

    /**
     * Cached hash where 0 means not yet computed, which is why hashCode never stores 0.
     */
    private volatile int hashValue = 0;

    private ByteString(byte[] data) {
        this.data = data;
    }

    public static ByteString of(byte[] data) {
        return copyOfRange(data, 0, data.length);
    }

    public static ByteString copyOfRange(byte[] original, int offset, int length) {
        byte[] newData = new byte[length];
        System.arraycopy(original, offset, newData, 0, length);
        return new ByteString(newData);
    }

    public int size() {
        return data.length;
    }

    public byte[] toByteArray() {
        int length = data.length;
        byte[] newData = new byte[length];
        System.arraycopy(data, 0, newData, 0, length);
        return newData;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) return true;
        if (!(obj instanceof ByteString)) return false;
        ByteString that = (ByteString) obj;
        if (data.length != that.data.length) return false;

        for (int i = 0, size = data.length; i < size; i++) {
            if (data[i] != that.data[i]) return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int h = hashValue;
        if (h != 0)
            return h;
        byte[] data = this.data;
        // Seeds with the length, then folds in the signed bytes: for {1}, h starts at 1 and
        // becomes 31*1+1 = 32.
        h = data.length;
        for (byte b : data) {
            h = 31 * h + b;
        }
        if (h == 0) {
            h = 1;
        }
        hashValue = h;
        return h;
    }
}
