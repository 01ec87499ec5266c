/*
 * Implements ImageLoader with Glide: loading a path into an ImageView, pausing and resuming
 * requests, and clearing Glide's memory cache.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Every method starts from Glide with the given context.
 */
public class ImageLoaderImpl implements ImageLoader {


    @Override
    public void load(Activity context, String path, ImageView iv, int width, int height) {
        // width and height are not applied; Glide sizes the image from the target ImageView.
        Glide.with(context).load(path).into(iv);
    }

    @Override
    public void pauseRequests(Context context){
        Glide.with(context).pauseRequests();
    }
    @Override
    public void resumeRequests(Context context){
        Glide.with(context).resumeRequests();
    }
    @Override
    public void clearCache(Context context){
        Glide.get(context).clearMemory();
    }
}
