/*
 * Decodes a barcode image by trying a list of format readers in turn and returning the first
 * result. setHints builds that list from the POSSIBLE_FORMATS and TRY_HARDER hints. decode(image,
 * hints) rebuilds the list on every call, while decode(image) builds the default list only if none
 * exists yet and then reuses it. When no reader succeeds, a shared PreallocatedException2 instance
 * is thrown.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;

public final class MultiFormatReader implements ImageReader {
    private Map<DecodeHintType, ?> hints;
    /**
     * Null until setHints first runs; the order of the array is the order in which decoding is
     * tried.
     */
    private ImageReader[] readers;

    @Override
    public Result decode(BinaryBitmap image, Map<DecodeHintType, ?> hints) throws PreallocatedException2 {
        setHints(hints);
        return decodeInternal(image);
    }

    public Result decode(BinaryBitmap image) throws PreallocatedException2 {
        // Keeps any readers and hints set earlier instead of resetting them to defaults.
        if (this.readers == null) {
            setHints(null);
        }
        return decodeInternal(image);
    }

    public void setHints(Map<DecodeHintType, ?> hints) {
        boolean addOneDReader = false;
        this.hints = hints;
        boolean tryHarder = hints != null && hints.containsKey(DecodeHintType.TRY_HARDER);
        Collection<BarcodeFormat> possibleFormats = hints == null ? null : (Collection) hints.get(DecodeHintType.POSSIBLE_FORMATS);
        Collection<ImageReader> readers = new ArrayList();
        if (possibleFormats != null) {
            // Any one of these one-dimensional formats is enough to add a single
            // MultiFormatOneDReader, which gets the same hints.
            if (possibleFormats.contains(BarcodeFormat.UPC_A) || possibleFormats.contains(BarcodeFormat.UPC_E) || possibleFormats.contains(BarcodeFormat.EAN_13) || possibleFormats.contains(BarcodeFormat.EAN_8) || possibleFormats.contains(BarcodeFormat.CODABAR) || possibleFormats.contains(BarcodeFormat.CODE_39) || possibleFormats.contains(BarcodeFormat.CODE_93) || possibleFormats.contains(BarcodeFormat.CODE_128) || possibleFormats.contains(BarcodeFormat.ITF) || possibleFormats.contains(BarcodeFormat.RSS_14) || possibleFormats.contains(BarcodeFormat.RSS_EXPANDED)) {
                addOneDReader = true;
            }
            // TRY_HARDER moves the 1D reader from first place to last. For example, with formats
            // {QR_CODE, EAN_13} the list is [1D, QR] without TRY_HARDER and [QR, 1D] with it.
            if (addOneDReader && !tryHarder) {
                readers.add(new MultiFormatOneDReader(hints));
            }
            if (possibleFormats.contains(BarcodeFormat.QR_CODE)) {
                readers.add(new QRCodeReader());
            }
            if (possibleFormats.contains(BarcodeFormat.DATA_MATRIX)) {
                readers.add(new DataMatrixReader());
            }
            if (possibleFormats.contains(BarcodeFormat.AZTEC)) {
                readers.add(new AztecReader());
            }
            if (possibleFormats.contains(BarcodeFormat.PDF_417)) {
                readers.add(new Pdf417Reader());
            }
            if (possibleFormats.contains(BarcodeFormat.MAXICODE)) {
                readers.add(new MaxiCodeReader());
            }
            if (addOneDReader && tryHarder) {
                readers.add(new MultiFormatOneDReader(hints));
            }
        }
        // Reached with null hints, with no POSSIBLE_FORMATS, or with formats that match none of
        // the checks above, and then all readers are tried, with the same 1D placement rule.
        if (readers.isEmpty()) {
            if (!tryHarder) {
                readers.add(new MultiFormatOneDReader(hints));
            }
            readers.add(new QRCodeReader());
            readers.add(new DataMatrixReader());
            readers.add(new AztecReader());
            readers.add(new Pdf417Reader());
            readers.add(new MaxiCodeReader());
            if (tryHarder) {
                readers.add(new MultiFormatOneDReader(hints));
            }
        }
        this.readers = (ImageReader[]) readers.toArray(new ImageReader[readers.size()]);
    }

    @Override
    public void reset() {
        if (this.readers != null) {
            for (ImageReader reader : this.readers) {
                reader.reset();
            }
        }
    }

    private Result decodeInternal(BinaryBitmap image) throws PreallocatedException2 {
        if (this.readers != null) {
            for (ImageReader reader : this.readers) {
                try {
                    // Each reader gets the hints stored by the last setHints call.
                    return reader.decode(image, this.hints);
                } catch (ReaderException e) {
                }
            }
        }
        // Thrown when readers is still null, when the array is empty, or when every reader failed.
        throw PreallocatedException2.getInstance();
    }
}
