/*
 * Forwards each fragment lifecycle callback and each DelegateHost call to one FragmentDelegate
 * bound to this fragment, and records page entry and exit under the concrete class name. Attach,
 * create, resume, pause and similar callbacks run the superclass first and the delegate after it.
 * onDestroyView and onDestroy run the delegate before the superclass tears down. State, readiness,
 * result and back-navigation queries are answered only by the delegate.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.animation.Animation;

/**
 * 框架层业务Fragment基类
 */
public abstract class BaseFragment3<I> extends BaseFragment2<I> implements DelegateHost {

    /**
     * Created at construction with this fragment as host, so it exists before onAttach and every
     * forwarded call reaches the same instance.
     */
    final FragmentDelegate delegate = new FragmentDelegate(this);

    @Override
    public FragmentDelegate getDelegate() {
        return delegate;
    }

    /**
     * Runtime class name set in onCreate, so subclasses are tracked under their own name, not this
     * base class's.
     */
    private String mClassName;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        delegate.onAttach(activity);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        delegate.onCreate(savedInstanceState);
        mClassName = getClass().getName();
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        return delegate.onCreateAnimation(transit, enter, nextAnim);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        delegate.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        delegate.onSaveInstanceState(outState);
    }

    @Override
    public void onResume() {
        super.onResume();
        delegate.onResume();
        // Each entry recorded here is paired with the exit recorded in onPause under the same
        // name.
        PageTracker.trackEnter(mClassName);
    }

    @Override
    public void onPause() {
        super.onPause();
        delegate.onPause();
        PageTracker.trackExit(mClassName);
    }

    @Override
    public void onDestroyView() {
        // The delegate handles view teardown while the view still exists; the superclass call
        // comes last.
        delegate.onDestroyView();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        delegate.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        delegate.onHiddenChanged(hidden);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        delegate.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onRestoreState(Bundle savedInstanceState) {
        delegate.onRestoreState(savedInstanceState);
    }

    @Override
    public void onPrepareState(@Nullable Bundle savedInstanceState) {
        delegate.onPrepareState(savedInstanceState);
    }

    @Override
    public void onFirstVisible() {
        delegate.onFirstVisible();
    }

    @Override
    public void onLeave() {
        delegate.onLeave();
    }

    /**
     * Final, so subclasses cannot override back handling; the delegate alone decides.
     */
    @Override
    public final boolean canGoBack() {
        return delegate.canGoBack();
    }

    @Override
    public StateHolder getStateHolder() {
        return delegate.getStateHolder();
    }

    @Override
    public boolean isReady() {
        return delegate.isReady();
    }

    @Override
    public void onResult(int requestCode, int resultCode, Bundle data) {
        delegate.onResult(requestCode, resultCode, data);
    }

    @Override
    public void applyArguments(Bundle args) {
        delegate.applyArguments(args);
    }
}
