/*
 * Drives a phone-and-password login screen: a click validates input locally, then asks the
 * LoginPresenter to log in, and the presenter reports back through the ContactView callbacks.
 * showProgress locks the form; hideProgress acts as the success path, ending the activity with
 * RESULT_OK, while setName acts as the failure path that unlocks the form and shows the message.
 * It also opens sign-up and forgotten-password screens, finishing itself when sign-up returns
 * successfully.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.common.ui.widget.metedit.MaterialEditText;

/**
 * 登录页面
 */
public class LoginFragment extends PresenterFragment<LoginPresenter> implements ContactContract.ContactView, View.OnClickListener {
    private MaterialEditText phoneEdit;
    private MaterialEditText passwordEdit;
    private TextView mBtnLogin;
    /**
     * Handle for the button animation started in showProgress; it stays null until the first login
     * attempt, hence the null checks before stop.
     */
    private JumpingSpans progressSubscription;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_login;
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        phoneEdit = (MaterialEditText) findView(R.id.met_phone_num);
        passwordEdit = (MaterialEditText) findView(R.id.met_password);
        mBtnLogin = (TextView) findView(R.id.btn_login);
        findView(R.id.btn_login).setOnClickListener(this);
        findView(R.id.tv_forget_password).setOnClickListener(this);
        findView(R.id.tv_sign_up).setOnClickListener(this);
    }

    @Override
    public void createPresenter() {
        presenter = new LoginPresenter();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_login:
                attemptLogin();
                break;
            case R.id.tv_forget_password:
                openForgetPassword();
                break;
            case R.id.tv_sign_up:
                openSignUp();
                break;
        }
    }

    /**
     * Checks run in order and stop at the first failure, shaking the offending field and showing a
     * toast: empty phone, invalid phone, empty password, then length. The phone is trimmed but the
     * password is not, so spaces count toward its length.
     */
    void attemptLogin() {
        String phoneStr = phoneEdit.getText().toString().trim();
        Animation anim = AnimationUtils.loadAnimation(getContext(), R.anim.shake);
        if (TextUtils.isEmpty(phoneStr)) {
            phoneEdit.startAnimation(anim);
            CommonUtils.showToast(getContext(), R.string.phone_number_hint);
            return;
        }
        if (!CommonUtils.isPhoneValid(phoneStr)) {
            phoneEdit.startAnimation(anim);
            CommonUtils.showToast(getContext(), R.string.phone_no_error);
            return;
        }
        String passwordStr = passwordEdit.getText().toString();
        if (TextUtils.isEmpty(passwordStr)) {
            passwordEdit.startAnimation(anim);
            CommonUtils.showToast(getContext(), R.string.password_hint);
            return;
        }
        // Accepts 6 to 20 characters inclusive: 5 or 21 characters are rejected, while 6 and 20
        // pass.
        if (passwordStr.length() < 6 || passwordStr.length() > 20) {
            passwordEdit.startAnimation(anim);
            CommonUtils.showToast(getContext(), R.string.password_error);
            return;
        }

        presenter.login();
    }

    void openForgetPassword() {
        // Mode 2 passes the currently typed phone, untrimmed, to prefill the next screen.
        startActivity(SignUpFragment.newInstance(2, phoneEdit.getText().toString()));
    }

    void openSignUp() {
        // Mode 1 with no phone; request code 311 is matched in onActivityResult.
        startActivityForResult(SignUpFragment.newInstance(1, null), 311);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Bundle data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK from the sign-up request closes the hosting activity; other results
        // leave the login form open.
        if (requestCode == 311 && resultCode == Activity.RESULT_OK) {
            ActivityCompat.finishAfterTransition(activity);
        }
    }

    @Override
    public String getPhone() {
        return phoneEdit.getText().toString().trim();
    }

    @Override
    public String getRemark() {
        return passwordEdit.getText().toString();
    }

    @Override
    public void setEmail(String account) {
        if (!TextUtils.isEmpty(account)) {
            // A null or empty account leaves both fields untouched; otherwise the phone field is
            // filled and focus moves to the password.
            phoneEdit.setText(account);
            passwordEdit.requestFocus();
        }
    }

    @Override
    public void showProgress() {
        phoneEdit.setEnabled(false);
        passwordEdit.setEnabled(false);
        progressSubscription = JumpingSpans.with(mBtnLogin).withEllipsis().build();
        mBtnLogin.setEnabled(false);
    }

    @Override
    public void hideProgress() {
        if (progressSubscription != null) {
            progressSubscription.stop();
        }
        CommonUtils.showToast(getContext(), R.string.login_success);
        // setResult must come before finish for the caller to receive RESULT_OK.
        activity.setResult(Activity.RESULT_OK);
        CommonUtils.hideKeyboard(activity);
        activity.finish();
    }

    @Override
    public void setName(String msg) {
        if (progressSubscription != null) {
            progressSubscription.stop();
        }
        phoneEdit.setEnabled(true);
        passwordEdit.setEnabled(true);
        mBtnLogin.setEnabled(true);
        mBtnLogin.setText(R.string.login);
        CommonUtils.showToast(getContext(), msg);
    }

    @Override
    public String getEmail() {
        return PackageHelper.getPackageEmail(getContext());
    }

    @Override
    public String getName() {
        // The name slot of the view contract carries the device id from CommonUtils.
        return CommonUtils.getDeviceId(getContext());
    }
}
