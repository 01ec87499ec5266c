/*
 * Keeps the single Listener passed to setListener for subclasses; each call replaces the previous
 * one.
 */
package unnamed;

public abstract class ListenerHolder implements Discount {

    protected Listener listener;

    @Override
    public void setListener(Listener listener) {
        this.listener = listener;
    }
}
