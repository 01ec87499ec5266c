/*
 * Base fragment that ties a ListPresenter's lifecycle to its own: the subclass creates the
 * presenter in initPresenter during onCreate, the view is attached in onViewCreated and detached
 * in onDestroyView, and the presenter is destroyed in onDestroy. The LoadView callbacks for
 * refresh, retry and load-more are forwarded to the presenter.
 */
package unnamed;

import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.annotation.Nullable;
import android.view.View;

public abstract class BaseMvpFragment2<T extends ListPresenter, I> extends BaseFragment3<I>
        implements LoadView {
   protected T presenter;
    private boolean mStarted;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The subclass must assign presenter here, because onViewCreated and every later callback
        // dereference it without a null check.
        initPresenter();

    }

    @CallSuper
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        presenter.attachView(this);
        // mStarted lives on the fragment instance, so start runs once even when the view is
        // destroyed and rebuilt; each later view is only re-attached.
        if (!mStarted) {
            mStarted = true;
            presenter.start();
        }
    }
    @Override
    public void onRestoreState(Bundle savedInstanceState) {
        super.onRestoreState(savedInstanceState);
    }

    @Override
    public void onRefresh() {
        presenter.refreshView();
    }

    @Override
    public void onRetry() {
        presenter.loadData();
    }

    /** The "more" footer came into view: the next page, as onRetry. */
    @Override
    public void onLoadMore() {
        onRetry();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.detachView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.onDestroy();
    }

    public abstract void initPresenter();
}
