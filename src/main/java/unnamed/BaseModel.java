package unnamed;

/**
 * A marker interface that adds nothing beyond BaseView.
 */
public interface BaseModel extends BaseView {
}
