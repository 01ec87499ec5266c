package unnamed;

/**
 * The disclose form's view, as ProductDisclosePresenter calls it.
 */
public interface ProductDiscloseContract {
    interface ResourceView extends MvpView {
        /** Not signed in: the form asks for a sign-in. */
        void hideLoading11();

        void showError(String msg);

        String getString(int resId);

        void showLoading();

        void hideLoading();

        /** The server took the disclose. */
        void showMessage(BaseResponse response);
    }
}
