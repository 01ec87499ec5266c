package unnamed;

import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.widget.ImageView;

/**
 * A base {@link ImageViewTarget} for {@link android.graphics.drawable.Animatable} resources that
 * starts the animation when such a resource is set, stops it in onStop and restarts it in onStart.
 *
 * @param <Z> The type of resource that will be animated.
 */
public abstract class ImageViewAnimatableTarget<Z> extends ImageViewTarget<ImageView, Z> implements Matcher2.MatchCallback {
    @Nullable
    private Animatable animatable;

    public ImageViewAnimatableTarget(ImageView view) {
        super(view);
    }

    /**
     * Sets the given {@link android.graphics.drawable.Drawable} on the view using
     * {@link ImageView#setImageDrawable(android.graphics.drawable.Drawable)}.
     *
     * @param drawable The {@link android.graphics.drawable.Drawable} to display in the
     *                 {@link ImageView}.
     */
    public void setDrawable(Drawable drawable) {
        view.setImageDrawable(drawable);
    }

    @Override
    public void onLoadStarted(@Nullable Drawable placeholder) {
        super.onLoadStarted(placeholder);
        // Drops the previous resource and its animatable before showing the placeholder, so
        // onStart and onStop no longer act on the old animation.
        setResourceInternal(null);
        setDrawable(placeholder);
    }

    @Override
    public void onLoadFailed(@Nullable Drawable errorDrawable) {
        super.onLoadFailed(errorDrawable);
        setResourceInternal(null);
        setDrawable(errorDrawable);
    }

    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {
        super.onLoadCleared(placeholder);
        if (animatable != null) {
            animatable.stop();
        }
        setResourceInternal(null);
        setDrawable(placeholder);
    }

    @Override
    public void onResourceReady(Z resource, @Nullable Matcher2<? super Z> glideAnimation) {
        // With no transition, or when matches returns false, the resource is set directly. When
        // matches returns true, only the animatable is recorded and setResource is not called
        // here.
        if (glideAnimation == null || !glideAnimation.matches(resource, this)) {
            setResourceInternal(resource);
        } else {
            setAnimatable(resource);
        }
    }

    @Override
    public void onStart() {
        // Restarts only when the current resource is Animatable; otherwise this does nothing.
        if (animatable != null) {
            animatable.start();
        }
    }

    @Override
    public void onStop() {
        if (animatable != null) {
            animatable.stop();
        }
    }

    private void setResourceInternal(@Nullable Z resource) {
        // The animatable is recorded and started before the resource is handed to setResource.
        setAnimatable(resource);
        setResource(resource);
    }

    private void setAnimatable(@Nullable Z resource) {
        // Null or non-animatable resources clear the field, which turns onStart and onStop into
        // no-ops.
        if (resource instanceof Animatable) {
            animatable = (Animatable) resource;
            animatable.start();
        } else {
            animatable = null;
        }
    }

    protected abstract void setResource(@Nullable Z resource);
}
