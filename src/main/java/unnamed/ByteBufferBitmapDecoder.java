/*
 * Decodes bitmaps from byte buffers by handing all work to the downsampler passed into the
 * constructor. The handles() method asks the downsampler whether it can decode the buffer. The
 * decode() method wraps the buffer as an input stream and passes the requested size and options
 * on.
 */
package unnamed;

import android.graphics.Bitmap;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * A {@link ResourceDecoder} that decodes {@link android.graphics.Bitmap}s from {@link
 * java.nio.ByteBuffer}s using
 * {@link Downsampler}.
 */
public class ByteBufferBitmapDecoder implements ResourceDecoder<ByteBuffer, Bitmap> {
    private final Downsampler downsampler;

    public ByteBufferBitmapDecoder(Downsampler downsampler) {
        this.downsampler = downsampler;
    }

    @Override
    public boolean handles(ByteBuffer source, RequestOptions2 options) throws IOException {
        return downsampler.handles(source);
    }

    @Override
    public Resource<Bitmap> decode(ByteBuffer source, int width, int height, RequestOptions2 options) throws IOException {
        // The downsampler reads from streams, so the buffer is exposed as one first.
        InputStream is = ByteBufferUtil.toStream(source);
        return downsampler.decode(is, width, height, options);
    }
}
