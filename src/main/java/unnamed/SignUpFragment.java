/*
 * Drives a shared form that either registers a new account (mode 1) or resets a password (other
 * non-zero modes), depending on the mode argument. In registration mode the invite code and
 * nickname fields are shown; otherwise they are hidden. complete validates the fields in a fixed
 * order, shows a loading state and asks the presenter to register or to log in. The presenter
 * reads the input back through the view getters and reports through the on... callbacks.
 * Requesting a verification code disables its button. After onCodeSent, a handler-driven countdown
 * relabels the button every second until it is enabled again.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.common.ui.widget.LeftTextEdit;

/**
 * 注册页面Fragment
 */
public class SignUpFragment extends BaseMvpFragment3<Presenter> implements SignUpContract.SignUpView {
    /**
     * Argument keys used by newInstance and read back in onCreate and onActivityCreated.
     */
    private static String MODE = "mode";
    private static String PHONE_KEY = "phone";

    private LeftTextEdit phoneEdit, verifyCodeEdit, passwordEdit, againPasswordEdit,
            inviteCodeEdit, nicknameEdit;
    private TextView verifyCodeButton;

    /**
     * 1 selects registration. 0 means the argument is missing or invalid. Any other value is
     * handled as a password reset: the forget_password title and sign-up type 1.
     */
    private int mMode;
    /**
     * Seconds left on the verification code button. resetCountdown restores it to 60 for the next
     * request.
     */
    private int countdownSeconds = 60;

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Messages with what == 60 are countdown ticks. Trace: startCountdown shows 60 and
            // posts a tick at once. The tick lowers the count to 59, shows it and posts another
            // tick 1000 ms later. The tick that brings the count to 0 restores the button and
            // stops the chain.
            if (msg.what == 60) {
                countdownSeconds--;
                if (countdownSeconds <= 0) {
                    resetCountdown();
                    // Drops any tick still queued so that no second chain keeps running after the
                    // reset.
                    mHandler.removeMessages(60);
                } else {
                    verifyCodeButton.setText(getString(R.string.mms_time_left, countdownSeconds));
                    mHandler.sendEmptyMessageDelayed(60, 1000);
                }
            }
        }
    };

    public SignUpFragment() {
    }

    public static SignUpFragment newInstance(int mode, String phone) {
        SignUpFragment fragment = new SignUpFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(MODE, mode);
        bundle.putString(PHONE_KEY, phone);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // With no arguments, mMode stays 0 and this guard does not run, so the fragment is not
        // closed here.
        if (bundle != null) {
            mMode = getArguments().getInt(MODE, 0);
            if (mMode == 0) {
                // 异常参数防护
                finish();
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_sign_up;
    }

    @Override
    protected void initViews(View rootView) {
        super.initViews(rootView);
        phoneEdit = (LeftTextEdit) rootView.findViewById(R.id.ledt_phone_num_new);
        verifyCodeButton = (TextView) rootView.findViewById(R.id.btn_verify_code);
        verifyCodeEdit = (LeftTextEdit) rootView.findViewById(R.id.ledt_verify_code);
        passwordEdit = (LeftTextEdit) rootView.findViewById(R.id.ledt_password);
        againPasswordEdit = (LeftTextEdit) rootView.findViewById(R.id.ledt_again_password);
        inviteCodeEdit = (LeftTextEdit) rootView.findViewById(R.id.ledt_invite_code);
        nicknameEdit = (LeftTextEdit) rootView.findViewById(R.id.ledt_nickname);

        verifyCodeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestVerifyCode();
            }
        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Hidden fields also skip their checks in complete, because complete only validates the
        // nickname and invite code while they are visible.
        if (mMode != 1) {
            inviteCodeEdit.setVisibility(View.GONE);
            nicknameEdit.setVisibility(View.GONE);
        }

        Bundle bundle = getArguments();
        if (bundle != null) {
            String phoneNum = bundle.getString(PHONE_KEY);
            // The phone passed in is prefilled only when it is non-empty; otherwise the field
            // keeps its layout default.
            if (!TextUtils.isEmpty(phoneNum)) {
                phoneEdit.setText(phoneNum);
            }
        }
    }

    @Override
    protected int getMenuId() {
        return R.menu.menu_button;
    }

    @Override
    protected int getTitleRes() {
        return mMode == 1 ? R.string.sign_up : R.string.forget_password;
    }

    @Override
    protected void setupData() {

    }

    @Override
    protected void setupMenu(Menu menu) {
        // The menu item's action view holds a tv_button that is relabelled "complete" and becomes
        // the submit trigger.
        View view = menu.findItem(R.id.action_btn).getActionView();
        menu.findItem(R.id.action_btn).setTitle(R.string.action_save);
        final TextView btnView = (TextView) view.findViewById(R.id.tv_button);
        btnView.setText(R.string.complete);
        btnView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                complete();
            }
        });
    }

    @Override
    public void createPresenter() {
        presenter = new Presenter();
    }

    /**
     * The phone must be non-empty and pass CommonUtils.isPhoneValid before the presenter is
     * called. The button stays disabled until onCodeSent starts the countdown or onCodeFailed
     * re-enables it, which blocks repeated requests.
     */
    void requestVerifyCode() {
        String phone = phoneEdit.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            CommonUtils.showToast(getContext(), R.string.phone_number_hint);
        } else if (!CommonUtils.isPhoneValid(phone)) {
            CommonUtils.showToast(getContext(), R.string.phone_no_error);
        } else {
            verifyCodeButton.setEnabled(false);
            presenter.requestVerifyCode();
        }
    }

    /**
     * The current count is shown at once, so the first label reads 60 before the first tick lowers
     * it.
     */
    private void startCountdown() {
        verifyCodeButton.setText(getString(R.string.mms_time_left, countdownSeconds));
        verifyCodeButton.setEnabled(false);
        mHandler.sendEmptyMessage(60);
    }

    private void resetCountdown() {
        verifyCodeButton.setEnabled(true);
        verifyCodeButton.setText(R.string.get_verify_code);
        countdownSeconds = 60;
    }

    /**
     * Checks run in order: phone, code, nickname, password, confirmation, invite code. The first
     * failure shows a toast and returns without calling the presenter.
     */
    void complete() {
        String phone = getPhone();
        if (TextUtils.isEmpty(phone)) {
            CommonUtils.showToast(getContext(), R.string.phone_number_hint);
            return;
        }
        if (!CommonUtils.isPhoneValid(phone)) {
            CommonUtils.showToast(getContext(), R.string.phone_no_error);
            return;
        }

        String code = getVerifyCode();
        if (TextUtils.isEmpty(code)) {
            CommonUtils.showToast(getContext(), R.string.verify_code_hint);
            return;
        }

        // After trimming, the code must be exactly four characters, so "123" is rejected with
        // verify_code_short.
        if (code.length() != 4) {
            CommonUtils.showToast(getContext(), R.string.verify_code_short);
            return;
        }

        if (nicknameEdit.getVisibility() == View.VISIBLE) {
            if (TextUtils.isEmpty(getNickname())) {
                CommonUtils.showToast(getContext(), R.string.please_input_nickname);
                return;
            }
        }

        String password = getPassword();
        if (TextUtils.isEmpty(password)) {
            CommonUtils.showToast(getContext(), R.string.password_hint);
            return;
        }
        // 使用正则表达式判断是否同时包含数字与字符，是返回true,否返回false
		String regex = "^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,20}$";
		// The pattern also limits the password to 6–20 ASCII letters or digits. "abc123" passes.
		// "123456" and "abcdef" fail because they use only one kind of character. "ab12" fails on
		// length, and "abc_123" fails on the underscore.
		if (!password.matches(regex)) {
			CommonUtils.showToast(getContext(), R.string.password_error);
			return;
		}
        
        // Neither the password nor its confirmation is trimmed, so surrounding spaces must match
        // exactly.
        String agaginPasswd = againPasswordEdit.getText().toString();
        if (!password.equals(agaginPasswd)) {
        	CommonUtils.showToast(getContext(), R.string.password_not_same);
        	return;
        }

        if (inviteCodeEdit.getVisibility() == View.VISIBLE) {
            // The invite code is optional: empty input passes, but any other value must be exactly
            // seven characters, so "ABC123" is rejected.
            if(!TextUtils.isEmpty(getInviteCode()) && getInviteCode().length() !=7){
                CommonUtils.showToast(getContext(), R.string.invite_code_invalid_tip);
                return;
            }
        }

        // The loading state stays until the presenter calls one of the success or failure
        // callbacks, and each of them calls hideLoading.
        if(mMode == 1) {
            showLoading();
            presenter.register();
        } else {
            showLoading();
            presenter.login();
        }

    }

    @Override
    public String getPhone() {
        return phoneEdit.getText().toString().trim();
    }

    @Override
    public String getPassword() {
        return passwordEdit.getText().toString();
    }

    @Override
    public String getNickname() {
        return nicknameEdit.getText().toString().trim();
    }

    @Override
    public String getVerifyCode() {
        return verifyCodeEdit.getText().toString().trim();
    }

    @Override
    public String getInviteCode() {
        return inviteCodeEdit.getText().toString().trim();
    }

    @Override
    public int getSignUpType() {
        // Maps registration mode to type 0 and every other mode to type 1 for the presenter.
        return mMode == 1 ? 0 : 1;
    }

    @Override
    public void onCodeSent() {
        CommonUtils.showToast(getContext(), "验证码已发送");
        startCountdown();
    }

    @Override
    public void onCodeFailed(String msg) {
        verifyCodeButton.setEnabled(true);
        CommonUtils.showToast(getContext(), msg);
    }

    @Override
    public void onSignUpSuccess() {
        // Removes any pending countdown tick before finishing, so no queued message updates the
        // button after the fragment closes.
        if (mHandler != null && mHandler.hasMessages(60)) {
            mHandler.removeMessages(60);
        }

        hideLoading();
        setResult(Activity.RESULT_OK, null);
        finish();
    }

    @Override
    public void onSignUpFailed(String msg) {
        hideLoading();
        CommonUtils.showToast(getContext(), msg);
    }

    @Override
    public void onPasswordResetSuccess() {
        if (mHandler != null && mHandler.hasMessages(60)) {
            mHandler.removeMessages(60);
        }
        hideLoading();
        CommonUtils.showToast(getContext(), "密码重置成功");
        finish();
    }

    @Override
    public void onPasswordResetFailed(String msg) {
        hideLoading();
        CommonUtils.showToast(getContext(), msg);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // A tick still queued at detach would otherwise run later and update the button.
        if (mHandler != null && mHandler.hasMessages(60)) {
            mHandler.removeMessages(60);
        }
    }
}
