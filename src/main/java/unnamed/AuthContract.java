/*
 * Declares login view callbacks for reading the session id, storing tokens and receiving user
 * info.
 */
package unnamed;

public interface AuthContract {
    interface LoginView extends BaseView {
        String getSessionId();
        void setUserInfo(OrderTracking userInfo);
        void setToken(String token);
        String getToken();
    }

}
