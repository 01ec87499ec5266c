package unnamed;

import android.os.Bundle;

/**
 * Base fragment of the tab and toolbar screens: BaseFragment4's inflate-once view and lazy load,
 * a back press the host activity hands to it first, and the DelegateHost calls a SupportActivity
 * makes on the fragments it stacks.
 */
public abstract class BaseFragment extends BaseFragment4 implements DelegateHost {

    private final FragmentDelegate delegate = new FragmentDelegate(this);

    @Override
    public FragmentDelegate getDelegate() {
        return delegate;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        delegate.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        delegate.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        delegate.onPause();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        delegate.onHiddenChanged(hidden);
    }

    @Override
    public void onDestroyView() {
        delegate.onDestroyView();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        delegate.onDestroy();
        super.onDestroy();
    }

    /** Shows the fragment over this one, in the host SupportActivity's stack. */
    public void startActivity(DelegateHost fragment) {
        ((ContractView) getActivity()).getPresenter().startFragment(fragment);
    }

    /** Shows the fragment over this one; its setResult comes back in onActivityResult. */
    public void startActivityForResult(DelegateHost fragment, int requestCode) {
        ((ContractView) getActivity()).getPresenter().startFragmentForResult(fragment, requestCode);
    }

    public void startFragment(DelegateHost fragment) {
        startActivity(fragment);
    }

    public void startFragmentForResult(DelegateHost fragment, int requestCode) {
        startActivityForResult(fragment, requestCode);
    }

    /** Shows the fragment in this one's place; back brings this one again. */
    public void replaceFragment(DelegateHost fragment) {
        ((ContractView) getActivity()).getPresenter().replaceFragment(this, fragment);
    }

    /** Back to the fragment of that class on the host's stack (SupportDelegate.popTo), then after. */
    public void switchTo(Class<?> target, boolean includeTarget, Runnable after) {
        ((ContractView) getActivity()).getPresenter().popTo(target, includeTarget, after);
    }

    /** The result the fragment that started this one for a result gets when this one goes. */
    public void setResult(int resultCode, Bundle data) {
        delegate.setResult(resultCode, data);
    }

    public void onActivityResult(int requestCode, int resultCode, Bundle data) {
    }

    /**
     * @return true when the fragment handled the back press itself
     */
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public boolean canGoBack() {
        return onBackPressed();
    }

    @Override
    public void onRestoreState(Bundle savedInstanceState) {
    }

    @Override
    public void onPrepareState(Bundle savedInstanceState) {
    }

    @Override
    public void onFirstVisible() {
    }

    @Override
    public void onLeave() {
    }

    /** Each time the fragment becomes visible (MineFragment refreshes its parts here). */
    public void onShow() {
    }

    /** Each time the fragment stops being visible. */
    public void onHide() {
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
        onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void applyArguments(Bundle args) {
        delegate.applyArguments(args);
    }
}
