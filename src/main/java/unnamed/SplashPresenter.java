/*
 * Fetches splash-ad settings and keeps a local copy of the ad and its image. loadSettings runs
 * handleSettings as a side step on each result before the subscriber sees it. handleSettings
 * clears the cached ad, reuses the stored image file when the URL matches, or downloads and saves
 * the image and caches the ad only once the file is written. getSource reads back whatever was
 * last cached.
 */
package unnamed;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipeline;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.valtelin.huifenxiang.App;
import com.valtelin.huifenxiang.main.api.SystemService;

import java.io.File;
import java.util.Date;
import java.util.Map;
import rx.Subscriber;
import rx.functions.Action1;

public class SplashPresenter implements RequestService {

    private PreferenceSource splashRepository = AppPreferences.getInstance(App.getContext());

    @Override
    public void loadSettings(Map<String, String> map, Subscriber subscriber) {
        // The request body is built from code 382 and the map; failures pass through
        // RetryWithDelay(3, 500) before reaching the subscriber.
        RequestHelper.subscribe(SystemService.getSystemApi()
                .loadSettings(RequestHelper.buildRequest(382, map))
                .retryWhen(new RetryWithDelay(3, 500))
                .doOnNext(new Action1<SplashAdWrapper>() {
                    @Override
                    public void call(SplashAdWrapper o) {
                        onSettingsLoaded(o);
                    }

                    public void onSettingsLoaded(final SplashAdWrapper settingsBean) {
                        handleSettings(settingsBean);
                    }
                }), subscriber);
    }

    private void handleSettings(final SplashAdWrapper settingsBean) {
        // No ad or no image URL clears the cached ad by saving null.
        if (settingsBean == null || settingsBean.getSplashAdBean() == null || TextUtils.isEmpty(settingsBean.getSplashAdBean().getImageUrl())) {
            cacheSplash(null);
            return;
        }
        // parseTimes runs before either branch caches the ad.
        settingsBean.getSplashAdBean().parseTimes();
        AdInfo cacheAd = splashRepository.getSplashAd();
        // The stored file is reused only when the cached URL equals the new one and its path is
        // set and still exists on disk; any mismatch forces a download.
        if (cacheAd == null || cacheAd.getImageUrl() == null || !cacheAd.getImageUrl().equals(settingsBean.getSplashAdBean().getImageUrl())
                || TextUtils.isEmpty(cacheAd.getImagePath()) || !new File(cacheAd.getImagePath()).exists()) {
            FileUtil.downloadImage(settingsBean.getSplashAdBean().getImageUrl(), new BaseBitmapDataSubscriber() {
                @Override
                protected void onNewResultImpl(Bitmap bitmap) {
                    // The file goes in the app cache directory, named by the current date in
                    // DateFormats.DATE_FORMAT plus "_splash_img." and the extension taken from the
                    // URL.
                    String path = App.getContext().getCacheDir().getAbsolutePath() + "/" + DateFormats.DATE_FORMAT.format(new Date()) +
                            "_splash_img." + FileUtil.getFileExtension(settingsBean.getSplashAdBean().getImageUrl());
                    boolean result = FileUtil.saveBitmap(bitmap, path);
                    // The ad is cached only when the bitmap was written, so a stored path points
                    // at a saved file; that file is then prefetched into Fresco's disk cache.
                    if (result) {
                        settingsBean.getSplashAdBean().setImagePath(path);
                        cacheSplash(settingsBean.getSplashAdBean());
                        ImageRequest imageRequest = ImageRequestBuilder
                                .newBuilderWithSource(CommonUtils.getFileUri(path))
                                .build();
                        ImagePipeline imagePipeline = Fresco.getImagePipeline();
                        imagePipeline.prefetchToDiskCache(imageRequest, App.getContext());
                    }
                }

                @Override
                protected void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {

                }
            });
        } else {
            // URL unchanged and file present: the new ad data is cached with the old image path
            // and nothing is downloaded.
            settingsBean.getSplashAdBean().setImagePath(cacheAd.getImagePath());
            cacheSplash(settingsBean.getSplashAdBean());
        }
    }

    public void cacheSplash(AdInfo splashAdBean) {
        splashRepository.saveSplashAd(splashAdBean);
    }

    @Override
    public AdInfo getSource() {
        return splashRepository.getSplashAd();
    }
}
