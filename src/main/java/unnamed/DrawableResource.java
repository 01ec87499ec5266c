package unnamed;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

/**
 * A base class for resources that are {@link Drawable}s.
 */
public abstract class DrawableResource<T extends Drawable> implements Resource<T>, Initializable {
    protected final T drawable;


    /**
     * Returns a new Drawable created from the wrapped drawable's constant state, or the wrapped
     * drawable itself if it has no constant state.
     *
     * @see Drawable#getConstantState()
     * @see android.graphics.drawable.Drawable.ConstantState#newDrawable()
     */
    public final T newDrawable2() {
        // Each call builds a new drawable from the shared constant state, so the wrapped drawable
        // is only handed out directly when it has no constant state.
        Drawable.ConstantState state = drawable.getConstantState();
        if (state == null) {
            return drawable;
        }
        return (T) state.newDrawable();
    }

    @Override
    public T get() {
        return this.newDrawable2();
    }

    public DrawableResource(T drawable) {
        this.drawable = Preconditions.checkNotNull(drawable);
    }

    @Override
    public void initialize() {
        // Prepares the bitmap, or the first animation frame, ahead of its first draw.
        if (drawable instanceof BitmapDrawable) {
            ((BitmapDrawable) drawable).getBitmap().prepareToDraw();
        } else if (drawable instanceof AnimatedDrawable) {
            ((AnimatedDrawable) drawable).getFirstFrame().prepareToDraw();
        }
    }
}
