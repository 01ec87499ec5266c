package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

/**
 * Manages and starts image requests for Glide. Follows the given lifecycle and connectivity changes to pause,
 * resume and clear its requests.
 */
public class RequestManager implements LifecycleListener {


  private final TargetTracker targetTracker = new TargetTracker();
  /**
   * Posted from the constructor when it runs off the main thread, so registration with lifecycle
   * still happens on the main thread. onDestroy removes any pending post so a destroyed manager is
   * not registered afterwards.
   */
  private final Runnable addSelfToLifecycle = new Runnable() {
    @Override
    public void run() {
      lifecycle.onItemDeselected(RequestManager.this);
    }
  };
  private final Handler mainHandler = new Handler(Looper.getMainLooper());

  protected final Glide glide;
  final SelectionListener3 lifecycle;
  private final TreeNode treeNode;
  private final RequestTracker requestTracker;
  private final ConnectivityMonitor connectivityMonitor;
  @NonNull
  private RequestOptions requestOptions;

  /**
   * Only a change to connected reaches the tracker; losing the connection does nothing here.
   */
  static class RequestTrackerConnectionListener implements ConnectivityMonitor.ConnectionListener {
    private final RequestTracker requestTracker;

    public RequestTrackerConnectionListener(RequestTracker requestTracker) {
      this.requestTracker = requestTracker;
    }

    @Override
    public void onConnectivityChanged(boolean isConnected) {
      if (isConnected) {
        requestTracker.pauseAllRequests();
      }
    }
  }

  /**
   * Built once and locked, then shared by every builder that asBitmap returns.
   */
  private static final RequestOptions BITMAP_OPTIONS = RequestOptions.decodeTypeOf(Bitmap.class).lock();
  private static final RequestOptions DOWNLOAD_ONLY_OPTIONS = RequestOptions.diskCacheStrategyOf(CacheStrategy.DATA)
          .priority(Priority.LOW)
          .skipMemoryCache(true);
  private static final RequestOptions GIF_OPTIONS = RequestOptions.decodeTypeOf(AnimatedDrawable.class).lock();

  /**
   * Builds its own RequestTracker and takes the connectivity monitor factory from glide.
   */
  public RequestManager(
          Glide glide,
          SelectionListener3 lifecycle,
          TreeNode treeNode) {
    this(glide, lifecycle, treeNode, new RequestTracker(),
            glide.getConnectivityMonitorFactory());
  }

  /**
   * The monitor is built before any lifecycle registration, and glide.register runs last, so glide
   * only sees a manager whose options are already set.
   */
  RequestManager(
          Glide glide,
          SelectionListener3 lifecycle,
          TreeNode treeNode,
          RequestTracker requestTracker,
          ConnectivityMonitorFactory factory) {
    this.glide = glide;
    this.lifecycle = lifecycle;
    this.treeNode = treeNode;
    this.requestTracker = requestTracker;

    Context context = glide.getGlideContext().getBaseContext();
    connectivityMonitor = factory.build(context, new RequestTrackerConnectionListener(requestTracker));

    // Off the main thread, registering this manager is deferred to the main looper. The
    // connectivity monitor on the next line is registered at once in either case.
    if (Util.isOnBackgroundThread()) {
      mainHandler.post(addSelfToLifecycle);
    } else {
      lifecycle.onItemDeselected(this);
    }
    lifecycle.onItemDeselected(connectivityMonitor);

    setRequestOptions(glide.getGlideContext().getDefaultRequestOptions());

    glide.register(this);
  }

  /**
   * Stores a copy, so later changes to toSet do not reach this manager's options.
   */
  protected void setRequestOptions(@NonNull RequestOptions toSet) {
    requestOptions = toSet.copy().autoClone();
  }

  /**
   * Stops any in progress and pending requests.
   */
  public void pauseRequests() {
    // Pausing and resuming must run on the main thread, and assertMainThread checks this.
    Util.assertMainThread();
    requestTracker.pauseRequests();
  }

