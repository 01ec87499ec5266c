package unnamed;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

/**
 * Every method starts from UVEdbw69C30UU with the given context.
 */
public class ImageLoaderImpl implements ImageLoader {


    @Override
    public void load(Activity context, String path, ImageView iv, int width, int height) {
        // width and height are not passed on. Only path and iv reach the loader.
        UVEdbw69C30UU.UVqgZSyjGOVNU(context).UVZv4WpY0X7HU(path).UVqgZSyjGOVNU(iv);
    }

    @Override
    public void pauseRequests(Context context){
        UVEdbw69C30UU.UVPGbBZt5NUvU(context).UVaG6p5uD2qzU();
    }
    @Override
    public void resumeRequests(Context context){
        UVEdbw69C30UU.UVY68RCP7lXbU(context).UVTpaFuMmbHkU();
    }
    @Override
    public void clearCache(Context context){
        UVEdbw69C30UU.UVY68RCP7lXbU(context).UVDHHdslt4SqU();
    }
}
