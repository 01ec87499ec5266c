package unnamed;

/**
 * A screen a presenter loads into (the care appointment form, the wash order screens): BaseView's
 * loading and error calls.
 */
public interface Refreshable extends BaseView {
}
