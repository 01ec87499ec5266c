/*
 * Shows a code box and an exchange button. exchange() trims the code and rejects an empty one with
 * a toast; otherwise it sends the code with the user's token through CouponApiImpl. Success shows
 * the server's message and finishes, while failure shows the error and leaves the screen open so
 * the code can be corrected.
 */
package com.valtelin.huifenxiang.user.property;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.valtelin.huifenxiang.App;
import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.base.activity.ToolBarActivity;

import unnamed.BaseResponse;
import unnamed.CommonUtils;
import unnamed.CouponApiImpl;
import unnamed.ResultObserver;

/**
 * Exchanges a code for a coupon (or a red packet: the title says which). Answers RESULT_OK once
 * the server took the code, so the starter reloads its list.
 */
public class ExchangeCouponActivity extends ToolBarActivity {

    private EditText mEtCode;

    /**
     * Started from an activity with no title extra, so the default exchange-coupon title shows.
     */
    public static void startForResult(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, ExchangeCouponActivity.class), requestCode);
    }

    public static void start(Fragment fragment, String title, int requestCode) {
        // The result goes back to the fragment, and the given title replaces the default one.
        fragment.startActivityForResult(new Intent(fragment.getContext(), ExchangeCouponActivity.class)
                .putExtra("title", title), requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exchange_coupon);
        String title = getIntent().getStringExtra("title");
        // A null or empty title extra falls back to the string resource.
        setToolbarTitle(TextUtils.isEmpty(title) ? getString(R.string.exchange_coupon) : title);
        mEtCode = (EditText) findViewById(R.id.et_exchange_code);
        findViewById(R.id.tv_exchange).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exchange();
            }
        });
    }

    private void exchange() {
        String code = mEtCode.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            CommonUtils.showToast(this, R.string.exchange_code_empty);
            return;
        }
        // Loading is hidden in both callbacks, so each outcome after this point removes it.
        showLoading();
        new CouponApiImpl().exchangeCoupon(App.getToken(), code, new ResultObserver<BaseResponse>() {
            @Override
            public void onNext(BaseResponse response) {
                hideLoading();
                CommonUtils.showToast(ExchangeCouponActivity.this, response.getMsg());
                setResult(RESULT_OK);
                // RESULT_OK is set before finish() so the starter receives it.
                finish();
            }

            @Override
            public void onError(Throwable e) {
                hideLoading();
                // No result is set here, so backing out later gives the starter the default
                // canceled result.
                CommonUtils.showToast(ExchangeCouponActivity.this, e.getMessage());
            }
        });
    }
}
