/*
 * Reads the two-digit add-on that follows a UPC/EAN barcode. decodeMiddle decodes two digits
 * starting at the end of the start range and checks that their value mod 4 matches the parity
 * pattern. It returns where the add-on ends. decodeRow wraps the digits in a Result with two
 * points and issue-number metadata. The counters and resultBuffer fields are reused on every call,
 * so one instance cannot serve overlapping calls.
 */
package unnamed;

import java.util.EnumMap;
import java.util.Map;

/**
 * <p>Decodes 2-digit UPC/EAN extensions.</p>
 *
 */
final class UpcEanExtension2Reader {

  private final int[] counters = new int[4];
  private final StringBuilder resultBuffer = new StringBuilder();

  Result decodeRow(int rowNumber, BitArray row, int[] extensionStartRange) throws PreallocatedException2 {
    StringBuilder result = resultBuffer;
    // The shared buffer is cleared because it still holds the digits from the previous call.
    result.setLength(0);
    int end = decodeMiddle(row, extensionStartRange, result);
    String resultString = result.toString();

    Map<ResultMetadataType,Object> extensionData = extensionMetadata(resultString);

    Result extensionResult =
        new Result(resultString, 
            null, // no natural byte representation for these barcodes
            new Point2[]{new Point2((extensionStartRange[0] + extensionStartRange[1]) / 2.0f, (float) rowNumber),
                         new Point2((float) end, (float) rowNumber)},
            BarcodeFormat.UPC_EAN_EXTENSION);
    if (extensionData != null) {
      extensionResult.putAllMetadata(extensionData);
    }
    return extensionResult;
  }

  int decodeMiddle(BitArray row, int[] startRange, StringBuilder resultString) throws PreallocatedException2 {
    int[] counters = this.counters;
    // The counters are zeroed before decodeDigit fills them with four bar widths.
    counters[0] = 0;
    counters[1] = 0;
    counters[2] = 0;
    counters[3] = 0;
    int end = row.getSize();
    int rowOffset = startRange[1];

    int checkParity = 0;

    for (int x = 0; x < 2 && rowOffset < end; x++) {        
      // The code takes bestMatch % 10 as the digit and treats 10 or more as a G-parity pattern.
      int bestMatch = EanUpcBarcodeReader.decodeDigit(row, counters, rowOffset, EanUpcBarcodeReader.lAndGPatterns);
      resultString.append((char) ('0' + bestMatch % 10));
      for (int counter : counters) {
        // The offset moves past all four measured widths of the digit just read.
        rowOffset += counter;
      }
      if (bestMatch >= 10) {
        // This parses as 1 << (1 - x), so the first digit sets bit 1 and the second sets bit 0.
        // For example, G then L gives 2.
        checkParity |= 1 << 1 - x;
      }
      if (x != 1) {
        // Read off separator if not last
        rowOffset = row.getNextSet(rowOffset);
        rowOffset = row.getNextUnset(rowOffset);
      }
    }

    // The loop can stop after one digit if the row ends, and that case is rejected here.
    if (resultString.length() != 2) {
      throw PreallocatedException2.getInstance();
    }

    // For example, "34" gives 34 % 4 = 2, so it is accepted only when the first digit is G and the
    // second is L.
    if (Integer.parseInt(resultString.toString()) % 4 != checkParity) {
      throw PreallocatedException2.getInstance();
    }

    return rowOffset;
  }

  private static Map<ResultMetadataType,Object> extensionMetadata(String raw) {
    // decodeMiddle only returns after two digits, so this null branch is reached only from other
    // callers.
    if (raw.length() != 2) {
      return null;
    }
    Map<ResultMetadataType,Object> result = new EnumMap<>(ResultMetadataType.class);
    // Integer.valueOf drops a leading zero, so "07" is stored as 7.
    result.put(ResultMetadataType.ISSUE_NUMBER, Integer.valueOf(raw));
    return result;
  }
}
