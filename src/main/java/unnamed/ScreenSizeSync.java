/*
 * A lazily created singleton that reports the device's screen width and height to a
 * SplashPresenter, held as its RequestService. It also exposes that service's source as an AdInfo.
 */
package unnamed;

import com.valtelin.huifenxiang.App;

import java.util.HashMap;
import java.util.Map;

public class ScreenSizeSync {

    /**
     * Declared volatile so that the double-checked locking in getInstance hands other threads a
     * fully constructed instance.
     */
    private static volatile ScreenSizeSync instance;

    private RequestService repository;

    private ScreenSizeSync() {
        repository = new SplashPresenter();
    }

    public static ScreenSizeSync getInstance() {
        if (instance == null) {
            synchronized (ScreenSizeSync.class) {
                // This second check inside the lock stops two threads that both saw null from each
                // creating an instance.
                if (instance == null) {
                    instance = new ScreenSizeSync();
                }
            }
        }
        return instance;
    }

    public void sync() {
        // Sizes are sent as decimal strings, so a width of 1080 becomes "1080" under the key
        // "width".
        Map<String, String> data = new HashMap<>();
        data.put("width", String.valueOf(CommonUtils.getScreenWidth(App.getContext())));
        data.put("height", String.valueOf(CommonUtils.getScreenHeight(App.getContext())));
        repository.loadSettings(data, new ResultObserver() {
            @Override
            public void onNext(Object data) {

            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    public AdInfo getRepository() {
        return repository.getSource();
    }
}
