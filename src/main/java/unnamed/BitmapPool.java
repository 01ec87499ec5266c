/*
 * Declares a pool of reusable bitmaps: callers get a non-null bitmap for a width, height and
 * config, return bitmaps with put, and clear or trim the pool.
 */
package unnamed;

import android.graphics.Bitmap;
import android.support.annotation.NonNull;

/**
 * Pool of different sized reusable {@link Bitmap}s.
 */
public abstract interface BitmapPool
{
    @NonNull
    abstract Bitmap getBitmap(int width, int height, Bitmap.Config config);

    @NonNull
    abstract Bitmap getDirtyOrNewBitmap(int width, int height, Bitmap.Config config);

    abstract void put(Bitmap bitmap);

    abstract void clearMemory();

    abstract void trimMemory(int level);
}
