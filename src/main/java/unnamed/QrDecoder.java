/*
 * Decodes a QR bit matrix: it reads the version and raw codewords, splits them into
 * error-correction blocks, repairs each with Reed-Solomon over GF(256), and hands the combined
 * data bytes to BitStreamDecoder.
 */
package unnamed;

public final class QrDecoder {

  /**
   * Built once and reused for every block.
   */
  private final ReedSolomonDecoder rsDecoder;

  public QrDecoder() {
    rsDecoder = new ReedSolomonDecoder(QrGaloisField.FIELD_256);
  }

  public DecoderResult decode(BitMatrix bits) throws PreallocatedException, ChecksumException {
    MatrixParser parser = new MatrixParser(bits);
    QrVersion version = parser.readVersion();
    byte[] codewords = parser.readCodewords();

    DataBlock2[] dataBlocks = DataBlock2.getDataBlocks(codewords, version);
    int dataBlocksCount = dataBlocks.length;
    int totalBytes = 0;
    for (DataBlock2 db : dataBlocks) {
      totalBytes += db.getNumDataCodewords();
    }
    byte[] resultBytes = new byte[totalBytes];

    for (int j = 0; j < dataBlocksCount; j++) {
      DataBlock2 dataBlock = dataBlocks[j];
      byte[] codewordBytes = dataBlock.getCodewords();
      int numDataCodewords = dataBlock.getNumDataCodewords();
      correctBlock(codewordBytes, numDataCodewords);
      for (int i = 0; i < numDataCodewords; i++) {
        // Byte i of block j is stored at i × block count + j; two blocks of 3 bytes fill 0, 2, 4
        // and 1, 3, 5.
        resultBytes[i * dataBlocksCount + j] = codewordBytes[i];
      }
    }

    return BitStreamDecoder.decode(resultBytes);
  }

  /**
   * Corrects one block in place and writes back only its data bytes. Bytes are widened with & 0xFF
   * to 0–255, and a decoding failure becomes a ChecksumException.
   */
  private void correctBlock(byte[] codewordBytes, int numDataCodewords) throws ChecksumException {

    int numCodewords = codewordBytes.length;
    int[] codewordsInts = new int[numCodewords];
    int i = 0;
    for (; i < numCodewords; i++) {
      codewordsInts[i] = codewordBytes[i] & 0xFF;
    }
    int numECCodewords = codewordBytes.length - numDataCodewords;

    try {
      rsDecoder.decode(codewordsInts, numECCodewords);
    } catch (ProductException u) {
      throw ChecksumException.getInstance();
    }

    for (i = 0; i < numDataCodewords; i++) {
      codewordBytes[i] = (byte) codewordsInts[i];
    }
  }
}