  /**
   * Restarts requests that have not yet completed.
   */
  public void resumeRequests() {
    Util.assertMainThread();
    requestTracker.resumeRequests();
  }

  @Override
  public void onStart() {
    resumeRequests();
    targetTracker.onStart();
  }

  @Override
  public void onStop() {
    pauseRequests();
    targetTracker.onStop();
  }

  /**
   * Targets are cleared first, then the request tracker, then both lifecycle registrations. The
   * pending registration post is cancelled so it cannot register this manager again.
   */
  @Override
  public void onDestroy() {
    targetTracker.onDestroy();
    // Each tracked target is cleared before the tracker forgets the whole set.
    for (ImageTarget<?> target : targetTracker.getAll()) {
      clear(target);
    }
    targetTracker.clear();
    requestTracker.clearRequests();
    lifecycle.onItemSelected(this);
    lifecycle.onItemSelected(connectivityMonitor);
    mainHandler.removeCallbacks(addSelfToLifecycle);
    glide.unregister(this);
  }

  /**
   * Returns a request builder that loads a {@link Bitmap}.
   */
  public ImageRequestBuilder2<Bitmap> asBitmap() {
    return as(Bitmap.class).apply(BITMAP_OPTIONS);
  }

  /**
   * Returns a request builder that loads a Drawable.
   */
  public ImageRequestBuilder2<Drawable> asDrawable() {
    return as(Drawable.class);
  }

  /**
   * Returns a request builder that loads the given model as a {@link Drawable}.
   */
  public ImageRequestBuilder2<Drawable> load(@Nullable Object model) {
    return asDrawable().load(model);
  }

  /**
   * Returns a request builder that will use the given class to determine what type of resource to return.
   *
   *
   * @param resourceClass The type of resource that will be returned from the request.
   * @param <ResourceType> The type of resource that will be returned.
   */
  public <ResourceType> ImageRequestBuilder2<ResourceType> as(Class<ResourceType> resourceClass) {
    return new ImageRequestBuilder2<>(glide, this, resourceClass);
  }

  /**
   * Cancel any pending loads Glide may have for the target
   *
   * @see #load(Object)
   */
  public void clear(@Nullable final ImageTarget<?> target) {
    // A null target is ignored.
    if (target == null) {
      return;
    }

    // Off the main thread the call is reposted to the main looper and retried there, so
    // clearUnowned only ever runs on the main thread.
    if (Util.isOnMainThread()) {
      clearUnowned(target);
    } else {
      mainHandler.post(new Runnable() {
        @Override
        public void run() {
          clear(target);
        }
      });
    }
  }

  private void clearUnowned(ImageTarget<?> target) {
    boolean isOwnedByUs = untrack(target);
    // Targets whose request is not tracked here are cleared through Glide.
    if (!isOwnedByUs) {
      glide.clear(target);
    }
  }

  /**
   * Returns true when the target has no request, or when its request was tracked here and is now
   * removed together with the target. False means the request is not tracked here.
   */
  boolean untrack(ImageTarget<?> target) {
    Request2 request = target.getRequest();
    // If the Target doesn't have a request, it's already been cleared.
    if (request == null) {
      return true;
    }

    if (requestTracker.removeRequest(request)) {
      targetTracker.remove(target);
      target.setRequest(null);
      return true;
    } else {
      return false;
    }
  }

  /**
   * The target is tracked before its request starts running.
   */
  void track(ImageTarget<?> target, Request2 request) {
    targetTracker.track(target);
    requestTracker.runRequest(request);
  }

  RequestOptions getRequestOptions() {
    return requestOptions;
  }

  @NonNull
  <T> ResourceTranscoder2<?, T> getTranscoder(Class<T> transcodeClass) {
    return glide.getGlideContext().getTranscoder(transcodeClass);
  }

  @Override
  public String toString() {
    return super.toString() + "{tracker=" + requestTracker + ", treeNode=" + treeNode + "}";
  }
}
