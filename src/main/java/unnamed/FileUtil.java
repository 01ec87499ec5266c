package unnamed;

import android.net.Uri;
import android.text.TextUtils;

import java.io.File;

import com.facebook.common.executors.CallerThreadExecutor;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.postprocessors.BlurPostProcessor;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

/**
 * Image loading through Fresco: blurred backgrounds and bitmaps handed to a subscriber.
 */
public class FileUtil {
    /**
     * Shows url in view blurred (radius up to 25, iterations passes); an empty url leaves the view
     * as it is.
     */
    public static void loadBlurImage(SimpleDraweeView view, String url, int iterations, int radius) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        ImageRequest request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url))
                .setPostprocessor(new BlurPostProcessor(radius, view.getContext(), iterations))
                .build();
        view.setController(Fresco.newDraweeControllerBuilder()
                .setOldController(view.getController())
                .setImageRequest(request)
                .build());
    }

    public static void loadBlur(SimpleDraweeView view, String url, int iterations, int radius) {
        loadBlurImage(view, url, iterations, radius);
    }

    /** Decodes url and hands the bitmap to subscriber (on the pipeline's thread). */
    public static void loadImage(String url, BaseBitmapDataSubscriber subscriber) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Fresco.getImagePipeline()
                .fetchDecodedImage(ImageRequest.fromUri(url), null)
                .subscribe(subscriber, CallerThreadExecutor.getInstance());
    }

    /** The local file at path, as the upload calls pick their pictures. */
    public static File getFile(String path) {
        return new File(path);
    }
}
