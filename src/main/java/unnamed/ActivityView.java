package unnamed;

/**
 * The view an MvpActivity attaches to its presenter.
 */
public interface ActivityView extends BaseView {
}
