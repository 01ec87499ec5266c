/*
 * Declares a session callback contract extending BaseView, combining session events with token,
 * order number and session-clearing accessors.
 */
package unnamed;

public interface AccountApi {

    interface SessionListener extends BaseView {
        void onSessionChanged(BaseResponse response);

        void onLoggedOut();

        void onTokenExpired();

        void refresh();

        String getOrderNo();

        void setToken(String token);

        void clearSession();

        void onDetailShown();

        String getToken();
    }

}
