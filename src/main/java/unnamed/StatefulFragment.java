/*
 * Base fragment that wraps a subclass layout in a shell with loading, retry and error states.
 * createView inflates the shell once, puts getLayoutId() into its fl_container and keeps the
 * result as the root view; later calls reuse it. Each state view starts as a ViewStub, is inflated
 * on first use and given a fixed id, and is then found by that id and toggled. The show methods
 * switch visibility among these views and the content container, and the error view's reload
 * button triggers showRetry followed by the subclass's onRetry.
 */
package unnamed;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import com.valtelin.huifenxiang.R;

public abstract class StatefulFragment extends BaseFragment {

    private ViewGroup contentContainer;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return createView(R.layout.fragment_loading, inflater, container);
    }

    /**
     * Only the first call inflates; the subclass layout is attached inside fl_container, and
     * initView runs once on the new root.
     */
    @Override
    protected View createView(int resId, LayoutInflater inflater, @Nullable ViewGroup container) {
        if (getRootView() == null) {
            View rootView = inflater.inflate(resId, container, false);
            contentContainer = (ViewGroup) rootView.findViewById(R.id.fl_container);
            LayoutInflater.from(getContext()).inflate(getLayoutId(), contentContainer, true);
            setRootView(rootView);
            initView(rootView);
        } else {
            // A view can have only one parent, so a reused root is detached from its old container
            // before being returned for reattachment.
            ViewGroup parentContainer = (ViewGroup) getRootView().getParent();
            if (parentContainer != null){
                parentContainer.removeView(getRootView());
            }
        }
        return getRootView();
    }

    protected abstract void onRetry();

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
    }

    /**
     * 显示正在加载的内容的状态视图
     */
    protected void showLoading8() {
        // Hides the error view and content; a retry view already shown is left as it is.
        View rootView = getRootView();
        ViewStub stub_progress = (ViewStub) rootView.findViewById(R.id.stub_progress);
        if (stub_progress == null) {
            //如果为空，表示已经加载过View了，只需要将其重新显示就可以了
            View progressView = rootView.findViewById(R.id.inner_progress_view);
            if (progressView != null) {
                progressView.setVisibility(View.VISIBLE);
            }
        } else {
            View progressView = stub_progress.inflate();
            //给progressView添加一个id，下次再进来不会空
            progressView.setId(R.id.inner_progress_view);
        }
        View errorView = rootView.findViewById(R.id.inner_error_view);
        if (errorView != null) {
            errorView.setVisibility(View.GONE);
        }
        contentContainer.setVisibility(View.GONE);
    }

    /**
     * 显示重试的状态视图
     */
    protected void showRetry() {
        // Shows the retry view and hides the error view and content; a visible progress view is
        // not hidden here.
        View rootView = getRootView();
        ViewStub stub_retry = (ViewStub) rootView.findViewById(R.id.stub_retry);
        if (stub_retry == null) {
            View retryView = rootView.findViewById(R.id.inner_retry_view);
            if (retryView != null) {
                retryView.setVisibility(View.VISIBLE);
            }
        } else {
            View progressView = stub_retry.inflate();
            progressView.setId(R.id.inner_retry_view);
        }
        View errorView = rootView.findViewById(R.id.inner_error_view);
        if (errorView != null) {
            errorView.setVisibility(View.GONE);
        }
        contentContainer.setVisibility(View.GONE);
    }

    /**
     * 显示加载错误的状态视图
     */
    protected void showError() {
        View rootView = getRootView();
        ViewStub stub_error = (ViewStub) rootView.findViewById(R.id.stub_error);
        if (stub_error == null) {
            View errorView = rootView.findViewById(R.id.inner_error_view);
            if (errorView != null) {
                errorView.setVisibility(View.VISIBLE);
            }
        } else {
            // A ViewStub can be inflated only once, so this branch, and the reload listener set in
            // it, runs only the first time the error view is shown.
            View progressView = stub_error.inflate();
            progressView.setId(R.id.inner_error_view);

            //给重新加载按钮添加点击事件
            View btn_reload = progressView.findViewById(R.id.tv_reload);
            btn_reload.setOnClickListener(retryListener);
        }

        // Progress and retry views may never have been inflated, hence the null checks.
        View progressView = rootView.findViewById(R.id.inner_progress_view);
        if (progressView != null) {
            progressView.setVisibility(View.GONE);
        }

        View retryView = rootView.findViewById(R.id.inner_retry_view);
        if (retryView != null) {
            retryView.setVisibility(View.GONE);
        }
        contentContainer.setVisibility(View.GONE);
    }

    /**
     * 显示内容视图
     */
    protected void showContent() {
        View rootView = getRootView();
        View errorView = rootView.findViewById(R.id.inner_error_view);
        if (errorView != null) {
            errorView.setVisibility(View.GONE);
        }
        View progressView = rootView.findViewById(R.id.inner_progress_view);
        if (progressView != null) {
            progressView.setVisibility(View.GONE);
        }
        View retryView = rootView.findViewById(R.id.inner_retry_view);
        if (retryView != null) {
            retryView.setVisibility(View.GONE);
        }
        // Every state view is hidden first, then the subclass layout is made visible again.
        if (contentContainer.getVisibility() == View.GONE) {
            contentContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Switches to the retry view before calling onRetry, so the subclass can start reloading and
     * later call showContent or showError.
     */
    private View.OnClickListener retryListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            showRetry();
            onRetry();
        }
    };
}
