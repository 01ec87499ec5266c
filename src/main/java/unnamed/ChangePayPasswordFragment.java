/*
 * Takes the new pay password twice from NumberCodeView, using the sign that newInstance put in the
 * arguments. onPasswordComplete stores the first entry, compares the second with it and, on a
 * mismatch, returns to the first prompt with a warning. A match calls submit, which sends the code
 * with the sign through AccountRepository. On success it toasts the server's message and finishes
 * the activity; on an error it resets the prompt. Both callbacks act only while the fragment is
 * added.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.common.ui.paypasswd.BaseNumberCodeView;
import com.valtelin.huifenxiang.common.ui.paypasswd.normal.NumberCodeView;

/**
 * The new pay password, entered twice, sent with the sign the verification (old password or security
 * answers) gave; the screen closes once the server takes it.
 */
public class ChangePayPasswordFragment extends BaseToolbarFragment implements BaseNumberCodeView.NumberCodeCallback {
    private NumberCodeView numberCodeView;
    private TextView mTvTitle;
    private TextView warningView;
    private String firstCode;

    public static ChangePayPasswordFragment newInstance(String sign) {
        Bundle args = new Bundle();
        args.putString("sign", sign);
        ChangePayPasswordFragment fragment = new ChangePayPasswordFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_set_paypasswd;
    }

    @Override
    protected int getTitleRes() {
        return R.string.change_pay_password;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mTvTitle = (TextView) view.findViewById(R.id.tv_set_password_title);
        mTvTitle.setText(R.string.please_input_password);
        warningView = (TextView) view.findViewById(R.id.tv_password_different_warning);
        numberCodeView = (NumberCodeView) view.findViewById(R.id.number_input_view);
        numberCodeView.setNumberCodeCallback(this);
    }

    @Override
    public void onPasswordComplete(String code) {
        // The input is cleared after each full entry, so the second entry starts empty.
        numberCodeView.clear();
        if (firstCode == null) {
            firstCode = code;
            warningView.setText("");
            mTvTitle.setText(R.string.please_input_password_again);
        } else if (!firstCode.equals(code)) {
            // A mismatch discards the first entry as well, e.g. 123456 and then 654321 sends the
            // user back to entering the first password.
            firstCode = null;
            mTvTitle.setText(R.string.please_input_password);
            warningView.setText(R.string.password_not_same);
        } else {
            firstCode = null;
            submit(code);
        }
    }

    private void submit(String code) {
        showLoading();
        // The code goes as both the password and its confirmation, since the two entries were
        // already matched; the sign comes from the arguments that newInstance set.
        new AccountRepository().commitNewPayPwd(code, code, getArguments().getString("sign"), new ResultObserver<BaseResponse>() {
            @Override
            public void onNext(BaseResponse response) {
                // The answer can arrive after the fragment is detached, when getContext and the
                // activity would no longer be usable.
                if (isAdded()) {
                    hideLoading();
                    CommonUtils.showToast(getContext(), response.getMsg());
                    activity.finish();
                }
            }

            @Override
            public void onError(Throwable e) {
                if (isAdded()) {
                    hideLoading();
                    // firstCode was cleared before submit, so after an error the next entry counts
                    // as a first entry again, in line with this prompt.
                    mTvTitle.setText(R.string.please_input_password);
                    CommonUtils.showToast(getContext(), e.getMessage());
                }
            }
        });
    }

    @Override
    protected void onRetry2() {
    }
}
