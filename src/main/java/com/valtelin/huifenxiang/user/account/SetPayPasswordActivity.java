/*
 * Runs a three-step wizard for setting the pay password: SMS verification, security question, then
 * password entry, each shown as a fragment in one container. Each step change updates the dot,
 * line and tab indicators together with currentStep. onStepChanged(1) moves to the
 * security-question step, onStepChanged(2) moves to password entry, and onStepChanged(3) submits
 * the shared passwordData through the presenter. Success marks the session and closes the screen.
 * A network error offers a retry with the same data, while any other error restarts at step one
 * with a fresh request body. Back on a later step asks for confirmation first.
 */
package com.valtelin.huifenxiang.user.account;

import android.accounts.NetworkErrorException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.base.mvp.MvpToolBarActivity;

import unnamed.CommonUtils;
import unnamed.ContractMessages;
import unnamed.GoldBeanRequest;
import unnamed.OnNextStepListener;
import unnamed.RequestPresenter;
import unnamed.SecurityQuestionFragment;
import unnamed.SessionManager;
import unnamed.SetPayPasswordFragment;
import unnamed.SmsVerifyFragment2;

public class SetPayPasswordActivity extends MvpToolBarActivity<RequestPresenter>
        implements OnNextStepListener, ContractMessages.OnStepChangedListener {

    private ImageView dot1;
    private ImageView dotLine2;
    private ImageView dot2;
    private ImageView dotLine3;
    private ImageView dot3;
    private CheckedTextView smsVerifyTab;
    private CheckedTextView securitySettingsTab;
    private CheckedTextView payPasswordTab;
    private LinearLayout leaderTab;

    /**
     * The request body is exposed through getRequestBody and replaced by each resetToFirstStep, so
     * anything collected earlier is discarded after a reset.
     */
    private GoldBeanRequest passwordData;

    /**
     * Holds 1 to 3 for the fragment currently shown; onKeyDown reads it to decide whether leaving
     * needs confirmation.
     */
    private int currentStep;

    public static void show(Context context) {
        Intent intent = new Intent(context, SetPayPasswordActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_pay_password_set);

        dot1 = (ImageView) findViewById(R.id.iv_dot1);
        dotLine2 = (ImageView) findViewById(R.id.iv_dot_line2);
        dot2 = (ImageView) findViewById(R.id.iv_dot2);
        dotLine3 = (ImageView) findViewById(R.id.iv_dot_line3);
        dot3 = (ImageView) findViewById(R.id.iv_dot3);
        smsVerifyTab = (CheckedTextView) findViewById(R.id.ctv_sms_verify);
        securitySettingsTab = (CheckedTextView) findViewById(R.id.ctv_security_settings);
        payPasswordTab = (CheckedTextView) findViewById(R.id.ctv_pay_pwd);
        leaderTab = (LinearLayout) findViewById(R.id.ll_leader_tab);

        // Returning true consumes every touch on the tab strip, so the user cannot tap a tab to
        // jump between steps.
        leaderTab.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        // Must run after the views are bound, because it sets their states as well as creating
        // passwordData and loading the first fragment.
        resetToFirstStep();
    }

    @Override
    public void createPresenter() {
        presenter = new RequestPresenter();
    }

    @Override
    public void onStepChanged(int step) {
        // Each case shows the step after the one given, for example step 1 leads to the
        // security-question fragment and sets currentStep to 2.
        switch (step) {
            case 1:
                dot1.setSelected(true);
                smsVerifyTab.setChecked(true);
                dotLine2.setSelected(true);
                dot2.setSelected(true);
                securitySettingsTab.setChecked(true);
                dotLine3.setSelected(false);
                dot3.setSelected(false);
                payPasswordTab.setChecked(false);
                leaderTab.setBackgroundResource(R.color.default_text_white);
                // replace is used without a back stack, so the previous step's fragment is dropped
                // and the back key goes to onKeyDown rather than popping a step.
                getSupportFragmentManager()
                        .beginTransaction()
                        .replace(R.id.fl_pay_password_set_container, new SecurityQuestionFragment())
                        .commit();
                leaderTab.setBackgroundColor(Color.WHITE);
                currentStep = 2;
                break;

            case 2:
                // Hides the keyboard left open by the previous step before the password-entry
                // fragment appears.
                CommonUtils.hideKeyboard(this);

                dot1.setSelected(true);
                smsVerifyTab.setChecked(true);
                dotLine2.setSelected(true);
                dot2.setSelected(true);
                securitySettingsTab.setChecked(true);
                dotLine3.setSelected(true);
                dot3.setSelected(true);
                payPasswordTab.setChecked(true);

                leaderTab.setBackgroundColor(getResources().getColor(android.R.color.transparent));
                getSupportFragmentManager()
                        .beginTransaction()
                        .replace(R.id.fl_pay_password_set_container, new SetPayPasswordFragment())
                        .commit();
                leaderTab.setBackgroundColor(Color.TRANSPARENT);
                currentStep = 3;
                break;

            case 3:
                // Neither the indicators nor currentStep change here; the outcome arrives through
                // onSetSuccess or onSubmitError.
                presenter.sendRequest(passwordData);
                break;
        }
    }

    private void resetToFirstStep() {
        passwordData = new GoldBeanRequest();

        dot1.setSelected(true);
        smsVerifyTab.setChecked(true);
        dotLine2.setSelected(false);
        dot2.setSelected(false);
        securitySettingsTab.setChecked(false);
        dotLine3.setSelected(false);
        dot3.setSelected(false);
        payPasswordTab.setChecked(false);

        leaderTab.setBackgroundResource(R.color.default_text_white);
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.fl_pay_password_set_container, new SmsVerifyFragment2())
                .commit();
        leaderTab.setBackgroundColor(Color.WHITE);
        // Step 1 lets the back key close the screen without a prompt.
        currentStep = 1;
    }

    @Override
    public GoldBeanRequest getRequestBody() {
        return passwordData;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On step 2 or 3, back is consumed and the abandon dialog appears instead; on step 1
        // default handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK && currentStep > 1) {
            showAbandonDialog();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    private void showAbandonDialog() {
        new AlertDialog.Builder(this)
                .setTitle(R.string.tips)
                .setMessage(R.string.set_pay_password_abandon_msg)
                .setNegativeButton(R.string.exit, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                })
                .setPositiveButton(R.string.continue_input, null)
                .create()
                .show();
    }

    @Override
    public void onSetSuccess() {
        // Records locally that a pay password now exists before the screen closes.
        SessionManager.getInstance(this).markPayPasswordSet();
        finish();
    }

    @Override
    public void onSubmitError(Throwable e) {
        showError(e.getMessage());

        // A network error keeps passwordData for a retry, while any other error discards it and
        // sends the user back to SMS verification, for example after the server rejects the
        // request.
        if (e instanceof NetworkErrorException) {
            showNetworkRetryDialog();
        } else {
            resetToFirstStep();
        }
    }

    private void showNetworkRetryDialog() {
        new AlertDialog.Builder(this)
                .setTitle(R.string.tips)
                .setMessage(R.string.network_error_retry)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.retry, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Resends the same passwordData, so the user does not have to repeat the
                        // steps.
                        presenter.sendRequest(passwordData);
                    }
                })
                .create()
                .show();
    }
}
