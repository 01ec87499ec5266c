/*
 * Screen showing the user's red packet balance. initView binds the balance text and two clickable
 * labels, and initData fetches the balance through a lazily created client; the result is
 * formatted into the text view. The exchange label opens a coupon exchange screen with request
 * code 1318, and when that screen returns RESULT_OK the balance is fetched again, as it also is on
 * retry. The other label opens a web page with the usage rules.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.valtelin.huifenxiang.App;
import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.base.activity.WebActivity;
import com.valtelin.huifenxiang.user.property.ExchangeCouponActivity;

public class MyRedPacketFragment extends BaseToolbarFragment implements View.OnClickListener {
    private TextView redPacketView;
    private RequestApi2 redPacketPresenter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_redpacket;
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        redPacketView = (TextView) findView(R.id.tv_my_redpacket);
        findView(R.id.tv_redpacket_explain).setOnClickListener(this);
        findView(R.id.tv_exchange_btn).setOnClickListener(this);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        loadBalance();
    }

    @Override
    protected int getTitleRes() {
        return R.string.my_red_packet;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_exchange_btn:
                exchange();
                break;

            case R.id.tv_redpacket_explain:
                openRulePage();
                break;
        }
    }

    /**
     * The request code 1318 must match the one checked in onActivityResult, otherwise a successful
     * exchange won't refresh the balance.
     */
    public void exchange() {
        ExchangeCouponActivity.start(this, getString(R.string.exchange_hongbao), 1318);
    }

    public void openRulePage() {
        WebActivity.start(activity,
                "https://app.example/appserver/redpacket_rule.html",
                "\u4f7f\u7528\u8bf4\u660e");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1318) {
            if (resultCode == Activity.RESULT_OK) {
                loadBalance();
            }
        }
    }

    @Override
    protected void onRetry2() {
        loadBalance();
    }

    /**
     * The client is created on the first call and reused for the refreshes after an exchange and
     * on retry.
     */
    private void loadBalance() {
        if (redPacketPresenter == null) {
            redPacketPresenter = new UserServiceClient();
        }

        redPacketPresenter.getRedPacketBalance(App.getToken(), new ResultObserver() {
            @Override
            public void onNext(Object o) {
                // The response object is assumed to be a RedPacketBalance; any other type throws
                // ClassCastException here.
                showBalance((RedPacketBalance) o);
            }

            @Override
            public void onError(Throwable e) {
                // isAdded guards against the response arriving after the fragment has been
                // detached, when its views and resources can no longer be used.
                if (isAdded()) {
                    hideLoading();
                    showError(e.getMessage());
                }
            }

            public void showBalance(RedPacketBalance hongbaoBalance) {
                if (isAdded()) {
                    redPacketView.setText(CommonUtils.formatMoney(hongbaoBalance.getRedPacket()));
                    showContent();
                }
            }
        });
    }
}
