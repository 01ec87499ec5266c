/*
 * Model loader that turns video URIs into InputStream loads backed by VideoFrameFetcher. The
 * Factory holds a Context and builds a loader from it. handles accepts only URIs that
 * MediaUriUtils reports as video. buildLoadData then returns load data, keyed by a UriModelKey,
 * only when the size fits and the frame option is exactly -1.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.Nullable;

import java.io.InputStream;

public class VideoFrameModelLoader implements ModelLoader<Uri, InputStream> {

  @Override
  public boolean handles(Uri uri) {
    return MediaUriUtils.isVideoUri(uri);
  }

  public static class Factory implements ModelLoaderFactory<Uri, InputStream> {
    private final Context context;

    public Factory(Context context) {
      this.context = context;
    }

    @Override
    public ModelLoader<Uri, InputStream> build(
        MultiModelLoaderFactory multiFactory) {
      return new VideoFrameModelLoader(context);
    }
  }

  private final Context context;

  VideoFrameModelLoader(Context context) {
    // Keeps the application context, so the loader does not hold on to an Activity.
    this.context = context.getApplicationContext();
  }

  @Override
  @Nullable
  public LoadData<InputStream> buildLoadData(Uri uri, int width, int height,
      RequestOptions2 RequestOptions2) {
    // A null result tells the caller this loader cannot serve the request, for example when the
    // size fails fitsWithin.
    LoadData<InputStream> result = null;
    if (MediaUriUtils.fitsWithin(width, height) && isFrameUnspecified(RequestOptions2)) {
      result = new LoadData<>(new UriModelKey(uri), VideoFrameFetcher.create(context, uri));
    }
    return result;
  }

  private boolean isFrameUnspecified(RequestOptions2 options) {
    Long frameTime = options.get(VideoOptions.FRAME_OPTION);
    // An absent option counts as specified, so a request without it is declined and only an
    // explicit -1 passes; the null check also keeps a null Long from being unboxed.
    return frameTime != null && frameTime == -1L;
  }
}
