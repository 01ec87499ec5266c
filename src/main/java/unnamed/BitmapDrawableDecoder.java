/*
 * Turns a decoder that yields Bitmaps into one that yields BitmapDrawables. Both handles and
 * decode are passed to the wrapped decoder, and each decoded bitmap is wrapped in a drawable
 * resource built with the given Resources and BitmapPool.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import java.io.IOException;

public class BitmapDrawableDecoder<DataType> implements ResourceDecoder<DataType, BitmapDrawable> {
    private final BitmapPool bitmapPool;
    private final ResourceDecoder<DataType, Bitmap> decoder;
    private final Resources resources;

    public BitmapDrawableDecoder(Resources resources, BitmapPool bitmapPool, ResourceDecoder<DataType, Bitmap> decoder) {
        this.resources = Preconditions.checkNotNull(resources);
        this.bitmapPool = Preconditions.checkNotNull(bitmapPool);
        this.decoder = Preconditions.checkNotNull(decoder);
    }

    @Override
    public boolean handles(DataType source, RequestOptions2 requestOptions2) throws IOException {
        return this.decoder.handles(source, requestOptions2);
    }

    @Override
    public Resource<BitmapDrawable> decode(DataType source, int width, int height, RequestOptions2 requestOptions2) throws IOException {
        Resource<Bitmap> bitmapResource = this.decoder.decode(source, width, height, requestOptions2);
        // A null result from the wrapped decoder is returned as null; otherwise only the bitmap is
        // taken out of its resource and wrapped again together with the pool.
        return bitmapResource == null?null: BitmapDrawableResource.createWithPool(this.resources, this.bitmapPool, bitmapResource.get());
    }
}
