/*
 * Screen that asks for the existing pay password and checks it with the server. The verification
 * code from the fragment's arguments is sent along with the entered password. On success, the
 * returned sign opens ChangePayPasswordFragment. Two specific server return codes open dialogs:
 * one leads to the forget-password flow, the other to exiting or calling customer service. The
 * forget-password link and the dialog both hand the same verification code to the recovery
 * fragment.
 */
package unnamed;

import android.accounts.NetworkErrorException;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.common.ui.paypasswd.BaseNumberCodeView;
import com.valtelin.huifenxiang.common.ui.paypasswd.normal.NumberCodeView;

import retrofit2.converter.gson.ServerException;

public class PayPasswordVerifyFragment extends BaseToolbarFragment implements BaseNumberCodeView.NumberCodeCallback {
    private TextView forgetPasswordView;
    private NumberCodeView numberCodeView;
    /**
     * Read from the "code" argument in onCreate; stays null if the fragment has no arguments.
     */
    private String verifyCode;
    private PayApi payApi;
    private TextView mTvTitle;

    /**
     * Stores the code under the "code" key that onCreate reads back.
     */
    public static PayPasswordVerifyFragment newInstance(String verifyCode) {
        Bundle args = new Bundle();
        args.putString("code", verifyCode);
        PayPasswordVerifyFragment fragment = new PayPasswordVerifyFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            verifyCode = getArguments().getString("code");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_set_paypasswd;
    }

    @Override
    public void onViewCreated(View parent, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(parent, savedInstanceState);
        mTvTitle = (TextView) parent.findViewById(R.id.tv_set_password_title);
        // The layout is shared with password setting, so the title and the visible forget-password
        // link adapt it to verification.
        mTvTitle.setText(R.string.please_verify_password);
        forgetPasswordView = (TextView) parent.findViewById(R.id.tv_forget_password);
        forgetPasswordView.setVisibility(View.VISIBLE);

        forgetPasswordView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startFragment(PayPasswordNavigator.createForgetPasswordFragment(verifyCode));
            }
        });

        numberCodeView = (NumberCodeView) parent.findViewById(R.id.number_input_view);
        // Registers this fragment so that onPasswordComplete receives the entered digits.
        numberCodeView.setNumberCodeCallback(this);
    }

    @Override
    protected int getTitleRes() {
        return R.string.password_verify;
    }

    @Override
    protected void onRetry2() {

    }

    @Override
    public void onPasswordComplete(String code) {
        // Clears the digits at once, so the input is empty whatever the result.
        numberCodeView.clear();
        // The repository is created on first use and reused by later attempts.
        if (payApi == null) {
            payApi = new AccountRepository();
        }
        showLoading();
        payApi.checkPayPwd(code, verifyCode, new ResultObserver<SignInfo>() {
            @Override
            public void onError(Throwable e) {
                // Callbacks can arrive after the fragment is detached. The isAdded check keeps
                // dialogs and views from being touched without a host.
                if (isAdded()) {
                    hideLoading();
                    if (e instanceof NetworkErrorException) {
                        showError(e.getMessage());
                        return;
                    }
                    if (e instanceof ServerException) {
                        ServerException exception = (ServerException) e;
                        // Return code 2 offers the forget-password dialog and return code 20 the
                        // contact-service dialog. Any other failure, including a ServerException
                        // with another code, falls through to showError.
                        if (exception.getRetCode() == 2) {
                            showForgetPasswordDialog(e.getMessage());;
                            return;
                        }
                        if (exception.getRetCode() == 20) {
                            showContactServiceDialog(exception.getMessage());
                            return;
                        }
                    }
                    showError(e.getMessage());
                }
            }

            @Override
            public void onNext(SignInfo responseData) {
                onVerified(responseData);
            }

            public void onVerified(SignInfo verifyResponse) {
                if (isAdded()) {
                    hideLoading();
                    showError(verifyResponse.getMsg());
                    // The sign from the response is passed to the change-password screen.
                    startFragment(ChangePayPasswordFragment.newInstance(verifyResponse.getSign()));
                }
            }
        });
    }

    private void showForgetPasswordDialog(String msg) {
        // The negative button starts forget-password recovery. The retry button has no listener,
        // so it only closes the dialog and the user can enter the password again.
        new AlertDialog.Builder(getContext())
                .setTitle(R.string.tips)
                .setMessage(msg).setNegativeButton(R.string.forget_password, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                startFragment(PayPasswordNavigator.createForgetPasswordFragment(verifyCode));
            }
        }).setPositiveButton(R.string.retry, null)
                .create().show();
    }

    private void showContactServiceDialog(String msg) {
        new AlertDialog.Builder(getContext())
                .setTitle(R.string.tips)
                .setMessage(msg).setPositiveButton(R.string.exit, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Exit finishes the host activity held in the inherited activity field.
                activity.finish();
            }
        }).setNegativeButton(R.string.contact_service, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Dials the fixed service number through CommonUtils.callPhone, using the host
                // activity.
                CommonUtils.callPhone(getActivity(), "4000000000");
            }
        }).create().show();
    }
}
