/*
 * Declares the login view contract, adding phone, password, token, user info, auto-login and
 * user-listener access to the search result view.
 */
package unnamed;

public interface LoginContract {
    interface LoginView extends SearchResultView {
        void setPhone(String phone);

        void setAutoLogin(boolean autoLogin);

        String getPhone();

        String getPassword();

        String getToken();

        PassengerInfo getUserInfo();

        void setUserListener(ApiResponse userListener);
    }
}
