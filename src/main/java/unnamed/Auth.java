/*
 * Defines a nested login listener contract for storing a token, reporting login and auth results,
 * reading a session id and logging out.
 */
package unnamed;

public interface Auth {
    interface AuthListener extends Refreshable {
        void setToken(String token);

        void onLogin(BaseResponse baseResponse);

        String getSessionId();

        void logout();

        void onAuthResult(ShopItem shopItem);

        String getToken();
    }

}
