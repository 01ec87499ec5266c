package unnamed;

import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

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

    /** The splash ad's download: the same decode as loadImage. */
    public static void downloadImage(String url, BaseBitmapDataSubscriber subscriber) {
        loadImage(url, subscriber);
    }

    /** The extension of url's last path segment without the dot ("a/b.png?x=1" gives "png"), or "". */
    public static String getFileExtension(String url) {
        String name = Uri.parse(url).getLastPathSegment();
        int dot = name == null ? -1 : name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot + 1);
    }

    /** Writes bitmap to path (PNG when the path says so, else JPEG); false when it could not. */
    public static boolean saveBitmap(Bitmap bitmap, String path) {
        try (FileOutputStream out = new FileOutputStream(path)) {
            return bitmap.compress(path.endsWith(".png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            return false;
        }
    }

    /** The local file at path, as the upload calls pick their pictures. */
    public static File getFile(String path) {
        return new File(path);
    }
}
