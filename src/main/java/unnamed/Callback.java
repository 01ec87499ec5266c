package unnamed;

/**
 * A view a presenter reports back to (Listener.Callback2's base); no member of its own is called.
 */
public interface Callback extends MvpView {
}
