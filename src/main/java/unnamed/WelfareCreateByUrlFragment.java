/*
 * Screen where the user enters a link to look up voucher info. The button stays disabled until the
 * field has text. A click validates the link, shows a loader and asks WelfareRepository for
 * product info, then opens CouponDetailFragment on success or shows the error message. An
 * event-bus subscription closes the screen when an event arrives, and onDestroy releases it.
 */
package unnamed;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.valtelin.huifenxiang.R;
import rx.Subscription;
import rx.functions.Action1;

public class WelfareCreateByUrlFragment extends BaseToolbarFragment implements View.OnClickListener {
    EditText linkInput;
    TextView getInfoButton;
    private CouponModel urlPresenter;
    private Subscription eventSubscription;

    public static DelegateHost newInstance() {
        return new WelfareCreateByUrlFragment();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_welfare_create_by_url;
    }

    @Override
    protected void onViewCreated(View rootView) {
        super.onViewCreated(rootView);
        bindViews();
        // Any event from EventBusHelper.observeEvent finishes this screen; the subscription is
        // kept so onDestroy can cancel it.
        eventSubscription = EventBusHelper.observeEvent(new Action1<EventBusHelper>() {
            @Override
            public void call(EventBusHelper welfareAddSuccessEvent) {
                onWelfareAddSuccess(welfareAddSuccessEvent);
            }

            public void onWelfareAddSuccess(EventBusHelper welfareAddSuccessEvent) {
                finish();
            }
        });
        // Starts disabled because the field begins empty and the watcher reacts only to later
        // edits.
        getInfoButton.setEnabled(false);
        urlPresenter = new WelfareRepository();
    }

    private void bindViews() {
        linkInput = (EditText) findViewById(R.id.et_link);
        getInfoButton = (TextView) findViewById(R.id.tv_get_info);
        getInfoButton.setOnClickListener(this);
        linkInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Enables the button for any text at all, even spaces alone; onClick catches that
                // case with its trimmed check.
                getInfoButton.setEnabled(s.length() > 0);
            }
        });
    }

    @Override
    protected int getTitleRes() {
        return R.string.welfare_coupon_url_title;
    }

    @Override
    protected void onRetry2() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_get_info:
                // Input of only spaces, for example three spaces, trims to empty and gets the
                // "enter" message rather than the "valid" one.
                if (TextUtils.isEmpty(linkInput.getText().toString().trim())) {
                    showError("请输入" + getResources().getString(R.string.welfare_coupon_url_tip));
                } else if (!linkInput.getText().toString().startsWith("http")) {
                    showError("请输入有效的" + getResources().getString(R.string.welfare_coupon_url_tip));
                } else {
                    showLoading();
                    // The trimmed text is sent, and the result returns through this observer.
                    urlPresenter.loadVoucherInfoByUrl(linkInput.getText().toString().trim(), new ResultObserver<ProductInfo2>() {
                        @Override
                        public void onError(Throwable e) {
                            // Both callbacks hide the loader first, and isAdded keeps a fragment
                            // that detached before the response arrived from showing UI.
                            hideLoading();
                            if (isAdded()) {
                                showError(e.getMessage());
                            }
                        }

                        @Override
                        public void onNext(ProductInfo2 byUrlBean) {
                            hideLoading();
                            if (isAdded()) {
                                startFragment(CouponDetailFragment.newInstance(byUrlBean));
                            }
                        }
                    });
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Skips a subscription that was never created or has already ended.
        if (eventSubscription != null && !eventSubscription.isUnsubscribed())
            eventSubscription.unsubscribe();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Hides the soft keyboard that typing in the link field may have left open.
        CommonUtils.hideKeyboard(activity);
    }
}
