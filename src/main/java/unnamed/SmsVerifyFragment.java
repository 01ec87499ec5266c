/*
 * Hosts an SMS verification step as a child fragment and then switches to the pay-password flow.
 * It owns one GoldBeanRequest that the child fills through getRequestBody, and it becomes the
 * child's OnNextStepListener when the child attaches. When the child reports a step change, the
 * verify code already in the request picks the next screen's arguments, and mode picks which
 * screen opens.
 */
package unnamed;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;

import com.valtelin.huifenxiang.R;

public class SmsVerifyFragment extends BaseToolbarFragment implements
        OnNextStepListener {

    private GoldBeanRequest requestBody;
    private int mode;

    public static SmsVerifyFragment newInstance(int mode) {
        Bundle args = new Bundle();
        args.putInt("mode", mode);

        SmsVerifyFragment fragment = new SmsVerifyFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The request is created once per fragment instance, before the child can ask for it.
        requestBody = new GoldBeanRequest();
        if (getArguments() != null) {
            // Without arguments, mode stays 0 and onStepChanged opens the verify screen.
            mode = getArguments().getInt("mode");
        }
    }

    @Override
    public void onAttachFragment(Fragment childFragment) {
        super.onAttachFragment(childFragment);
        if (childFragment instanceof SmsVerifyFragment2) {
            SmsVerifyFragment2 fragment = (SmsVerifyFragment2) childFragment;
            // The listener is wired on attach, so a child that is recreated by the fragment
            // manager is connected again.
            fragment.setOnNextStepListener(this);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_support_fragment;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The child is always created with mode 1, whatever this fragment's own mode is.
        getChildFragmentManager().beginTransaction()
                .replace(R.id.fl_main_root, SmsVerifyFragment2.newInstance(1))
                .commit();
    }

    @Override
    protected int getTitleRes() {
        return R.string.sms_verify;
    }

    @Override
    protected void onRetry2() {

    }

    @Override
    public void onStepChanged(int step) {

        if (mode == 1) {
            replaceFragment(PayPasswordNavigator.newInstance(
                    requestBody.getVerifyCode()));
        } else {
            replaceFragment(PayPasswordVerifyFragment.newInstance(
                    requestBody.getVerifyCode()));
        }
    }

    @Override
    public GoldBeanRequest getRequestBody() {
        return requestBody;
    }

}
