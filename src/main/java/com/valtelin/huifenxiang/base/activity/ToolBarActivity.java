/*
 * Activity base that wraps every layout set through setContentView(int) under a shared toolbar and
 * divider, and configures that toolbar as the action bar with a back action. It manages overlay
 * states drawn from view stubs (progress, retry, empty and error views), each of which hides the
 * content container, and showContent brings the container back. The error view's reload button
 * shows the retry view and calls loadData again through onReload.
 */
package com.valtelin.huifenxiang.base.activity;

import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valtelin.huifenxiang.R;

import unnamed.CommonUtils;

/**
 * a toolbar light weigh activity
 */
public abstract class ToolBarActivity extends BaseActivity {

    protected ViewGroup mContainer;
    protected Toolbar mToolbar;
    protected View divider;
    protected TextView mTvTitle;
    private boolean toolbarHidden;
    private FrameLayout dividerFrame;

    @Override
    public void setContentView(int layoutResID) {
        // The caller's layout is inflated without a parent, so its root's layout attributes are
        // dropped and replaced by containerLp below.
        ViewGroup rootFrame = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.activity_toolbar, null);
        mContainer = (ViewGroup) LayoutInflater.from(this).inflate(layoutResID, null);
        RelativeLayout.LayoutParams containerLp =
                new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        containerLp.addRule(RelativeLayout.BELOW, R.id.fl_divider); // add to bottom of toolbar
        rootFrame.addView(mContainer, containerLp);
        // The View overload is not overridden in this hierarchy, so binding happens only once, in
        // the next call.
        setContentView(rootFrame);
        bindViews();
    }

    @Override
    protected void bindViews() {
        super.bindViews();
        // Toolbar setup follows ButterKnife binding, so every setContentView(int) call also resets
        // the toolbar.
        initToolbar();
    }

    protected void initToolbar() {
        mToolbar = (Toolbar) findViewById(R.id.top_toolbar);
        divider = findViewById(R.id.fl_divider);
        setSupportActionBar(mToolbar);
        // setSupportActionBar was just called, so getSupportActionBar() is not null for the calls
        // below.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        //For AppCompat use
        getSupportActionBar().setDefaultDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setDisplayUseLogoEnabled(false);
        //For Framework use
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setDisplayShowHomeEnabled(false);
        // Be sure to ask for the default Toolbar Navigation resource
        TypedValue attr = new TypedValue();
        getTheme().resolveAttribute(R.attr.navigationIcon, attr, true);
        mToolbar.setNavigationIcon(attr.resourceId);
        // Bind default Toolbar click on Navigation press to back()
        getToolbar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });
        // 设置Toolbar标题
        String toolbarTitle = getTitle() == null ? "" : getTitle().toString();
        mTvTitle = (TextView) mToolbar.findViewById(R.id.tv_title);
        if (mTvTitle != null) {
            mTvTitle.setText(toolbarTitle);
        }
    }

    public Toolbar getToolbar() {
        return mToolbar;
    }

    /**
     * Both title overloads do nothing when the toolbar layout lacks tv_title.
     */
    protected void setToolbarTitle(String title) {
        if (mTvTitle != null) {
            mTvTitle.setText(title);
        }
    }

    protected void setToolbarTitle(int title) {
        if (mTvTitle != null) {
            mTvTitle.setText(title);
        }
    }

    protected void hideToolbar() {
        divider.setVisibility(View.GONE);
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        // showError2 reads this flag only when it first inflates the error stub, so if the error
        // view was inflated before the toolbar was hidden, it gets no back button.
        toolbarHidden = true;
    }

    protected void hideDivider() {
        divider.setVisibility(View.GONE);
    }

    protected void hideDividerFrame() {
        // Looks up the same view id as divider.
        dividerFrame = (FrameLayout) findViewById(R.id.fl_divider);
        dividerFrame.setVisibility(View.GONE);
    }

    protected void showProgress4() {
        ViewStub progress = (ViewStub) findViewById(R.id.root_stub_progress);
        // A ViewStub leaves the hierarchy once inflated, so a null lookup means the progress view
        // already exists under root_progress_view; the new id set below lets later calls find it.
        if (progress == null) { // already inflated
            View progressView = findViewById(R.id.root_progress_view);
            if (progressView != null) progressView.setVisibility(View.VISIBLE);
        } else {
            View v = progress.inflate();
            v.setId(R.id.root_progress_view);
        }
        View v2 = findViewById(R.id.root_error_view);
        if (v2 != null) v2.setVisibility(View.GONE);
        mContainer.setVisibility(View.GONE);
    }

    /**
     * Reads mContainer, so it needs setContentView(int) to have run first.
     */
    protected boolean isContentVisible() {
        return mContainer.getVisibility() == View.VISIBLE;
    }

    protected void showRetry2() {
        ViewStub retry = (ViewStub) findViewById(R.id.root_stub_retry);
        // Same stub pattern as showProgress4, using root_stub_retry and root_retry_view; the
        // reload click shows this view while loadData reruns.
        if (retry == null) {
            View errorView = findViewById(R.id.root_retry_view);
            if (errorView != null) errorView.setVisibility(View.VISIBLE);
        } else {
            View v = retry.inflate();
            v.setId(R.id.root_retry_view);
        }
        View v2 = findViewById(R.id.root_error_view);
        if (v2 != null) v2.setVisibility(View.GONE);
        mContainer.setVisibility(View.GONE);
    }

    protected void showEmpty(String hint) {
        // The hint text is updated whether the empty stub is inflated now or was inflated earlier.
        ViewStub empty = (ViewStub) findViewById(R.id.root_stub_empty);
        if (empty == null) { // already inflated
            View emptyView = findViewById(R.id.root_empty_view);
            TextView tvEmpty = (TextView) emptyView.findViewById(R.id.tv_empty);
            tvEmpty.setText(hint);
            if (emptyView != null) emptyView.setVisibility(View.VISIBLE);
        } else {
            View v = empty.inflate();
            v.setId(R.id.root_empty_view);
            TextView tvEmpty = (TextView) v.findViewById(R.id.tv_empty);
            tvEmpty.setText(hint);
        }
        View progress = findViewById(R.id.root_progress_view);
        if (progress != null) progress.setVisibility(View.GONE);
        View errorView = findViewById(R.id.root_retry_view);
        if (errorView != null) errorView.setVisibility(View.GONE);
        mContainer.setVisibility(View.GONE);
    }

    protected void showError2() {
        ViewStub error = (ViewStub) findViewById(R.id.root_stub_error);

        if (error == null) { // already inflated
            View errorView = findViewById(R.id.root_error_view);
            if (errorView != null) errorView.setVisibility(View.VISIBLE);
        } else {
            View v = error.inflate();
            v.setId(R.id.root_error_view);
            // The reload listener and, with the toolbar hidden, a back button that finishes the
            // activity are attached only on first inflation, since later calls reuse the same
            // view.
            v.findViewById(R.id.tv_reload).setOnClickListener(retryListener);
            if(toolbarHidden){
                v.findViewById(R.id.iv_error_back).setVisibility(View.VISIBLE);
                v.findViewById(R.id.iv_error_back).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
            }
        }
        View v2 = findViewById(R.id.root_progress_view);
        if (v2 != null) v2.setVisibility(View.GONE);
        View retryView = findViewById(R.id.root_retry_view);
        if (retryView != null) retryView.setVisibility(View.GONE);
        mContainer.setVisibility(View.GONE);
    }


    /**
     * Call this once data arrives to undo the state views set by showProgress4, showRetry2 and
     * showError2.
     */
    protected void showContent() {
        View errorView = findViewById(R.id.root_error_view);
        if (errorView != null) errorView.setVisibility(View.GONE);
        View progress = findViewById(R.id.root_progress_view);
        if (progress != null) progress.setVisibility(View.GONE);
        View retryView = findViewById(R.id.root_retry_view);
        if (retryView != null) retryView.setVisibility(View.GONE);

        if (mContainer.getVisibility() != View.VISIBLE) mContainer.setVisibility(View.VISIBLE);
    }

    public void onReload() {
        loadData();
    }

    /** Loads the screen's data; the retry click (onReload) calls it again. */
    protected void loadData() {
    }

    /** The error view with its reload button (reload -> onReload -> loadData). */
    protected void showRetryView() {
        showError2();
    }

    /** A load failed: the loading dialog goes and the error view with its reload button shows. */
    public void dismissLoading() {
        hideLoading();
        showRetryView();
    }

    /**
     * The toolbar's navigation listener calls this, so overriding back changes what that button
     * does.
     */
    protected void back() {
        CommonUtils.hideKeyboard(this);
        finish();
    }

    /**
     * As a field initializer, the listener exists before showError2 attaches it. A click shows the
     * retry view first, then onReload reruns loadData.
     */
    private View.OnClickListener retryListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            showRetry2();
            onReload();
        }
    };
}
