/*
 * Screen for changing the registered phone number. The current account number is loaded and shown
 * masked. The new number is checked before the presenter is asked to send a code. A Handler drives
 * a 60-second resend countdown using message code 60. The Save menu button submits through the
 * presenter, and the presenter reports back through the onSendCode and onChange callbacks.
 */
package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import com.valtelin.huifenxiang.App;
import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.common.ui.widget.LeftTextEdit;

import java.util.HashMap;
import java.util.Map;

public class ChangePhoneFragment extends BaseMvpFragment3<AccountPresenter> implements ChangePhoneContract.View, View.OnClickListener {
    private LeftTextEdit newPhoneEdit;
    private LeftTextEdit oldPhoneEdit;
    private LeftTextEdit verifyCodeEdit;
    private TextView verifyCodeButton;
    /**
     * Seconds left before another code can be requested; resetCountdown sets it back to 60.
     */
    private int countdown = 60;
    /**
     * Full unmasked account number, or an empty string when it is missing or too short; it is sent
     * as "tel" and compared against the new number.
     */
    private String oldPhone;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_change_phone;
    }

    @Override
    protected void initViews(View rootView) {
        super.initViews(rootView);
        newPhoneEdit = (LeftTextEdit) findView(R.id.ledt_phone_num_new);
        oldPhoneEdit = (LeftTextEdit) findView(R.id.ledt_phone_num_old);
        verifyCodeButton = (TextView) findView(R.id.btn_verify_code);
        verifyCodeEdit = (LeftTextEdit) findView(R.id.ledt_verify_code);
        verifyCodeButton.setOnClickListener(this);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after initViews, because loadOldPhone writes into oldPhoneEdit.
        loadOldPhone();
    }

    @Override
    protected int getTitleRes() {
        return R.string.change_register_phone;
    }

    @Override
    protected void onLazyLoad() {

    }


    private void loadOldPhone() {
        SessionManager manager = SessionManager.getInstance(getContext());
        oldPhone = manager.getAccount();
        // Numbers of 3 characters or fewer are skipped, since substring(length - 4) would fail on
        // them; for example, "12345678901" is displayed as "123****8901".
        if (oldPhone == null || 3 >= oldPhone.length()) {
            oldPhone = "";
            return;
        }
        int phoneNumOldCount = oldPhone.length();
        oldPhoneEdit.setText(oldPhone.substring(0, 3) + "****" + oldPhone.substring(
                phoneNumOldCount - 4, phoneNumOldCount));
        // The masked field is made read-only.
        oldPhoneEdit.setFocusable(false);
    }

    @Override
    protected int getMenuRes() {
        return R.menu.menu_button;
    }

    @Override
    protected void initMenu(Menu menu) {
        View view = menu.findItem(R.id.action_btn).getActionView();
        menu.findItem(R.id.action_btn).setTitle(R.string.action_save);
        TextView btnView = (TextView) view.findViewById(R.id.tv_button);
        btnView.setText(R.string.action_save);
        btnView.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
              // The loading indicator shown here is hidden again in onChangeSuccess or
              // onChangeError.
              showLoading();
              presenter.submitRegister();
          }
        });
    }

    @Override
    public void createPresenter() {
        presenter = new AccountPresenter();
    }

    @Override
    public String getPhone() {
        // Returns the same trimmed value that getParams sends as "newtel".
        return newPhoneEdit.getText().toString().trim();
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("token", App.getToken());
        params.put("tel", oldPhone);
        params.put("newtel", newPhoneEdit.getText().toString().trim());
        params.put("newtelcode", verifyCodeEdit.getText().toString().trim());
        return params;
    }

    @Override
    public void onChangeSuccess(String msg) {
        hideLoading();
        showError(getContext().getString(R.string.change_phone_success));
        // After a successful change the session is ended and the host activity is closed.
        App.logout();
        activity.finish();
    }

    @Override
    public void onChangeError(String msg) {
        hideLoading();
        CommonUtils.showToast(getContext(), msg);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_verify_code:
                requestVerifyCode();
                break;
        }
    }

    void requestVerifyCode() {
        String phone = newPhoneEdit.getText().toString().trim();
        // The checks run in order: empty, then format, then equal to the unmasked old number. Only
        // a number that passes all three reaches sendVerifyCode.
        if(TextUtils.isEmpty(phone))
            CommonUtils.showToastRes(getContext() , R.string.phone_number_hint);
        else if(!CommonUtils.isPhoneNumber(phone))
            CommonUtils.showToastRes(getContext() , R.string.phone_no_error);
        else if(phone.equals(oldPhone))
            CommonUtils.showToastRes(getContext() , R.string.phone_num_same);
        else
            presenter.sendVerifyCode();
    }

    @Override
    public void onSendCodeError(String msg) {
        CommonUtils.showToast(getContext() , msg);
    }

    @Override
    public void onSendCodeSuccess(String msg) {
        CommonUtils.showToast(getContext() , msg);
        // The countdown starts only after the presenter reports that the code was sent.
        startCountdown();
    }

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Each tick lowers countdown and posts itself again 1000 ms later. Starting from 60,
            // the first tick runs at once and shows 59, and the button is re-enabled once the
            // value reaches 0.
            if (msg.what == 60) {
                countdown--;
                if (countdown <= 0) {
                    resetCountdown();
                    mHandler.removeMessages(60);
                } else {
                    verifyCodeButton.setText(getString(R.string.mms_time_left, countdown));
                    mHandler.sendEmptyMessageDelayed(60, 1000);
                }
            }
        }
    };
    private void startCountdown() {
        verifyCodeButton.setText(getString(R.string.mms_time_left, countdown));
        verifyCodeButton.setEnabled(false);
        // Clears any old code and focuses the code field so the new code can be typed.
        verifyCodeEdit.setText("");
        verifyCodeEdit.isFocusable();
        verifyCodeEdit.setFocusable(true);
        verifyCodeEdit.requestFocus();
        mHandler.sendEmptyMessage(60);
    }

    private void resetCountdown() {
        verifyCodeButton.setEnabled(true);
        verifyCodeButton.setText(R.string.get_verify_code);
        // Restoring 60 makes the next startCountdown begin from the full time.
        countdown = 60;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Pending ticks are dropped so the handler stops updating the button after detach;
        // countdown itself keeps its current value.
        if(mHandler != null && mHandler.hasMessages(60)){
            mHandler.removeMessages(60);
        }
    }
}
