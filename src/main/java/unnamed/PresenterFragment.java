/*
 * Ties a presenter to the fragment lifecycle. createPresenter runs in onCreate and must set
 * presenter, attachView runs on each onViewCreated and detachView on each onDestroyView. onDestroy
 * notifies the presenter before the fragment's own teardown.
 */
package unnamed;

import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.annotation.Nullable;
import android.view.View;

public abstract class PresenterFragment<T extends BasePresenter> extends BaseFragment implements MvpView {
    /**
     * Guards start(), so a recreated view only reattaches and the presenter starts once per
     * fragment instance.
     */
    private boolean mStarted;
    protected T presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.createPresenter();
    }

    @Override
    @CallSuper
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.presenter.attachView(this);
        if(!this.mStarted) {
            this.mStarted = true;
            this.presenter.start();
        }
    }

    public abstract void createPresenter();

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.presenter.detachView();
    }

    @Override
    public void onDestroy() {
        presenter.onDestroy();
        super.onDestroy();
    }
}
