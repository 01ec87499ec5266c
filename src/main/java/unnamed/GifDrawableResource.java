package unnamed;

/**
 * A resource that wraps an animated {@link AnimatedDrawable}.
 */
public class GifDrawableResource extends DrawableResource<AnimatedDrawable> implements Initializable {
    /**
     * Constructor for the GifDrawableResource.
     *
     * @param drawable A {@link AnimatedDrawable}.
     */
    public GifDrawableResource(AnimatedDrawable drawable) {
        super(drawable);
    }

    @Override
    public Class<AnimatedDrawable> getResourceClass() {
        return AnimatedDrawable.class;
    }

    @Override
    public int getSize() {
        // Reports the wrapped drawable's own size.
        return drawable.getSize();
    }

    @Override
    public void recycle() {
        // Stops the animation first, so it is no longer running when the drawable is recycled.
        drawable.stop();
        drawable.recycle();
    }

    @Override
    public void initialize() {
        // Only the first frame is prepared here.
        drawable.getFirstFrame().prepareToDraw();
    }
}
