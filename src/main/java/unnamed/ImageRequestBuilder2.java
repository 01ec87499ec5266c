/*
 * Accumulates the settings of one image load (a model, request options, transition options and
 * optional thumbnail settings) and turns them into a request attached to a target. Options start
 * as the request manager's shared defaults and are copied before the first change, so edits do not
 * go into that shared instance. into2 adapts the options to an ImageView's scale type, then hands
 * a built target to into3. into3 builds the request tree through buildRequestRecursive and
 * buildRequest, then either reuses the target's equivalent earlier request or registers the new
 * one with the request manager. load2 must be called before either into method.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.ImageView;

public class ImageRequestBuilder2<TranscodeType> implements Cloneable {
    private final Glide glideContext;
    private final TargetFactory targetFactory;
    private final RequestManager requestManager;
    private final Class<TranscodeType> transcodeClass;

    @NonNull
    protected RequestOptions requestOptions;

    //默认参数
    private final RequestOptions defaultOptions;
    /**
     * Set by loadGeneric even for a null model, so into3 can tell a load of null apart from no
     * load at all.
     */
    private boolean isModelSet;
    @Nullable
    private Object model;
    @Nullable
    private RequestListener<TranscodeType> errorBuilder;

    @NonNull
    private TransitionOptions<?, ? super TranscodeType> transitionOptions;
    //缩略图功能
    private boolean isThumbnailBuilding;
    /**
     * When true, a builder used as a thumbnail takes the transition passed down from the main
     * request instead of its own transitionOptions.
     */
    private boolean thumbnailUsesMainTransition = true;
    @Nullable
    private Float thumbSizeMultiplier;
    @Nullable
    private ImageRequestBuilder2<TranscodeType> thumbnailBuilder;

    protected static final RequestOptions defaultRequestOptions =
            new RequestOptions()
                    .diskCacheStrategy(CacheStrategy.AUTOMATIC)
                    .priority(Priority.LOW)
                    .skipMemoryCache(true);

    /**
     * Delegates to duplicate, so a clone also gets its own copies of the two option objects.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return duplicate();
    }

    protected ImageRequestBuilder2(Glide glide, RequestManager requestManager, Class<TranscodeType> transcodeClass) {
        this.glideContext = glide;
        this.requestManager = requestManager;
        this.targetFactory = glide.getTargetFactory();
        this.transcodeClass = transcodeClass;
        // defaultOptions and requestOptions start as the same instance; getMutableOptions and
        // into2 test that reference equality to decide whether to copy before changing options.
        this.defaultOptions = requestManager.getRequestOptions();
        this.transitionOptions = requestManager.getTranscoder(transcodeClass);
        this.requestOptions = defaultOptions;
    }

    public ImageRequestBuilder2<TranscodeType> apply(@NonNull RequestOptions requestOptions) {
        Preconditions.checkNotNull(requestOptions);
        this.requestOptions = getMutableOptions().apply(requestOptions);
        return this;
    }

    protected RequestOptions getMutableOptions() {
        // Copies only while the options are still the shared default; once a private copy exists,
        // it is returned and changed in place.
        return defaultOptions == requestOptions ? requestOptions.clone() : requestOptions;
    }

    public ImageRequestBuilder2<TranscodeType> load2(@Nullable Object model) {
        return loadGeneric(model);
    }

    private ImageRequestBuilder2<TranscodeType> loadGeneric(@Nullable Object model) {
        this.model = model;
        isModelSet = true;
        return this;
    }

    public ImageRequestBuilder2<TranscodeType> duplicate() {
        try {
            // Object.clone is shallow: the model, listener and thumbnail builder stay shared with
            // the copy, so only the two option objects are cloned to let the copy change them
            // independently.
            ImageRequestBuilder2<TranscodeType> clone = (ImageRequestBuilder2<TranscodeType>) super.clone();
            clone.requestOptions = clone.requestOptions.clone();
            clone.transitionOptions = clone.transitionOptions.clone();
            return clone;
        } catch (CloneNotSupportedException e) {
            // Because we're cloneable, this should never occur.
            throw new RuntimeException(e);
        }
    }


    public <Y extends ImageTarget<TranscodeType>> Y into3(@NonNull Y target) {
        Util.assertMainThread();
        Preconditions.checkNotNull(target);
        if (!isModelSet) {
            throw new IllegalArgumentException("You must call #load() before calling #into()");
        }

        requestOptions.lock();
        Request2 request = obtainRequest(target);

        Request2 previous = target.getRequest();
        // The previous request is kept only when it is equivalent and either complete or running;
        // the new request is recycled, and a completed previous request is begun again.
        if (request.isEquivalentTo(previous) && (Preconditions.checkNotNull(previous).isComplete()
                || Preconditions.checkNotNull(previous).isRunning())) {
            request.recycle();
            if (!Preconditions.checkNotNull(previous).isRunning()) {
                previous.begin();
            }
        } else {
            // Otherwise the target's old request is cleared through the request manager before the
            // new one is attached and tracked.
            requestManager.clear(target);
            target.setRequest(request);
            requestManager.track(target, request);
        }
        return target;
    }

    public ImageTarget<TranscodeType> into2(ImageView view) {
        Util.assertMainThread();
        Preconditions.checkNotNull(view);
        // Scale-type transformations apply only when the options allow them, none is locked in,
        // and the view reports a scale type; CENTER, MATRIX and other unlisted types leave the
        // options unchanged.
        if (!requestOptions.isTransformationLocked()
                && requestOptions.isTransformationAllowed()
                && view.getScaleType() != null) {
            // Cloning here keeps the shared default, and any locked options that earlier requests
            // were built from, unchanged.
            if (requestOptions.isLocked() || requestOptions == defaultOptions) {
                requestOptions = requestOptions.clone();
            }
            switch (view.getScaleType()) {
                case CENTER_CROP:
                    requestOptions.centerCrop();
                    break;
                case CENTER_INSIDE:
                    requestOptions.centerInside();
                    break;
                case FIT_CENTER:
                case FIT_START:
                case FIT_END:
                    requestOptions.fitCenter();
                    break;
                case FIT_XY:
                    requestOptions.centerInside();
                    break;
            }
        }
        return into3(targetFactory.buildTarget(view, transcodeClass));
    }

    /**
     * Raises a priority by one step, capped at IMMEDIATE: LOW becomes NORMAL, NORMAL becomes HIGH,
     * and HIGH or IMMEDIATE become IMMEDIATE, so a thumbnail outranks its main request.
     */
    private Priority getNextPriority(Priority current) {
        Priority next;
        switch (current) {
            case LOW:
                next = Priority.NORMAL;
                break;
            case NORMAL:
                next = Priority.HIGH;
                break;
            case HIGH:
            case IMMEDIATE:
                next = Priority.IMMEDIATE;
                break;
            default:
                throw new IllegalArgumentException("unknown priority: " + requestOptions.getPriority());
        }
        return next;
    }

    /**
     * Starts the recursion at the root with no parent coordinator, using the main options'
     * priority and override size.
     */
    private Request2 obtainRequest(ImageTarget<TranscodeType> target) {
        return buildRequestRecursive(target, null, transitionOptions, requestOptions.getPriority(),
                requestOptions.getOverrideWidth(), requestOptions.getOverrideHeight());
    }

    /**
     * Returns either a single request or a PairRequestCoordinator pairing a full request with a
     * thumbnail request; a thumbnail builder with its own thumbnail nests another coordinator
     * linked to this one.
     */
    private Request2 buildRequestRecursive(ImageTarget<TranscodeType> target,
                                           @Nullable PairRequestCoordinator parentCoordinator,
                                           TransitionOptions<?, ? super TranscodeType> transitionOptions,
                                           Priority priority,
                                           int overrideWidth,
                                           int overrideHeight) {
        //构建缩略图的请求
        //1. 先构建原图的请求
        //2. 再构建缩略图的请求
        if (thumbnailBuilder != null) {
            //不能重复构造
            if (isThumbnailBuilding) {
                // isThumbnailBuilding is true only while this builder's thumbnail chain is being
                // built, so reaching this builder again (for example, when it is its own
                // thumbnail) throws instead of recursing forever.
                throw new IllegalStateException("You cannot use a request as both the main request "
                        + "and a thumbnail, consider using clone() on the request(s) passed to thumbnail()");
            }

            // Recursively generate thumbnail requests.
            TransitionOptions<?, ? super TranscodeType> thumbTransitionOptions = thumbnailBuilder.transitionOptions;

            if (thumbnailBuilder.thumbnailUsesMainTransition) {
                thumbTransitionOptions = transitionOptions;
            }

            // Example: with a main priority of NORMAL and no priority set on the thumbnail
            // builder, the thumbnail gets HIGH.
            Priority thumbPriority = thumbnailBuilder.requestOptions.isPrioritySet()
                    ? thumbnailBuilder.requestOptions.getPriority() : getNextPriority(priority);

            int thumbOverrideWidth = thumbnailBuilder.requestOptions.getOverrideWidth();
            int thumbOverrideHeight = thumbnailBuilder.requestOptions.getOverrideHeight();
            // When the main request has a valid override size and the thumbnail builder set none,
            // the thumbnail inherits this builder's override width and height.
            if (Util.isValidDimensions(overrideWidth, overrideHeight)
                    && !thumbnailBuilder.requestOptions.isSizeOverridden()) {
                thumbOverrideWidth = requestOptions.getOverrideWidth();
                thumbOverrideHeight = requestOptions.getOverrideHeight();
            }

            PairRequestCoordinator coordinator = new PairRequestCoordinator(parentCoordinator);

            // The full request is built first, and both requests report to the same coordinator.
            Request2 fullRequest = buildRequest(target, requestOptions, coordinator, transitionOptions,
                    priority, overrideWidth, overrideHeight);
            // Guard against infinite recursion.
            isThumbnailBuilding = true;
            // Recursively generate the thumbnail request.
            Request2 thumbRequest =
                    thumbnailBuilder
                            .buildRequestRecursive(
                                    target,
                                    coordinator,
                                    thumbTransitionOptions,
                                    thumbPriority,
                                    thumbOverrideWidth,
                                    thumbOverrideHeight);
            // Reset once the thumbnail chain is built, so this builder can build requests again
            // later.
            isThumbnailBuilding = false;
            coordinator.setRequests(fullRequest, thumbRequest);
            return coordinator;
        } else if (thumbSizeMultiplier != null) {
            PairRequestCoordinator coordinator = new PairRequestCoordinator(parentCoordinator);
            Request2 fullRequest =
                    buildRequest(
                            target,
                            requestOptions,
                            coordinator,
                            transitionOptions,
                            priority,
                            overrideWidth,
                            overrideHeight);

            // Cloned so the size multiplier changes only the thumbnail's options, not the options
            // the full request was just built with.
            RequestOptions thumbnailOptions = requestOptions
                    .clone()
                    .sizeMultiplier(thumbSizeMultiplier);

            Request2 thumbnailRequest = buildRequest(target,
                    thumbnailOptions,
                    coordinator,
                    transitionOptions,
                    getNextPriority(priority),
                    overrideWidth,
                    overrideHeight);
            coordinator.setRequests(fullRequest, thumbnailRequest);
            return coordinator;
        } else {
            // Base case: no thumbnail.
            return buildRequest(target,
                    requestOptions,
                    parentCoordinator,
                    transitionOptions,
                    priority, overrideWidth, overrideHeight);
        }
    }

    private Request2 buildRequest(ImageTarget<TranscodeType> target,
                                  RequestOptions requestOptions,
                                  RequestCoordinator requestCoordinator,
                                  TransitionOptions<?, ? super TranscodeType> transitionOptions,
                                  Priority priority,
                                  int overrideWidth,
                                  int overrideHeight) {
        // Each options object is locked once a request is built from it; into2 clones locked
        // options before applying scale-type changes.
        requestOptions.lock();
        return SingleRequest.obtain(
                targetFactory,
                model,
                transcodeClass,
                requestOptions,
                overrideWidth,
                overrideHeight,
                priority,
                target,
                errorBuilder,
                requestCoordinator,
                targetFactory.getEngine(),
                transitionOptions.getTransitionFactory());
    }

}
