/*
 * Contract for decoding a BinaryBitmap into a Result using a hints map, plus reset.
 */
package unnamed;

import java.util.Map;

public interface ImageReader {

  Result decode(BinaryBitmap image, Map<DecodeHintType,?> hints) throws NotFoundException, ChecksumException, FormatException;

  void reset();

}
