package unnamed;

/**
 * A list screen whose presenter can be asked to load again.
 */
public interface LoadView extends MvpView {

    void onRetry();
}
