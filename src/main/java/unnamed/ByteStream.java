/*
 * Abstract byte source and sink whose subclasses supply read and write; the buffer, available and
 * length hooks default to no-op, null, 0 and -1, and readFully loops over read to fill an exact
 * count.
 */
package unnamed;

public abstract class ByteStream {


    public abstract int read(byte[] buffer, int offset, int length) throws ApiException2;


    public void setBufferSize(int preloadSafeguardSize) {

    }


    public byte[] getBuffer() {
        return null;
    }


    public int available() {
        return 0;
    }

    public abstract void write(byte[] data, int offset, int length) throws ApiException2;


    public int getLength() {
        return -1;
    }

    /**
     * A read of 0 or less throws, e.g. asking for 10 and getting 6 then 0 reports only 6; a length
     * of 0 returns 0 without calling read.
     */
    public int readFully(byte[] buffer, int offset, int byteLength) throws ApiException2 {
        int totalRead = 0;
        int bytesRead;
        while (totalRead < byteLength) {
            bytesRead = read(buffer, offset + totalRead, byteLength - totalRead);
            if (bytesRead <= 0) {
                throw new ApiException2("Cannot read. Remote side has closed. Tried to read " + byteLength + " bytes, but only got " + totalRead + " bytes.");
            }
            totalRead += bytesRead;
        }
        return totalRead;
    }
}
