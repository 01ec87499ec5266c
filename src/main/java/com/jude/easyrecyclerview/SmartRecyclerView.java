/*
 * Puts a StatusRecyclerView inside a SmartRefreshLayout and passes list, adapter and status calls
 * straight through to it. Construction inflates the inner view and applies this view's styled
 * attributes to it again: padding, the clip setting and the status layouts. It also installs a
 * pull-down header from an optional layout. Registering itself as the inner view's status listener
 * ties the two together. Every status switch comes back through onStatusChanged, which turns
 * load-more off for progress, retry and error and restores the saved setting for the list and
 * empty states.
 */
package com.jude.easyrecyclerview;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import unnamed.EventCallback;
import unnamed.StatusView2;
import unnamed.ViewActionListener;
import unnamed.RefreshHeaderView;
import unnamed.OnStatusChangedListener;
import unnamed.RefreshViewWrapper;

/**
 * Refresh container that wraps a StatusRecyclerView and forwards list and status calls to it.
 * enableLoadMore holds the value last passed to setEnableLoadMore, so it can be restored after a
 * status change.
 */
public class SmartRecyclerView extends SmartRefreshLayout implements StatusView2,OnStatusChangedListener{

    protected StatusRecyclerView statusRecyclerView;
    private boolean enableLoadMore;

