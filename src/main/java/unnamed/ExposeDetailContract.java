package unnamed;

/**
 * One of the user's own exposures, shown in full.
 */
public interface ExposeDetailContract {
    interface ExposeDetailView extends BaseView {
        void showDetail(Product3 bean);
    }
}
