/*
 * Collects a withdrawal from four input fields, checks it locally against the balance from its
 * arguments, and only then submits it through InviteRepository. The params arrive as a
 * Serializable argument put there by newInstance and read back in initViews, so the fragment must
 * be built through newInstance. Checks run in a fixed order and only the first failure is shown.
 * On success it sets RESULT_OK and finishes; on failure it only shows the error and leaves the
 * form filled for another try.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.valtelin.huifenxiang.R;

/**
 * 余额提现 (from MyBalanceFragment, for a result): amount, Alipay account, real name and the pay
 * password go to reflect_commit; on success the balance page reloads.
 */
public class WithdrawalFragment extends BaseToolbarFragment implements View.OnClickListener {
    /**
     * Null until initViews reads it from the arguments, so onClick relies on initViews having run
     * first.
     */
    private WithdrawalParams params;
    private EditText amountEdit;
    private EditText accountEdit;
    private EditText nameEdit;
    private EditText passwordEdit;

    public static WithdrawalFragment newInstance(WithdrawalParams params) {
        WithdrawalFragment fragment = new WithdrawalFragment();
        Bundle bundle = new Bundle();
        // The key "params" must match the one initViews reads back.
        bundle.putSerializable("params", params);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getTitleRes() {
        return R.string.balance_withdrawal;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_withdrawal;
    }

    @Override
    protected void onRetry2() {
    }

    @Override
    protected void initViews(View rootView) {
        super.initViews(rootView);
        // Needs the arguments bundle that newInstance sets; a fragment built any other way has
        // nothing to read here.
        params = (WithdrawalParams) getArguments().getSerializable("params");
        amountEdit = (EditText) findView(R.id.et_amount);
        accountEdit = (EditText) findView(R.id.et_account);
        nameEdit = (EditText) findView(R.id.et_account_name);
        passwordEdit = (EditText) findView(R.id.et_pay_password);
        ((TextView) findView(R.id.tv_balance)).setText(getString(R.string.withdrawal_balance,
                CommonUtils.formatMoney(params.getBalance()), CommonUtils.formatMoney(params.getFee())));
        // The fragment is the only click handler it registers, so onClick does not check which
        // view was tapped.
        findView(R.id.btn_submit).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The trimmed text is both parsed here and sent as the amount, so the server gets the
        // digits as typed, not a reformatted double.
        String amount = amountEdit.getText().toString().trim();
        double value;
        // Empty or non-numeric input becomes 0, so it gets the same "enter an amount" toast as
        // zero or a negative value.
        try {
            value = Double.parseDouble(amount);
        } catch (NumberFormatException e) {
            value = 0;
        }
        // Example with a balance of 50: "abc" gives the amount toast, "80" gives
        // balance_not_enough, and "30" moves on to the account checks.
        if (value <= 0) {
            CommonUtils.showToast(getContext(), R.string.withdrawal_input_amount);
        } else if (value > params.getBalance()) {
            CommonUtils.showToast(getContext(), R.string.balance_not_enough);
        } else if (TextUtils.isEmpty(accountEdit.getText().toString().trim())
                || TextUtils.isEmpty(nameEdit.getText().toString().trim())) {
            CommonUtils.showToast(getContext(), R.string.withdrawal_input_account);
        } else if (TextUtils.isEmpty(passwordEdit.getText().toString())) {
            CommonUtils.showToast(getContext(), R.string.withdrawal_input_password);
        } else {
            showLoading();
            // Arguments go as password, amount, account, a fixed "1", then name; this order must
            // match the repository's parameters.
            new InviteRepository().commitWithdrawal(passwordEdit.getText().toString(), amount,
                    accountEdit.getText().toString().trim(), "1", nameEdit.getText().toString().trim(),
                    new ResultObserver<BaseResponse>() {
                        @Override
                        public void onNext(BaseResponse response) {
                            // A response can arrive after the fragment is detached; returning here
                            // skips all UI calls then.
                            if (!isAdded()) return;
                            hideLoading();
                            CommonUtils.showToast(getContext(), response.getMsg());
                            // RESULT_OK with no data is the caller's signal that the withdrawal
                            // went through.
                            setResult(Activity.RESULT_OK, null);
                            finish();
                        }

                        @Override
                        public void onError(Throwable e) {
                            if (!isAdded()) return;
                            hideLoading();
                            // The fields are left as typed so the user can correct them and submit
                            // again.
                            CommonUtils.showToast(getContext(), e.getMessage());
                        }
                    });
        }
    }
}
