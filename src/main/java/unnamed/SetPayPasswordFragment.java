/*
 * Collects a payment password by asking for the same code twice through a number-code view. The
 * first complete entry is stored, the second is compared with it, and a mismatch restarts the flow
 * with a warning. A match writes the code into the next-step listener's request and moves the flow
 * to step 3. The listener comes either from the attaching activity or from the setter.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.common.ui.paypasswd.BaseNumberCodeView;
import com.valtelin.huifenxiang.common.ui.paypasswd.normal.NumberCodeView;

public class SetPayPasswordFragment extends BaseFragment4 implements BaseNumberCodeView.NumberCodeCallback {
    private TextView mTvTitle;
    private NumberCodeView numberCodeView;
    private TextView warningView;
    /**
     * Null while the fragment is waiting for the first entry; non-null while it is waiting for the
     * confirmation.
     */
    private String firstCode;

    public SetPayPasswordFragment() {
    }

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        // Only activities that implement the listener are picked up here; otherwise the listener
        // stays null unless setOnNextStepListener is called.
        if (activity instanceof OnNextStepListener) {
            nextStepListener = (OnNextStepListener) activity;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_set_paypasswd;
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        numberCodeView = (NumberCodeView) rootView.findViewById(R.id.number_input_view);
        // Registers this fragment to receive onPasswordComplete once every digit has been entered.
        numberCodeView.setNumberCodeCallback(this);
        mTvTitle = (TextView) rootView.findViewById(R.id.tv_set_password_title);
        warningView = (TextView) rootView.findViewById(R.id.tv_password_different_warning);
    }

    private OnNextStepListener nextStepListener;

    public void setOnNextStepListener(OnNextStepListener onNextStepListener) {
        nextStepListener = onNextStepListener;
    }

    @Override
    public void onPasswordComplete(String code) {
        if (firstCode == null) {
            firstCode = code;
            numberCodeView.clear();
            mTvTitle.setText(R.string.please_input_password_again);

        } else if (!firstCode.equals(code)) {  //确认密码时，输入错误
            // A mismatch throws away the first entry, so the user must type both codes again.
            firstCode = null;
            numberCodeView.clear();
            mTvTitle.setText(R.string.please_input_password);
            warningView.setVisibility(View.VISIBLE);
            // Sets a one-shot callback: the first key pressed hides the warning and then removes
            // the callback, so later key presses do nothing here.
            numberCodeView.setKeyNumberPressCallback(new BaseNumberCodeView.KeyNumberPressCallback() {
                @Override
                public void onKeyNumberPress(int number) {
                    warningView.setVisibility(View.GONE);
                    numberCodeView.setKeyNumberPressCallback(null);
                }
            });
        } else {
            // The code is submitted before the state is reset, so a return to this screen starts
            // again from the first entry.
            submitPassword(new String(firstCode));
            firstCode = null;
            numberCodeView.clear();
            mTvTitle.setText(R.string.please_input_password);
        }

    }

    private void submitPassword(String code) {
        // With no listener the code is not stored anywhere and the step does not advance.
        if (nextStepListener != null) {
            GoldBeanRequest request = nextStepListener.getRequestBody();
            // The same code fills both the password and the repeat field of the shared request,
            // since the two entries already matched.
            request.setPassword(code);
            request.setRepeatPassword(code);
            nextStepListener.onStepChanged(3);
        }
    }
}
