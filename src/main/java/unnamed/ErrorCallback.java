package unnamed;

import android.support.annotation.NonNull;

/**
 * 错误回调
 */
public interface ErrorCallback {

    /**
     * 错误回调
     */
    void onError(@NonNull Exception e);
}
