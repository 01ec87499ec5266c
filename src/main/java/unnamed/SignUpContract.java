package unnamed;

/**
 * The sign-up / reset-password screen as its presenter sees it.
 */
public interface SignUpContract {

    interface SignUpView extends BaseView {

        String getPhone();

        String getPassword();

        String getNickname();

        String getVerifyCode();

        String getInviteCode();

        /** The verify code's posttype: 0 for sign-up, 1 for a password reset. */
        int getSignUpType();

        void onCodeSent();

        void onCodeFailed(String msg);

        void onSignUpSuccess();

        void onSignUpFailed(String msg);

        void onPasswordResetSuccess();

        void onPasswordResetFailed(String msg);
    }
}
