/*
 * Base fragment that owns a presenter of type T. A subclass creates it in initPresenter during
 * onCreate. The fragment attaches itself as the view each time a view is created and detaches when
 * that view is destroyed, and the presenter's onDestroy runs with the fragment's. start runs only
 * on the first view creation of this instance.
 */
package unnamed;

import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.annotation.Nullable;
import android.view.View;

public abstract class BasePresenterFragment2<T extends BasePresenter> extends StatefulFragment
        implements LoadingView {

    /**
     * Set once the presenter has been started, so a view recreated by the same fragment instance
     * attaches again without a second start.
     */
    private boolean mStarted;

    protected T presenter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initPresenter must assign presenter here, because the lifecycle methods below use it
        // without a null check.
        initPresenter();
    }

    @CallSuper
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        presenter.attachView(this);
        if (!mStarted) {
            mStarted = true;
            presenter.start();
        }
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
