package unnamed;

public interface AccountApi {

    /**
     * Receives session changes and holds the current user id and token.
     */
    interface SessionListener extends BaseListener {
        void onSessionChanged(BaseResponse response);

        void onLoggedOut();

        void onTokenExpired();

        void refresh();

        String getUserId();

        void setToken(String token);

        void clearSession();

        void clearToken();

        String getToken();
    }

}