    public SmartRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        // Attaching to this layout makes the inner view a child here, so the lookup on the next
        // line can find it. The inner view's own constructor reads only the attributes written in
        // the inflated layout, which is why the caller's attributes are applied again below.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_smart_recyclerview, this, true);
        statusRecyclerView = findViewById(R.id.status_recycler_view);
        // From here on, each show call on the inner view, including the ones made by setAdapter,
        // reaches onStatusChanged.
        statusRecyclerView.setmOnStatusChangedListener(this);

        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.superrecyclerview);
        try {
            boolean clipToPadding = typedArray.getBoolean(R.styleable.superrecyclerview_recyclerClipToPadding, false);
            // A missing recyclerPadding reads as -1.0f, cast to -1, which selects the per-side
            // values; the cast drops fractions, so 16.7px becomes 16.
            int padding = (int) typedArray.getDimension(R.styleable.superrecyclerview_recyclerPadding, -1.0f);
            int paddingTop = (int) typedArray.getDimension(R.styleable.superrecyclerview_recyclerPaddingTop, 0.0f);
            int paddingBottom = (int) typedArray.getDimension(R.styleable.superrecyclerview_recyclerPaddingBottom, 0.0f);
            int paddingLeft = (int) typedArray.getDimension(R.styleable.superrecyclerview_recyclerPaddingLeft, 0.0f);
            int paddingRight = (int) typedArray.getDimension(R.styleable.superrecyclerview_recyclerPaddingRight, 0.0f);

            statusRecyclerView.getRecyclerView().setClipToPadding(clipToPadding);

            // Example: a recyclerPadding of 16px pads all four sides by 16 and ignores the
            // per-side attributes; without it, a recyclerPaddingTop of 8px alone gives padding (0,
            // 8, 0, 0).
            if (padding != -1.0f) {
                statusRecyclerView.setPadding(padding, padding, padding, padding);
            } else {
                statusRecyclerView.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
            }

            // A resource id of 0 means the attribute is absent, so the inner view keeps whatever
            // layout id it read itself.
            int emptyId = typedArray.getResourceId(R.styleable.superrecyclerview_layout_empty, 0);
            if (emptyId != 0) {
                statusRecyclerView.setEmptyViewId(emptyId);
            }

            int progressId = typedArray.getResourceId(R.styleable.superrecyclerview_layout_progress, 0);
            if (progressId != 0) {
                statusRecyclerView.setProgressViewId(progressId);
            }

            int retryId = typedArray.getResourceId(R.styleable.superrecyclerview_layout_retry, 0);
            if (retryId != 0) {
                statusRecyclerView.setRetryViewId(retryId);
            }

            int errorId = typedArray.getResourceId(R.styleable.superrecyclerview_layout_error, 0);
            if (errorId != 0) {
                statusRecyclerView.setErrorViewId(errorId);
            }

            // A refresh layout that is not a RefreshHeaderView is wrapped in RefreshViewWrapper.
            // Either way, the setOnRefreshListener override turns setEnableLoadMore on. Without the
            // attribute, it is turned off.
            int refreshviewLayout = typedArray.getResourceId(R.styleable.superrecyclerview_layout_refresh, 0);
            if (refreshviewLayout != 0) {
                // Inflated with no parent, so layout_ attributes on the root of that layout are
                // ignored; the view is attached only through setRefreshHeader.
                View view = LayoutInflater.from(context).inflate(refreshviewLayout, null, false);

        /*设置下拉刷新头部*/
                if (view instanceof RefreshHeaderView) {
                    setRefreshHeader((RefreshHeaderView) view);
                } else {
                setRefreshHeader(new RefreshViewWrapper(view));

                }
            } else{
                setEnableLoadMore(false);
            }
        } finally {
            typedArray.recycle();
        }
        // Read back from the base class because the header branch never calls setEnableLoadMore,
        // so without this line the saved value could differ from the real starting state.
        enableLoadMore = isEnableLoadMore();
    }

    @Override
    public SmartRefreshLayout setEnableLoadMore(boolean enabled) {
        // The base class is updated first and then the value is saved; onStatusChanged restores
        // this saved value when the list or empty view returns.
        super.setEnableLoadMore(enabled);

        enableLoadMore = enabled;

        return this;
    }

    /**
     * Passing any listener also calls setEnableLoadMore(true), and that happens before the base class
     * receives the listener.
     */
    @Override
    public SmartRefreshLayout setOnRefreshListener(EventCallback listener) {
        setEnableLoadMore(true);

        return super.setOnRefreshListener(listener);
    }

    public RecyclerView getRecyclerView() {
        return statusRecyclerView.getRecyclerView();
    }

    /** Shows the header refreshing (true) or closes it; the refresh listener is not told. */
    public void setRefreshing(boolean refreshing) {
        if (refreshing) autoRefreshAnimationOnly();
        else closeHeaderOrFooter();
    }

    public void scrollToPosition(int position) {
        getRecyclerView().scrollToPosition(position);
    }

    public void setLayoutManager(RecyclerView.LayoutManager manager) {
        statusRecyclerView.setLayoutManager(manager);
    }

    public void disableRefresh(){
        // Turns off pull-down refresh only; the load-more setting and its saved copy are
        // untouched.
        setEnableRefresh(false);
    }

    public void setOnScrollListener(RecyclerView.OnScrollListener listener) {
        statusRecyclerView.setOnScrollListener(listener);
    }

    public void addItemDecoration(RecyclerView.ItemDecoration itemDecoration) {
        statusRecyclerView.addItemDecoration(itemDecoration);
    }

    public void setOnInflateListener(ViewActionListener onInflateListener) {
        statusRecyclerView.setOnInflateListener(onInflateListener);
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        // The inner view always switches to the list state here, which restores the saved
        // load-more setting.
        statusRecyclerView.setAdapter(adapter);
    }

    public void setAdapterWithProgress(RecyclerView.Adapter adapter) {
        // Shows progress when the adapter has no items and the list otherwise, so an empty adapter
        // turns load-more off until the list or empty state is shown.
        statusRecyclerView.setAdapterWithProgress(adapter);
    }

    @Override
    public RecyclerView.Adapter getAdapter() {
        return statusRecyclerView.getAdapter();
    }

    public void setEmptyViewId(@LayoutRes int emptyViewRes) {
        statusRecyclerView.setEmptyViewId(emptyViewRes);
    }

    public void setProgressViewId(@LayoutRes int progressViewRes) {
        statusRecyclerView.setProgressViewId(progressViewRes);
    }

    public void setRetryViewId(@LayoutRes int retryViewRes) {
        statusRecyclerView.setRetryViewId(retryViewRes);
    }

    public void setErrorViewId(@LayoutRes int errorViewRes) {
        statusRecyclerView.setErrorViewId(errorViewRes);
    }

    @Override
    public void showRecycler() {
        statusRecyclerView.showRecycler();
    }

    public void showError() {
        statusRecyclerView.showError();
    }

    @Override
    public void showEmpty() {
        statusRecyclerView.showEmpty();
    }

    public void showProgress() {
        statusRecyclerView.showProgress();
    }

    public void showRetry() {
        statusRecyclerView.showRetry();
    }

    // Status codes: 1 recycler, 2 progress, 3 empty, 4 retry, 5 error
    @Override
    public void onStatusChanged(int status) {
        // Progress, retry and error force mEnableLoadMore to false. Recycler and empty put back the
        // saved enableLoadMore, so the earlier setting survives a pass through those states.
        // Unknown codes leave the field unchanged.
        switch (status) {
            case 1:
                // Written to the base field directly instead of through setEnableLoadMore, which
                // would also overwrite the saved enableLoadMore and lose the value being restored.
                mEnableLoadMore = enableLoadMore;
                break;

            case 2:
                // Example: a saved true becomes false while progress shows, then true again when
                // status 1 arrives.
                mEnableLoadMore = false;
                break;

            case 3:
                mEnableLoadMore = enableLoadMore;
                break;

            case 4:
                mEnableLoadMore = false;
                break;

            case 5:
                mEnableLoadMore = false;
                break;

            default:
                break;
        }
    }
}
