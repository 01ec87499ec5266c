package unnamed;

/**
 * The cinema detail screen as DataPresenter drives it.
 */
public interface WelfareContract2 {
    interface DataView extends ActivityView {
        /** The cinema's id. */
        String getPageTitle();

        /** The cinema has loaded (DataPresenter.getBean). */
        void showEmpty();

        void showMessage(String msg);
    }
}
