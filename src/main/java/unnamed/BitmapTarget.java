/*
 * Image target that casts each resource it receives to a Bitmap and sets that Bitmap on the
 * ImageView.
 */
package unnamed;

import android.graphics.Bitmap;
import android.widget.ImageView;

public class BitmapTarget extends ImageViewAnimatableTarget {
  @Override protected void setResource(Object resource) {
    setBitmap((Bitmap) resource);
  }

  public BitmapTarget(ImageView view) {
    super(view);
  }

  protected void setBitmap(Bitmap resource) {
    ((ImageView) view).setImageBitmap(resource);
  }
}
