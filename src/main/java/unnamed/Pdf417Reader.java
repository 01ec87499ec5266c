/*
 * Decodes PDF417 barcodes from a binary image. The detector finds one or more symbols, each
 * described by eight points. decodeAll decodes each symbol into a ReaderResult that carries the
 * error-correction level and, when present, extra metadata. Width bounds taken from the points are
 * passed to the decoder. decode keeps only the first result and reports a missing result with a
 * shared exception.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class Pdf417Reader implements ImageReader {
    @Override
    public void reset() {
    }

    /**
     * Requests a single symbol (multiple is false). When nothing decodes, it throws the
     * preallocated exception instead of returning null.
     */
    @Override
    public ReaderResult decode(BinaryBitmap image, Map<DecodeHintType, ?> hints) throws PreallocatedException2, PreallocatedException, ChecksumException {
        ReaderResult[] result = decodeAll(image, hints, false);
        if (result == null || result.length == 0 || result[0] == null) {
            throw PreallocatedException2.getInstance();
        }
        return result[0];
    }

    private static ReaderResult[] decodeAll(BinaryBitmap image, Map<DecodeHintType, ?> hints, boolean multiple) throws PreallocatedException2, PreallocatedException, ChecksumException {
        List<ReaderResult> results = new ArrayList<>();
        DetectorResult detectorResult = Pdf417Detector.detect(image, hints, multiple);
        for (ResultPoint[] points : detectorResult.getPoints()) {
            // Points 4 to 7 go to the decoder as corners. Points 0 to 3 are used only in the width
            // bounds and in the result's point array.
            DecoderResult decoderResult = Pdf417Decoder.decode(detectorResult.getBits(), points[4], points[5], points[6], points[7], minWidth(points), maxWidth(points));
            ReaderResult result = new ReaderResult(decoderResult.getText(), decoderResult.getRawBytes(), points, BarcodeFormat.PDF_417);
            result.putMetadata(ResultMetadataType.ERROR_CORRECTION_LEVEL, decoderResult.getErrorCorrectionLevel());
            // The decoder's extra data is cast to UploadSegment. When it is null, no extra
            // metadata is stored.
            UploadSegment pdf417ResultMetadata = (UploadSegment) decoderResult.getOther();
            if (pdf417ResultMetadata != null) {
                result.putMetadata(ResultMetadataType.PDF417_EXTRA_METADATA, pdf417ResultMetadata);
            }
            results.add(result);
        }
        return results.toArray(new ReaderResult[results.size()]);
    }

    /**
     * A missing point counts as a width of 0, so it never raises maxWidth.
     */
    private static int xDifference(ResultPoint a, ResultPoint b) {
        if (a == null || b == null) {
            return 0;
        }
        return (int) Math.abs(a.getX() - b.getX());
    }

    /**
     * Same distance as xDifference, except that a missing point gives Integer.MAX_VALUE instead of
     * 0. minWidth uses this fallback.
     */
    private static int xDifferenceOrMax(ResultPoint a, ResultPoint b) {
        if (a == null || b == null) {
            return Integer.MAX_VALUE;
        }
        return (int) Math.abs(a.getX() - b.getX());
    }

    /**
     * Takes the widest of four horizontal spans. The 6–2 and 7–3 spans are scaled by 17/18 in
     * integer math, so a span of 180 counts as 170.
     */
    private static int maxWidth(ResultPoint[] points) {
        return Math.max(Math.max(xDifference(points[0], points[4]), (xDifference(points[6], points[2]) * 17) / 18), Math.max(xDifference(points[1], points[5]), (xDifference(points[7], points[3]) * 17) / 18));
    }

    /**
     * Takes the narrowest of the same four spans with the same scaling. For example, spans 100,
     * 180, 120 and 150 give min(100, 170, 120, 141) = 100.
     */
    private static int minWidth(ResultPoint[] points) {
        return Math.min(Math.min(xDifferenceOrMax(points[0], points[4]), (xDifferenceOrMax(points[6], points[2]) * 17) / 18), Math.min(xDifferenceOrMax(points[1], points[5]), (xDifferenceOrMax(points[7], points[3]) * 17) / 18));
    }
}
