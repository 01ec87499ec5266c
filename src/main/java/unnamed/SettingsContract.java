/*
 * Declares the view-side contract for a settings screen whose presenter enables buttons, shows
 * messages and reads the token and phone.
 */
package unnamed;

public interface SettingsContract {

    interface View2 extends BaseView {


        void setButtonEnabled(boolean enableSeverState);

        void showMessage(String msg);

        String getToken();

        String getPhone();

        void setPresenter(SettingsPresenter presenter);

        void showLoading9();
    }
}
