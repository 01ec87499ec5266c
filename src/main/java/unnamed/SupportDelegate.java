package unnamed;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.MotionEvent;

/**
 * The fragment stack of a SupportActivity: a root fragment in a container, fragments started on
 * top of it (each on the back stack, the one below hidden), and back presses that first go to the
 * top fragment, then pop the stack, then close the activity.
 */
public class SupportDelegate {

    private final FragmentActivity activity;
    private StateHolder stateHolder;

    public SupportDelegate(FragmentActivity activity) {
        this.activity = activity;
    }

    public void onCreate(Bundle savedInstanceState) {
        if (activity instanceof ContractView) stateHolder = ((ContractView) activity).getFirstPage();
    }

    public void onPostCreate(Bundle savedInstanceState) {
    }

    public void onDestroy() {
    }

    public boolean dispatchTouchEvent(MotionEvent ev) {
        return false;
    }

    public StateHolder getNextPage() {
        return stateHolder;
    }

    private FragmentManager fm() {
        return activity.getSupportFragmentManager();
    }

    public void onBackPressed() {
        DelegateHost top = FragmentHelper.getTopFragment(fm());
        if (top != null && top.canGoBack()) return;
        if (fm().getBackStackEntryCount() > 0) {
            fm().popBackStack();
        } else {
            activity.finish();
        }
    }

    /** Goes back one fragment. */
    public void refresh() {
        if (fm().getBackStackEntryCount() > 0) fm().popBackStack();
    }

    public void loadRootFragment(int containerId, DelegateHost toFragment) {
        // a root loaded without arguments (LoadFragmentActivity's null bundle) gets an empty one
        if (((Fragment) toFragment).getArguments() == null) ((Fragment) toFragment).setArguments(new Bundle());
        fm().beginTransaction().replace(containerId, (Fragment) toFragment).commit();
    }

    /** Adds the fragment over the top one, in the same container, on the back stack. */
    public void startFragment(DelegateHost toFragment) {
        DelegateHost top = FragmentHelper.getTopFragment(fm());
        if (top == null) return;
        Fragment from = (Fragment) top;
        fm().beginTransaction()
                .hide(from)
                .add(from.getId(), (Fragment) toFragment)
                .addToBackStack(toFragment.getClass().getName())
                .commit();
    }

    /** Puts toFragment in from's place, on the back stack. */
    public void replaceFragment(DelegateHost from, DelegateHost toFragment) {
        Fragment f = (Fragment) from;
        fm().beginTransaction()
                .remove(f)
                .add(f.getId(), (Fragment) toFragment)
                .addToBackStack(toFragment.getClass().getName())
                .commit();
    }

    /**
     * Goes back to the fragment of that class (and past it with includeTarget), then runs after; a
     * root fragment (on no back stack entry) is reached by popping them all.
     */
    public void popTo(Class<?> target, boolean includeTarget, Runnable after) {
        String name = null;
        for (int i = 0; i < fm().getBackStackEntryCount(); i++) {
            if (target.getName().equals(fm().getBackStackEntryAt(i).getName())) name = target.getName();
        }
        fm().popBackStackImmediate(name, name == null || includeTarget ? FragmentManager.POP_BACK_STACK_INCLUSIVE : 0);
        if (after != null) after.run();
    }

    /** Starts the fragment; when it goes, the top fragment gets its result in onResult. */
    public void startFragmentForResult(DelegateHost toFragment, int requestCode) {
        DelegateHost top = FragmentHelper.getTopFragment(fm());
        if (top != null) toFragment.getDelegate().resultTo(top, requestCode);
        startFragment(toFragment);
    }
}
