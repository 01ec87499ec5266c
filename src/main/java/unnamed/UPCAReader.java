/*
 * Decodes UPC-A barcodes by running an EAN-13 reader and keeping only results whose text starts
 * with '0'. That leading zero is dropped and the result is relabelled as UPC_A. Any other EAN-13
 * result is rejected with the shared PreallocatedException instance.
 */
package unnamed;

import java.util.Map;

/**
 * Implements decoding of the UPC-A format.
 */
public final class UPCAReader extends UPCEANReader {

  /**
   * Every decode path goes through this one EAN-13 reader, including the middle-digit step.
   */
  private final UPCEANReader ean13Reader = new EAN13Reader();

  @Override
  public Result decodeRow(int rowNumber, BitArray row, int[] startGuardRange, Map<DecodeHintType,?> hints)
      throws PreallocatedException2, PreallocatedException, ChecksumException {
    return maybeReturnResult(ean13Reader.decodeRow(rowNumber, row, startGuardRange, hints));
  }

  @Override
  public Result decodeRow(int rowNumber, BitArray row, Map<DecodeHintType,?> hints)
      throws PreallocatedException2, PreallocatedException, ChecksumException {
    return maybeReturnResult(ean13Reader.decodeRow(rowNumber, row, hints));
  }

  @Override
  public Result decode(BinaryBitmap image, Map<DecodeHintType,?> hints)
      throws PreallocatedException2, PreallocatedException {
    return maybeReturnResult(ean13Reader.decode(image, hints));
  }

  @Override
  BarcodeFormat getBarcodeFormat() {
    return BarcodeFormat.UPC_A;
  }

  @Override
  protected int decodeMiddle(BitArray row,
                             int[] startRange,
                             StringBuilder resultString) throws PreallocatedException2 {
    return ean13Reader.decodeMiddle(row, startRange, resultString);
  }

  /**
   * Example: EAN-13 text "0123456789012" becomes "123456789012" with the same result points. Text
   * beginning with '1' is rejected.
   */
  private static Result maybeReturnResult(Result result) throws PreallocatedException {
    String text = result.getText();
    if (text.charAt(0) == '0') {
      return new Result(text.substring(1), null, result.getResultPoints(), BarcodeFormat.UPC_A);
    } else {
      throw PreallocatedException.getInstance();
    }
  }

}
