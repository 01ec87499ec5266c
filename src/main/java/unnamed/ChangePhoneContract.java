package unnamed;

import java.util.Map;

/**
 * Changing the phone number: a code sent to the new number, then the change (AccountPresenter).
 */
public interface ChangePhoneContract {

    interface View extends MvpView {
        String getPhone();

        Map<String, String> getParams();

        void onSendCodeError(String msg);

        void onSendCodeSuccess(String msg);

        void onChangeSuccess(String msg);

        void onChangeError(String msg);
    }
}
