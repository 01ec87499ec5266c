package unnamed;

/**
 * The care appointment detail screen (CareApmDetailActivity) as CareApmDetailPresenter drives it.
 */
public interface CareApmDetailContract {
    interface DetailView extends ActivityView {
        void fillForm(ApmDetailBean bean);

        void onLoadError(String msg);

        String getToken();

        String getOrderNo();

        void showToast(String msg);
    }
}
