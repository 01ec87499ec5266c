/*
 * Wraps one Bitmap as a Resource that hands out BitmapDrawables, reports the bitmap's byte size
 * and gives the bitmap back to a BitmapPool on recycle. The create factory takes the Resources and
 * the Glide pool from a Context, while createWithPool lets a caller supply both directly.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

public class BitmapDrawableResource implements Resource<BitmapDrawable>, Initializable {
  private final Resources resources;
  private final BitmapPool bitmapPool;
  private final Bitmap bitmap;

  @Override
  public BitmapDrawable get() {
    return createDrawable();
  }

  public static BitmapDrawableResource create(Context context, Bitmap bitmap) {
    return createWithPool(context.getResources(), Glide.get(context).getBitmapPool(), bitmap);
  }

  public static BitmapDrawableResource createWithPool(Resources resources, BitmapPool bitmapPool, Bitmap bitmap) {
    return new BitmapDrawableResource(resources, bitmapPool, bitmap);
  }

  BitmapDrawableResource(Resources resources, BitmapPool bitmapPool, Bitmap bitmap) {
    this.resources = Preconditions.checkNotNull(resources);
    this.bitmapPool = Preconditions.checkNotNull(bitmapPool);
    this.bitmap = Preconditions.checkNotNull(bitmap);
  }

  @Override
  public Class<BitmapDrawable> getResourceClass() {
    return BitmapDrawable.class;
  }

  public BitmapDrawable createDrawable() {
    return new BitmapDrawable(resources, bitmap);
  }

  @Override
  public int getSize() {
    // The size is the bitmap's byte count as Util computes it, not the drawable's.
    return Util.getBitmapByteSize(bitmap);
  }

  @Override
  public void recycle() {
    // The bitmap goes back to the pool, but drawables already returned by get() still point at it.
    bitmapPool.put(bitmap);
  }

  @Override
  public void initialize() {
    // prepareToDraw lets the platform ready the bitmap before its first draw.
    bitmap.prepareToDraw();
  }
}
