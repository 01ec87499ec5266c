/*
 * Contract for an object that receives a loaded resource of type R: it holds its current Request2,
 * reports its size through SizeListener callbacks, and is told when a load starts, succeeds, fails
 * or is cleared.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;

public interface ImageTarget<R> extends LifecycleListener {


    void setRequest(@Nullable Request2 request);

    @Nullable
    Request2 getRequest();

    void removeCallback(SizeListener cb);

    void getSize(SizeListener cb);


    void onResourceReady(R resource, Matcher2<? super R> transition);

    public void onLoadFailed(@Nullable Drawable errorDrawable);

    public void onLoadCleared(@Nullable Drawable placeholder);

    public void onLoadStarted(@Nullable Drawable placeholder);
}
