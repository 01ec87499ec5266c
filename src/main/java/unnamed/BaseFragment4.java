/*
 * Base fragment that inflates its layout once and reuses it when the view is recreated. It runs a
 * one-time loadData once first visibility and activity creation have both happened. It also shares
 * a loading dialog and an error display with subclasses.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.LoadingDialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class BaseFragment4 extends Fragment {
    private LoadingDialogFragment loadingDialog;
    private View contentView;
    protected FragmentActivity activity;

    private boolean isPrepared;
    private boolean firstVisible = true;//第一次可见
    private boolean viewInflated = false;

    protected abstract int getLayoutId();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Casts without a check, so the host must be a FragmentActivity or attaching throws
        // ClassCastException.
        this.activity = (FragmentActivity) context;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            onVisible();
            // firstVisible is cleared here, so later visibility changes only call onVisible and no
            // longer reach the load gate.
            if (firstVisible) {
                firstVisible = false;
                tryLoadData();
            }
        } else {
            onInvisible();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return createView(getLayoutId(), inflater, container);
    }

    protected View createView(int layoutId, LayoutInflater inflater, @Nullable ViewGroup container) {
        if (contentView == null) {
            contentView = inflater.inflate(layoutId, container, false);
            initView(contentView);
            viewInflated = true;
        } else {
            // A reused view is detached from its previous parent so the framework can add it to
            // the new container. viewInflated goes false so onActivityCreated does not feed
            // tryLoadData again.
            ViewGroup parent = (ViewGroup) contentView.getParent();
            if (parent != null) {
                parent.removeView(contentView);
            }
            viewInflated = false;
        }
        return contentView;
    }

    protected void initView(View contentView) {
    }

    public View getRootView() {
        return contentView;
    }

    protected void setRootView(View contentView) {
        this.contentView = contentView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (viewInflated) {
            tryLoadData();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    protected <T extends View> T findView(@IdRes int id) {
        // Unchecked cast to whatever type the caller expects; contentView must already be set or
        // this throws NullPointerException.
        return (T) contentView.findViewById(id);
    }

    protected <T extends View> T findViewById(@IdRes int id) {
        return findView(id);
    }

    public void showLoading() {
        // Shows the dialog as non-cancelable.
        setRefreshing(false);
    }

    public void setRefreshing(boolean cancelable) {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialogFragment();
        }
        try {
            // Shows only when isShownByMe reports false, so repeated calls do not stack dialogs;
            // any failure while showing is logged and swallowed.
            if (!loadingDialog.isShownByMe()) {
                loadingDialog.setCancelable(cancelable);
                loadingDialog.show(getChildFragmentManager(), "");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void hideLoading() {
        try {
            if (loadingDialog != null && loadingDialog.isShownByMe()) {
                // dismissAllowingStateLoss lets dismissal go ahead even after the host state has
                // been saved.
                loadingDialog.dismissAllowingStateLoss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showError(String error) {
        // getContext is null while the fragment is detached, so errors are dropped then.
        if (isAdded()) {
            CommonUtils.load(getContext(), error);
        }
    }


    /**
     * Two-step gate: the first call only sets isPrepared and every later call runs loadData.
     * Example: setUserVisibleHint(true) prepares, then onActivityCreated with a fresh view loads.
     */
    private synchronized void tryLoadData() {
        if (isPrepared) {
            loadData();
        } else {
            isPrepared = true;
        }
    }

    /**
     * data load method.
     */
    protected void loadData() {
    }

    protected void onVisible() {
    }

    protected void onInvisible() {
    }
}
