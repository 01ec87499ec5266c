/*
 * Full-screen web page with only a floating back button. It shows the intent's url extra in a
 * WebFragment under a transparent status bar and acts as that fragment's host: shouldOverrideUrl
 * returns false and the other host callbacks do nothing.
 */
package com.valtelin.huifenxiang.base.activity;

import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.base.fragment.WebFragment;

import unnamed.StatusBarUtils;
import unnamed.CommonUtils;

public class NoTitleWebActivity extends BaseActivity implements WebFragment.WebViewHost {

    @BindView(R.id.top_toolbar)
    Toolbar mTopToolbar;

    protected WebFragment webFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_no_title_fragment_container);
        ButterKnife.bind(this);
        StatusBarUtils.setTransparentStatusBar(NoTitleWebActivity.this);
        if (Build.VERSION.SDK_INT >= 21) {
            // Because the status bar is transparent on API 21 and above, the toolbar's top margin
            // grows by the status bar height so it sits below it. The cast requires the toolbar's
            // parent to be a FrameLayout.
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mTopToolbar.getLayoutParams();
            params.topMargin += StatusBarUtils.getStatusBarHeight();
            mTopToolbar.setLayoutParams(params);
        }
        String webUrl = getIntent().getStringExtra("url");
        mTopToolbar.setNavigationIcon(R.drawable.ic_back_circle);
        mTopToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonUtils.hideKeyboard(NoTitleWebActivity.this);
                finish();
            }
        });
        if (savedInstanceState == null) {
            // Runs only on a fresh start; after recreation the fragment manager brings back the
            // existing WebFragment.
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.fragment_container, webFragment = WebFragment.newInstance(webUrl))
                    .commit();
        }
    }

    @Override
    public void onTitleReceived(String title) {
    }

    @Override
    public boolean shouldOverrideUrl(String url) {
        return false;
    }

    @Override
    public void onLoadFailed() {
    }

    @Override
    public void onPageLoaded() {
    }

    @Override
    public void onRetry() {
    }
}
