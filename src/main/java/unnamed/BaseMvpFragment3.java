package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.Menu;
import android.view.View;

/**
 * A toolbar screen driven by a presenter: createPresenter runs in onCreate, the presenter is
 * attached when the view is created (started the first time) and detached with the view.
 * The content layout comes from getLayoutId or getLayoutRes, the menu from getMenuRes or getMenuId.
 */
public abstract class BaseMvpFragment3<T extends BasePresenter> extends BaseToolbarFragment implements MvpView {

    protected T presenter;
    protected FragmentActivity mActivity;
    private boolean started;

    public abstract void createPresenter();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = (FragmentActivity) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        createPresenter();
    }

    @CallSuper
    @Override
    @SuppressWarnings("unchecked")
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        presenter.attachView(this);
        startPresenter();
    }

    private void startPresenter() {
        if (!started) {
            started = true;
            presenter.start();
        }
    }

    /** Starts the presenter now, before the view is attached (CategoryFragment calls it from initView). */
    protected void initData() {
        startPresenter();
    }

    /** Whether the page's content is shown. */
    protected boolean hasData() {
        return isContentVisible();
    }

    protected boolean isLoadMoreEnabled() {
        return false;
    }

    protected boolean isRefreshEnabled() {
        return false;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        onInitData(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.detachView();
    }

    @Override
    protected int getMenuRes() {
        return getMenuId();
    }

    protected int getMenuId() {
        return 0;
    }

    @Override
    protected void initMenu(Menu menu) {
        setupMenu(menu);
    }

    protected void setupMenu(Menu menu) {
    }

    @Override
    protected void onViewCreated(View rootView) {
        setupData();
    }

    /** Runs once the content and toolbar are built. */
    protected void setupData() {
    }

    /** Runs when the activity is created, with its saved state. */
    public void onInitData(Bundle savedInstanceState) {
    }

    @Override
    protected void loadData() {
        onLazyLoad();
    }

    /** Runs the first time the fragment is both shown and built. */
    protected void onLazyLoad() {
    }

    @Override
    protected void onRetry2() {
        onRetry();
    }

    /** The error view's reload button. */
    protected void onRetry() {
    }

    public void showToast(String msg) {
        CommonUtils.showToast(getContext(), msg);
    }
}
