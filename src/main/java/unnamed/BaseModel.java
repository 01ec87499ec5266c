package unnamed;

/**
 * A marker interface that adds nothing beyond LoadingView.
 */
public interface BaseModel extends LoadingView {
}
