package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * A factory responsible for producing an instance of the correct {@link ImageTarget}
 * for a given class of resource.
 */
public class ImageTargetFactory {

    @SuppressWarnings("unchecked")
    public <Z> ImageTarget<Z> buildTarget(ImageView view, Class<Z> clazz) {
        // Only Bitmap itself is matched here, while any Drawable subclass is accepted below.
        if (Bitmap.class.equals(clazz)) {
            return (ImageTarget<Z>) new BitmapTarget(view);
        } else if (Drawable.class.isAssignableFrom(clazz)) {
            return (ImageTarget<Z>) new DrawableTarget(view);
        } else {
            // Every other resource class is rejected rather than given a default target.
            throw new IllegalArgumentException("Unhandled class: " + clazz
                    + ", try .as*(Class).transcode(ResourceTranscoder)");
        }
    }
}
