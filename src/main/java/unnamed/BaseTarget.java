/*
 * Base for image targets that stores the request handed to it and gives empty default lifecycle
 * and load callbacks, so subclasses override only what they need.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;

public abstract class BaseTarget<Z> implements ImageTarget<Z>{

    /**
     * Whatever was last passed to setRequest, possibly null; getRequest returns it unchanged.
     */
    private Request2 request;

    @Override
    public void setRequest(@Nullable Request2 request) {
        this.request = request;
    }

    @Override
    @Nullable
    public Request2 getRequest() {
        return request;
    }

    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {}

    @Override
    public void onLoadStarted(@Nullable Drawable placeholder) {}

    @Override
    public void onLoadFailed(@Nullable Drawable errorDrawable) {}

    @Override
    public void onStart() {}

    @Override
    public void onStop() {}

    @Override
    public void onDestroy() {}
}
