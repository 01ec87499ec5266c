/*
 * Asks each Parser, in list order, for an image's type or orientation and returns the first answer
 * that isn't the "unknown" value (UNKNOWN, or -1 for orientation). A stream that can't mark is
 * wrapped in a RewindableInputStream and then marked once, so every parser reads from the same
 * starting point. ByteBuffer input goes to each parser with no rewinding step here.
 */
package unnamed;

import android.support.annotation.Nullable;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

public final class ImageTypeDetector {

    public static Parser.ImageType getType(List<Parser> parsers, @Nullable InputStream inputStream, ComponentHost byteArrayPool) throws IOException {
        if (inputStream == null) {
            return Parser.ImageType.UNKNOWN;
        }
        // mark and reset below need mark support; the wrapper uses byteArrayPool for its
        // buffering.
        if (!inputStream.markSupported()) {
            inputStream = new RewindableInputStream(inputStream, byteArrayPool);
        }
        // allow up to 5 MB to be read before rewinding
        inputStream.mark(5242880);
        for (Parser parser : parsers) {
            try {
                Parser.ImageType imageType = parser.getType(inputStream);
                if (imageType != Parser.ImageType.UNKNOWN) {
                    return imageType;
                }
            } finally {
                // Runs on both the returning and the throwing path, so the next parser, or the
                // caller, starts from the marked position again.
                inputStream.reset();
            }
        }
        return Parser.ImageType.UNKNOWN;
    }

    public static Parser.ImageType getType(List<Parser> parsers, @Nullable ByteBuffer byteBuffer) throws IOException {
        if (byteBuffer == null) {
            return Parser.ImageType.UNKNOWN;
        }
        // If the list is empty or every parser answers UNKNOWN, the result is UNKNOWN.
        for (Parser parser : parsers) {
            Parser.ImageType imageType = parser.getType(byteBuffer);
            if (imageType != Parser.ImageType.UNKNOWN) {
                return imageType;
            }
        }
        return Parser.ImageType.UNKNOWN;
    }

    public static int getOrientation(List<Parser> parsers, @Nullable InputStream inputStream, ComponentHost byteArrayPool) throws IOException {
        if (inputStream == null) {
            return -1;
        }
        if (!inputStream.markSupported()) {
            inputStream = new RewindableInputStream(inputStream, byteArrayPool);
        }
        // allow up to 5 MB to be read before rewinding
        inputStream.mark(5242880);
        for (Parser parser : parsers) {
            try {
                // Unlike getType, each parser also receives byteArrayPool for its own reads.
                int orientation = parser.getOrientation(inputStream, byteArrayPool);
                if (orientation != -1) {
                    return orientation;
                }
            } finally {
                inputStream.reset();
            }
        }
        return -1;
    }
}
