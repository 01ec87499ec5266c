/*
 * Sets up an easyrecyclerview SmartRecyclerView with the app's progress, empty, error and retry
 * layouts, and attaches a DefaultInflateListener that receives those views when they are inflated.
 * The listener gives each state view a fixed id and fills the empty view with the icon and text
 * passed to setEmptyResources. It also wires the error layout's reload button to show the retry
 * view and then fire the reload callback. If no reload callback was set first, the refresh
 * callback is reused for reloads. Over-scroll is turned off on the inner RecyclerView.
 */
package com.valtelin.huifenxiang.common.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jude.easyrecyclerview.SmartRecyclerView;
import com.valtelin.huifenxiang.R;

import unnamed.EventCallback;
import unnamed.ViewActionListener;

/**
 * 自定义RecycleView
 */
public class DefaultSmartRecyclerView extends SmartRecyclerView {
    // 重载的点击事件
    private EventCallback reloadListener;
    /**
     * Created in init and kept so that setEmptyResources can pass icon and text to the same
     * listener that fills the empty view.
     */
    private DefaultInflateListener inflateListener;

    public DefaultSmartRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * 初始化
     */
    private void init() {
        setProgressViewId(R.layout.view_progress);
        setEmptyViewId(R.layout.view_empty);
        setErrorViewId(R.layout.view_error);
        setRetryViewId(R.layout.view_retry);
        inflateListener = new DefaultInflateListener(this);
        setOnInflateListener(inflateListener);
        getRecyclerView().setOverScrollMode(View.OVER_SCROLL_NEVER);
    }

    /**
     * 设置刷新事件
     */
    public void setRefreshListener(EventCallback listener) {
        setOnRefreshListener(listener);
        // The refresh callback is taken for reloads only when none exists yet, so calling
        // setReloadListener before this keeps that callback, and calling it after replaces this
        // one.
        if (reloadListener == null && listener != null) {
            reloadListener = listener;
        }
    }

    /**
     * 设置重载事件
     */
    public void setReloadListener(EventCallback reloadListener) {
        this.reloadListener = reloadListener;
    }

    /**
     * 获取重载事件监听
     */
    public EventCallback getReloadListener() {
        return reloadListener;
    }

    /** Closes the pull header (SuitableShopActivity calls it when a first page arrives). */
    public void stopRefresh() {
        closeHeaderOrFooter();
    }

    /** Ends a load (the coupon detail's comments arrived): closes the pull header, shows the list. */
    public void stopLoading() {
        stopRefresh();
        // Closes the header first, then switches the display back to the list itself.
        showRecycler();
    }

    /**
     * 设置空视图的图标及文字
     *
     * @param resIcon 图标
     * @param resText 文字
     */
    public void setEmptyResources(int resIcon, int resText) {
        if (inflateListener != null) {
            inflateListener.setEmptyResources(resIcon, resText);
        }
    }

    /**
     * 加载显示视图
     */
    public static class DefaultInflateListener implements ViewActionListener {
        /**
         * Back reference the reload click uses to reach showRetry and whatever reload callback is
         * current at click time.
         */
        private DefaultSmartRecyclerView mDefaultSmartRecyclerView;
        // 空数据文字图标
        private int emptyIconRes;
        /**
         * Zero in either field means the empty layout keeps its own icon or text.
         */
        private int emptyTextRes;

        public DefaultInflateListener(DefaultSmartRecyclerView defaultSmartRecyclerView) {
            mDefaultSmartRecyclerView = defaultSmartRecyclerView;
        }

        @Override
        public void onViewSelected(View progressView) {
            progressView.setId(R.id.recycle_progress_view);
        }

        @Override
        public void onViewTapped(View errorView) {
            errorView.setId(R.id.recycle_error_view);
            // 重载按钮
            errorView.findViewById(R.id.tv_reload).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Switches to the retry view first; this happens even when no reload callback
                    // is set.
                    mDefaultSmartRecyclerView.showRetry();
                    if (mDefaultSmartRecyclerView.getReloadListener() != null) {
                        mDefaultSmartRecyclerView.getReloadListener().onEvent(mDefaultSmartRecyclerView);
                    }
                }
            });
        }

        @Override
        public void onViewChanged(View emptyView) {
            emptyView.setId(R.id.recycle_empty_view);
            if (emptyIconRes != 0) {
                ImageView emptyIv = emptyView.findViewById(R.id.iv_empty);
                emptyIv.setImageResource(emptyIconRes);
            }
            if (emptyTextRes != 0) {
                TextView emptyTv = emptyView.findViewById(R.id.tv_empty);
                emptyTv.setText(emptyTextRes);
            }
        }

        @Override
        public void onViewPressed(View retryView) {
            retryView.setId(R.id.recycle_retry_view);
        }

        /**
         * 设置空视图的信息
         *
         * @param resIcon 图标资源
         * @param resText 文字
         */
        public void setEmptyResources(int resIcon, int resText) {
            // Only stored here; the values are applied the next time onViewChanged receives the
            // empty view.
            this.emptyIconRes = resIcon;
            this.emptyTextRes = resText;
        }
    }
}
