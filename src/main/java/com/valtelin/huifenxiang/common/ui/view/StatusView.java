/*
 * Switches a frame between progress, error and retry views, each inflated lazily from a ViewStub
 * in the merged layout. Each show method inflates its stub on first use, then hides any other
 * state view that exists and is visible, and shows its own view. The set...Layout methods change a
 * stub's layout, and the reload id is read when the error view is inflated, so both must be set
 * before the matching show method first runs. A reload tap switches to the retry state and then
 * notifies the StatusEventListener.
 */
package com.valtelin.huifenxiang.common.ui.view;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.valtelin.huifenxiang.R;

/**
 * 状态信息View（错误信息、加载动画）
 *
 */
public class StatusView extends FrameLayout {
    private int reloadViewId = R.id.tv_reload;

    private View errorView;
    private View progressView;
    private View retryView;
    private View mEmptyView;

    private StatusEventListener statusEventListener;

    public StatusView(@NonNull Context context) {
        super(context);

        init();
    }

    public StatusView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.merge_status_view, this, true);
    }

    public void setStatusEventListener(StatusEventListener mStatusEventListener) {
        statusEventListener = mStatusEventListener;
    }

    public void showError() {
        // Once inflated, a ViewStub is replaced in the hierarchy, so this lookup returns null on
        // every later call and the stored errorView is reused instead of inflating again.
        if (findViewById(R.id.in_stub_error) != null) {
            ViewStub errorStub = (ViewStub) findViewById(R.id.in_stub_error);
            errorView = errorStub.inflate();

            TextView tvReload = (TextView) errorView.findViewById(reloadViewId);
            // If the error layout has no view with reloadViewId, no reload handler is attached and
            // the error state has no built-in way out.
            if (tvReload != null) {
                tvReload.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The retry view is shown before the listener runs, so a listener that
                        // calls showProgress or showError overrides it.
                        showRetry();

                        if (statusEventListener != null) {
                            statusEventListener.onReload();
                        }
                    }
                });
            }
        }

        if (mEmptyView != null && mEmptyView.getVisibility() == VISIBLE) {
            mEmptyView.setVisibility(GONE);
        }
        if (progressView != null && progressView.getVisibility() == VISIBLE) {
            progressView.setVisibility(GONE);
        }
        if (retryView != null && retryView.getVisibility() == VISIBLE) {
            retryView.setVisibility(GONE);
        }

        // errorView stays null when no error stub was ever found; the other views are still
        // hidden, so the frame then shows no state view.
        if (errorView != null) {
            errorView.setVisibility(VISIBLE);
        }
    }

    public void showProgress() {
        if (findViewById(R.id.in_stub_progress) != null) {
            ViewStub progressStub = (ViewStub) findViewById(R.id.in_stub_progress);
            progressView = progressStub.inflate();
        }

        if (errorView != null && errorView.getVisibility() == VISIBLE) {
            errorView.setVisibility(GONE);
        }
        if (retryView != null && retryView.getVisibility() == VISIBLE) {
            retryView.setVisibility(GONE);
        }
        if (mEmptyView != null && mEmptyView.getVisibility() == VISIBLE) {
            mEmptyView.setVisibility(GONE);
        }

        if (progressView != null) {
            progressView.setVisibility(VISIBLE);
        }
    }

    public void showRetry() {
        if (findViewById(R.id.in_stub_retry) != null) {
            ViewStub retryStub = (ViewStub) findViewById(R.id.in_stub_retry);
            retryView = retryStub.inflate();
        }

        if (errorView != null && errorView.getVisibility() == VISIBLE) {
            errorView.setVisibility(GONE);
        }
        if (progressView != null && progressView.getVisibility() == VISIBLE) {
            progressView.setVisibility(GONE);
        }
        if (mEmptyView != null && mEmptyView.getVisibility() == VISIBLE) {
            mEmptyView.setVisibility(GONE);
        }

        if (retryView != null) {
            retryView.setVisibility(VISIBLE);
        }
    }

    public void setProgressLayout(@LayoutRes int layoutId) {
        ViewStub progressStub = (ViewStub) findViewById(R.id.in_stub_progress);
        // After showProgress has inflated the stub, it is gone from the hierarchy, so this lookup
        // returns null and the new layout is ignored.
        if (progressStub != null) {
            progressStub.setLayoutResource(layoutId);
        }
    }

    public void setEmptyLayout(@LayoutRes int layoutId) {

        ViewStub emptyStub = (ViewStub) findViewById(R.id.in_stub_empty);
        if (emptyStub != null) {
            emptyStub.setLayoutResource(layoutId);
        }
    }

    public void setErrorLayout(@LayoutRes int layoutId) {
        ViewStub errorStub = (ViewStub) findViewById(R.id.in_stub_error);
        if (errorStub != null) {
            errorStub.setLayoutResource(layoutId);
        }
    }

    public void setReloadViewId(int mReloadViewId) {
        reloadViewId = mReloadViewId;
    }

    public void setRetryLayout(@LayoutRes int layoutId) {
        ViewStub retryStub = (ViewStub) findViewById(R.id.in_stub_retry);
        if (retryStub != null) {
            retryStub.setLayoutResource(layoutId);
        }
    }

    public interface StatusEventListener {
        void onReload();
    }
}
