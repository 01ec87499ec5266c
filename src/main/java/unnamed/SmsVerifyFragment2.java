/*
 * A verification-code step: it shows the session account, asks the service for a code, runs a
 * countdown on the code button through a Handler, and checks a four-character code. A successful
 * check writes the code into the listener's GoldBeanRequest and reports step 1. The listener comes
 * from a host context that implements OnNextStepListener or from setOnNextStepListener. Handler
 * message 60 drives the countdown and is cleared on detach, and service callbacks touch the UI
 * only while the fragment is added.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.common.ui.widget.LeftTextEdit;

public class SmsVerifyFragment2 extends BaseFragment4 {
    private LeftTextEdit accountEdit;
    private LeftTextEdit verifyCodeEdit;
    private TextView btnGetCode;
    private TextView btnOk;

    private PayApi service;
    private String phone;
    /**
     * Starts at 60, drops by one per handler tick, and is set back to 60 when the countdown ends.
     */
    private int countdown = 60;
    private TextView mTvSpace;

    private void resetVerifyButton() {
        // 重置验证码按钮状态
        btnGetCode.setEnabled(true);
        btnGetCode.setText(R.string.get_verify_code);
        countdown = 60;
    }
    private OnNextStepListener listener;

    /**
     * Mode 1 hides the tv_space view; any other mode shows it.
     */
    public static SmsVerifyFragment2 newInstance(int mode) {
        SmsVerifyFragment2 fragment = new SmsVerifyFragment2();
        Bundle args = new Bundle();
        args.putInt("mode", mode);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // If the host does not implement the interface, listener stays null unless set later, and
        // a passed check then reports no step change.
        if (context instanceof OnNextStepListener) {
            listener = (OnNextStepListener) context;
        }
    }

    @Override
    protected int getLayoutId() {return R.layout.fragment_sms_verify;}

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            int mode = arguments.getInt("mode");
            if (mTvSpace == null) {
                mTvSpace = (TextView) view.findViewById(R.id.tv_space);
            }
            if (mode == 1) {
                mTvSpace.setVisibility(View.GONE);
            }else {
                mTvSpace.setVisibility(View.VISIBLE);
            }
        }
        // 初始化变量
        phone = SessionManager.getInstance(getContext()).getAccount();
        // Created only once, so a recreated view keeps the same service.
        if (service == null) {
            service = new AccountRepository();
        }

        accountEdit = (LeftTextEdit) view.findViewById(R.id.lte_current_account);
        accountEdit.setText(phone);
        btnGetCode = (TextView) view.findViewById(R.id.btn_verify_code);
        btnGetCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty entry or one that fails the mobile check only shows a toast; a valid
                // one disables the button until the countdown ends or the request fails.
                String phone = accountEdit.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    CommonUtils.showToast(getContext(), R.string.phone_number_hint);
                } else if (!CommonUtils.isMobileNumber(phone)) {
                    CommonUtils.showToast(getContext(), R.string.phone_no_error);
                } else {
                    btnGetCode.setEnabled(false);
                    requestVerifyCode();
                }
            }
        });

        btnOk = (TextView) view.findViewById(R.id.btn_ok);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                complete();
            }
        });

        verifyCodeEdit = (LeftTextEdit) view.findViewById(R.id.lte_verify_code);
        verifyCodeEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Exactly four characters enable the OK button with the red style; 3 or 5 disable
                // it and restore the outlined style.
                if (s.length() == 4) {
                    btnOk.setEnabled(true);
                    btnOk.setBackgroundResource(R.drawable.se_red_r3);
                    btnOk.setTextColor(Color.WHITE);
                } else {
                    btnOk.setEnabled(false);
                    btnOk.setBackgroundResource(R.drawable.se_white_ste5e5e5w1_r3);
                    btnOk.setTextColor(getResources().getColor(R.color.default_text_color));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Pending ticks are dropped so the handler does not update the button after detach.
        if (mHandler != null && mHandler.hasMessages(60)) {
            mHandler.removeMessages(60);
        }
    }

    public void setOnNextStepListener(OnNextStepListener listener) {
        this.listener = listener;
    }

    /**
     * Checks the session phone and then the entered code: empty or not four characters shows a
     * toast; otherwise the code is submitted.
     */
    private void complete() {
        if (TextUtils.isEmpty(phone)) {
            CommonUtils.showToast(getContext(), R.string.phone_number_hint);
        } else if (!CommonUtils.isMobileNumber(phone)) {
            CommonUtils.showToast(getContext(), R.string.phone_no_error);
        } else {
            String verifyCode = verifyCodeEdit.getText().toString().trim();
            if (TextUtils.isEmpty(verifyCode)) {
                CommonUtils.showToast(getContext(), R.string.verify_code_hint);
            } else if (verifyCode.length() != 4) {
                CommonUtils.showToast(getContext(), R.string.verify_code_short);
            } else {
                submitVerifyCode(verifyCode);
            }
        }
    }

    private void requestVerifyCode() {
        service.getVerifyCode(phone, getVerifyType(), new ResultObserver() {
            @Override
            public void onError(Throwable e) {
                // The callback may arrive after the fragment is removed, when getContext would be
                // null.
                if (isAdded()) {
                    onSendCodeFailed(e.getMessage());
                }
            }

            @Override
            public void onNext(Object result) {
                if (isAdded()) {
                    onCodeSent();
                }
            }
        });
    }

    private void onCodeSent() {
        CommonUtils.showToast(getContext(), getString(R.string.verify_code_sent));
        startCountdown();
    }

    /**
     * The first message is sent at once, so the label shows 60 only briefly: the first tick lowers
     * it to 59, and each later tick follows a second after the last.
     */
    private void startCountdown() {
        btnGetCode.setText(getString(R.string.mms_time_left, countdown));
        btnGetCode.setEnabled(false);
        mHandler.sendEmptyMessage(60);
    }

    /**
     * The no-argument Handler binds to the Looper of the thread that creates the fragment, and its
     * ticks update the button on that thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 60) {
                countdown--;
                // Trace: at countdown 1 the tick lowers it to 0 and resets the button, so the
                // label runs from 59 to 1.
                if (countdown > 0) {
                    btnGetCode.setText(getString(R.string.mms_time_left, countdown));
                    mHandler.sendEmptyMessageDelayed(60, 1000);
                } else {
                    resetVerifyButton();
                    // Clears any extra queued tick, for example from a second startCountdown call.
                    mHandler.removeMessages(60);
                }
            }
        }
    };

    private void submitVerifyCode(final String code) {
        // Loading is hidden on both outcomes, but only while the fragment is still added.
        showLoading();
        service.checkVerifyCode(code, new ResultObserver() {
            @Override
            public void onError(Throwable e) {
                if (isAdded()) {
                    hideLoading();
                    showError(e.getMessage());
                }
            }

            @Override
            public void onNext(Object result) {
                if (isAdded()) {
                    hideLoading();
                    if(listener != null){
                        GoldBeanRequest goldBeanRequest = listener.getRequestBody();
                        // The code is stored on the shared request before the step change, so the
                        // next step can read it.
                        goldBeanRequest.setCode(code);
                        listener.onStepChanged(1);
                    }
                }
            }
        });
    }

    /**
     * Always 0; this is the type passed to queryPage() (the code request).
     */
    private int getVerifyType() {
        return 0;
    }

    /**
     * Re-enables the code button without starting a countdown, so the user can ask again at once.
     */
    private void onSendCodeFailed(String msg){
        btnGetCode.setEnabled(true);
        CommonUtils.showToast(getContext(),msg);
    }
}
