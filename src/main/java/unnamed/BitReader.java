/*
 * Reads bit fields of 1 to 32 bits from a byte array, most significant bit first. It tracks a byte
 * index and a bit position within that byte, so consecutive reads continue where the last one
 * stopped.
 */
package unnamed;

public final class BitReader {

  private final byte[] data;

  private int byteOffset;
  private int bitOffset;

  public BitReader(byte[] bytes) {
    data = bytes;
  }

  public int getBitOffset() {
    return bitOffset;
  }

  public int getByteOffset() {
    return byteOffset;
  }

  /**
   * Finishes any partly read byte first, then takes whole bytes, then the top bits of the next
   * byte. For example, with {0xB4} and readBits(3), the mask is 0xE0 and 0xB4 & 0xE0 = 0xA0.
   * Shifting right by 5 gives 5, and bitOffset becomes 3.
   */
  public int readBits(int n) {
    if (n < 1 || n > 32 || n > available()) {
      throw new IllegalArgumentException(String.valueOf(n));
    }
    // Read top bits.
    int result = 0;
    if (bitOffset > 0) {
      int bitsLeft = 8 - bitOffset;
      int toRead = n < bitsLeft ? n : bitsLeft;
      int bitsToNotRead = bitsLeft - toRead;
      int mask = (255 >> (8 - toRead)) << bitsToNotRead;
      result = (data[byteOffset] & mask) >> bitsToNotRead;
      n -= toRead;
      bitOffset += toRead;
      if (bitOffset == 8) {
        bitOffset = 0;
        byteOffset++;
      }
    }
    if (n > 0) {
      while (n >= 8) {
        result = (result << 8) | (data[byteOffset] & 0xFF);
        byteOffset++;
        n -= 8;
      }
      if (n > 0) {
        int bitsToNotRead = 8 - n;
        int mask = (255 >> bitsToNotRead) << bitsToNotRead;
        result = (result << n) | ((data[byteOffset] & mask) >> bitsToNotRead);
        bitOffset += n;
      }
    }
    return result;
  }

  public int available() {
    // Bits left = 8 * (remaining bytes) - bits already used in the current byte.
    return 8 * (data.length - byteOffset) - bitOffset;
  }

}
