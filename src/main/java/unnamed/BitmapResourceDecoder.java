/*
 * Turns a source that already holds a Bitmap into a pooled Bitmap resource, with no decoding and
 * no scaling.
 */
package unnamed;

import android.graphics.Bitmap;

public final class BitmapResourceDecoder implements ResourceDecoder<BitmapSource, Bitmap> {
    private final BitmapPool bitmapPool;
    
    public BitmapResourceDecoder(BitmapPool bitmapPool) {
        this.bitmapPool = bitmapPool;
    }
    
    @Override
    public boolean handles(BitmapSource source, RequestOptions2 options) {
        // Accepts every source, whatever the options.
        return true;
    }
    
    @Override
    public Resource<Bitmap> decode(BitmapSource source, int width, int height, RequestOptions2 options) {
        // Width, height and options are not consulted; the bitmap is passed on at its own size.
        Bitmap bitmap=  source.getBitmap();
        return BitmapResource.obtain(bitmap, bitmapPool);
    }
}
