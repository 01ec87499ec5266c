package unnamed;

/**
 * <p>Implements decoding of the EAN-13 {@link BarcodeFormat#EAN_13} format.</p>
 */
public final class Ean13Reader extends EanUpcBarcodeReader {

  static final int[] FIRST_DIGIT_ENCODINGS = {
      0x00, 0x0B, 0x0D, 0x0E, 0x13, 0x19, 0x1C, 0x15, 0x16, 0x1A
  };

  /**
   * Reused across calls so no array is allocated per row; decodeRow clears it first.
   */
  private final int[] decodeCounters;

  public Ean13Reader() {
    decodeCounters = new int[4];
  }

  @Override
  protected int decodeRow(BitArray row, int[] startRange, StringBuilder resultString)
      throws PreallocatedException2 {

    int[] counters = decodeCounters;
    counters[0] = 0;
    counters[1] = 0;
    counters[2] = 0;
    counters[3] = 0;
    int end = row.getSize();
    int rowOffset = startRange[1];

    int lgPatternFound = 0;

    // Left half: each digit may use an L or a G pattern. bestMatch 0-9 is L and 10-19 is G, so %
    // 10 gives the digit and bit (5 - x) records a G. For example, G on the first digit sets 0x20
    // and G on the sixth sets 0x01.
    for (int x = 0; x < 6 && rowOffset < end; x++) {
      int bestMatch = decodeDigit(row, counters, rowOffset, lAndGPatterns);
      resultString.append((char) ('0' + bestMatch % 10));
      // The four bar and space widths add up to the digit's width, which moves the offset to the
      // next digit.
      for (int counter : counters) {
        rowOffset += counter;
      }
      if (bestMatch >= 10) {
        lgPatternFound |= 1 << (5 - x);
      }
    }

    // Runs before the right half is appended, and inserts at index 0, so the implied digit comes
    // first. With all 12 digits found, the result has 13 characters.
    determineFirstDigit(resultString, lgPatternFound);

    int[] middleRange = findGuardPattern(row, rowOffset, true, MIDDLE_PATTERN);
    rowOffset = middleRange[1];

    // The right half uses only L patterns, so bestMatch is the digit itself.
    for (int x = 0; x < 6 && rowOffset < end; x++) {
      int bestMatch = decodeDigit(row, counters, rowOffset, L_PATTERNS);
      resultString.append((char) ('0' + bestMatch));
      for (int counter : counters) {
        rowOffset += counter;
      }
    }

    // Offset just past the last decoded digit.
    return rowOffset;
  }

  @Override
  BarcodeFormat getBarcodeFormat() {
    return BarcodeFormat.EAN_13;
  }

  /**
   * Based on pattern of odd-even ('L' and 'G') patterns used to encoded the explicitly-encoded
   * digits in a barcode, determines the implicitly encoded first digit and adds it to the
   * result string.
   *
   * @param resultString string to insert decoded first digit into
   * @param lgPatternFound int whose bits indicates the pattern of odd/even L/G patterns used to
   *  encode digits
   * @throws PreallocatedException2 if first digit cannot be determined
   */
  private static void determineFirstDigit(StringBuilder resultString, int lgPatternFound)
      throws PreallocatedException2 {
    // No matching pattern throws the shared preallocated exception instead of creating a new one.
    for (int d = 0; d < 10; d++) {
      if (lgPatternFound == FIRST_DIGIT_ENCODINGS[d]) {
        resultString.insert(0, (char) ('0' + d));
        return;
      }
    }
    throw PreallocatedException2.getInstance();
  }

}
