/*
 * Reads a MaxiCode symbol only from a pure, axis-aligned image, signalled by the PURE_BARCODE
 * hint. The enclosing rectangle of black pixels is sampled into a 30 by 33 module grid. The grid
 * is decoded by Decoder, and the result carries no points plus the error-correction level when
 * there is one.
 */
package unnamed;

import java.util.Map;

public final class MaxiCodeReader implements ImageReader {

  /**
   * Shared empty array, because this reader does not report symbol location points.
   */
  private static final ResultPoint[] NO_POINTS = new ResultPoint[0];

  private final Decoder decoder = new Decoder();

  @Override
  public ScanResult decode(BinaryBitmap image, Map<DecodeHintType,?> hints)
      throws PreallocatedException2, ChecksumException, PreallocatedException {

    // Both a null map and a map without PURE_BARCODE are rejected.
    if (hints == null || !hints.containsKey(DecodeHintType.PURE_BARCODE)) {
      throw PreallocatedException2.getInstance();
    }
    BitMatrix bits = extractBits(image.getBlackMatrix());
    DecoderResult decoderResult = decoder.decode(bits, hints);
    ResultPoint[] points = NO_POINTS;
    ScanResult result = new ScanResult(decoderResult.getText(),
                                         decoderResult.getRawBytes(),
                                         points,
                                         BarcodeFormat.MAXICODE);
    String ecLevel = decoderResult.getECLevel();
    if (ecLevel != null) {
      result.putMetadata(ResultMetadataType.ERROR_CORRECTION_LEVEL, ecLevel);
    }
    return result;
  }

  @Override
  public void reset() {
    // do nothing
  }

  
  private static BitMatrix extractBits(BitMatrix image)
      throws PreallocatedException2 {
    int[] enclosingRectangle = image.getEnclosingRectangle();
    if (enclosingRectangle == null) {
      throw PreallocatedException2.getInstance();
    }

    int left = enclosingRectangle[0];
    int top = enclosingRectangle[1];
    int width = enclosingRectangle[2];
    int height = enclosingRectangle[3];

    // The grid is 30 modules wide and 33 high.
    BitMatrix bits = new BitMatrix(30, 33);
    for (int y = 0; y < 33; y++) {
      // Samples the middle of each row band; for height 66, row 0 reads top + 1.
      int iy = top + (y * height + height / 2) / 33;
      for (int x = 0; x < 30; x++) {
        // odd rows are shifted right by half a module
        int ix = left + Math.min((x * width + width / 2 + (y & 0x01) * width / 2) / 30, width - 1);
        if (image.get(ix, iy)) {
          bits.set(x, y);
        }
      }
    }
    return bits;
  }

}
