package unnamed;

/**
 * The view side a BasePresenter attaches to.
 */
public interface MvpView {
}
