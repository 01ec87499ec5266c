/*
 * Meets the BitmapPool contract with no pooling: each request allocates a fresh bitmap, and each
 * returned one is recycled at once.
 */
package unnamed;

import android.graphics.Bitmap;
import android.support.annotation.NonNull;

/**
 * 内用默认的实现
 */
public class BitmapPoolAdapter implements BitmapPool {

  /**
   * Callers must not touch the bitmap after put, because it is recycled here.
   */
  @Override
  public void put(Bitmap bitmap) {
    //这里直接回收就好了
    bitmap.recycle();
  }

  @NonNull
  @Override
  public Bitmap getBitmap(int width, int height, Bitmap.Config config) {
    return Bitmap.createBitmap(width, height, config);
  }

  @NonNull
  @Override
  public Bitmap getDirtyOrNewBitmap(int width, int height, Bitmap.Config config) {
    return getBitmap(width, height, config);
  }

  /**
   * Nothing is held, so there is nothing to clear or trim.
   */
  @Override
  public void clearMemory() {

  }

  @Override
  public void trimMemory(int level) {

  }
}
