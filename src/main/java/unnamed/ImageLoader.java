/*
 * Lets the picker load an image path into an ImageView at a requested size, and pause, resume or
 * clear the loader's requests and cache for a context.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

/**
 * The picker's image loader (ImagePicker.getImageLoader()).
 */
public interface ImageLoader {

    void load(Activity context, String path, ImageView iv, int width, int height);

    void pauseRequests(Context context);

    void resumeRequests(Context context);

    void clearCache(Context context);
}
