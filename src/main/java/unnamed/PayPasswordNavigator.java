/*
 * Hosts the pay-password security-question step. It embeds a SecurityQuestionFragment and loads
 * the user's questions into it. When the child reports the next step, it sends the shared request
 * to be checked and opens ChangePayPasswordFragment with the returned sign. The verify code passed
 * in through the arguments is copied into that request in onCreate. The api field is created
 * lazily in loadQuestions, which onActivityCreated calls, and onStepChanged uses that same
 * instance.
 */
package unnamed;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;

import com.valtelin.huifenxiang.R;

import java.util.List;

public class PayPasswordNavigator extends BaseToolbarFragment implements OnNextStepListener {

    private SecurityQuestionFragment questionFragment;
    private String verifyCode;
    private PayApi api;
    private GoldBeanRequest request;

    /**
     * The code travels in the arguments bundle under "code" so it is restored with the fragment,
     * and onCreate reads it back.
     */
    public static PayPasswordNavigator newInstance(String verifyCode) {
        Bundle bundle = new Bundle();
        bundle.putString("code", verifyCode);
        PayPasswordNavigator fragment = new PayPasswordNavigator();
        fragment.setArguments(bundle);
        return fragment;
    }

    /** The forgotten-password route: the security answers instead of the old password. */
    public static PayPasswordNavigator createForgetPasswordFragment(String verifyCode) {
        return newInstance(verifyCode);
    }

    @Override
    public void onAttachFragment(Fragment childFragment) {
        super.onAttachFragment(childFragment);
        // Registering the listener here, as each child attaches, is what routes the child's
        // next-step callback to onStepChanged.
        if (childFragment instanceof SecurityQuestionFragment) {
            ((SecurityQuestionFragment) childFragment).setOnNextStepListener(this);
        }

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            verifyCode = getArguments().getString("code");
        }
        // The request is built once per onCreate, and getRequestBody hands out this same instance,
        // which onStepChanged later sends.
        request = new GoldBeanRequest(380);
        request.setVerifyCode(verifyCode);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_support_fragment;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The child is replaced into fl_main_root on every view creation, and questionFragment
        // keeps the newest instance, which handleQuestions fills.
        questionFragment = SecurityQuestionFragment.newInstance(1);
        getChildFragmentManager()
                .beginTransaction()
                .replace(R.id.fl_main_root, questionFragment)
                .commit();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        loadQuestions();
    }

    @Override
    protected int getTitleRes() {
        return R.string.question_verify;
    }

    private void loadQuestions() {
        if (api == null) {
            api = new AccountRepository();
        }
        showLoading();
        api.getUserPayPwdQuestions(new ResultObserver<List<QuestionAnswer>>() {
            @Override
            public void onNext(List<QuestionAnswer> answers) {
                handleQuestions(answers);
            }

            @Override
            public void onError(Throwable throwable) {
                // isAdded keeps the callback from touching views or the child once the fragment
                // has been detached while the request was in flight.
                if (isAdded()) {
                    hideLoading();
                    showErrorPage();
                    showError(throwable.getMessage());
                }
            }

            public void handleQuestions(List<QuestionAnswer> answers) {
                if (isAdded()) {
                    hideLoading();
                    questionFragment.fillQuestions(answers);
                }
            }
        });
    }

    @Override
    protected void onRetry2() {
        // Switches back to the content state before reloading the questions.
        showContent();
        loadQuestions();
    }

    @Override
    public void onStepChanged(int step) {
        showLoading();
        api.checkPayPwdQuestions(request, new ResultObserver<SignInfo>() {
            @Override
            public void onNext(SignInfo verifyResponse) {
                handleVerify(verifyResponse);
            }

            @Override
            public void onError(Throwable throwable) {
                if (isAdded()) {
                    hideLoading();
                    showError(throwable.getMessage());
                }
            }

            public void handleVerify(SignInfo verifyResponse) {
                if (isAdded()) {
                    hideLoading();
                    // The server message is shown even on success, and the returned sign is passed
                    // on to the password-change screen.
                    showError(verifyResponse.getMsg());
                    startFragment(ChangePayPasswordFragment.newInstance(verifyResponse.getSign()));
                }
            }
        });
    }

    public GoldBeanRequest getRequestBody() {
        return request;
    }
}
