package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.animation.Animation;

/**
 * The lifecycle work of a DelegateHost fragment: it calls the host's onFirstVisible the first
 * time the fragment is shown (created visible, unhidden or made the visible page) and onLeave when
 * it stops being shown. Its own hook methods are the hosts' defaults.
 */
public class FragmentDelegate {

    private final Fragment fragment;
    private final DelegateHost host;
    private boolean created;
    private boolean visible;
    private boolean firstShown;
    private StateHolder stateHolder;
    private DelegateHost resultTarget;
    private int requestCode;
    private int resultCode;
    private Bundle resultData;

    public FragmentDelegate(DelegateHost host) {
        this.host = host;
        this.fragment = (Fragment) host;
    }

    public void onAttach(Activity activity) {
    }

    public void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null) host.onRestoreState(savedInstanceState);
    }

    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        return null;
    }

    public void onActivityCreated(Bundle savedInstanceState) {
        created = true;
        host.onPrepareState(savedInstanceState);
        updateVisible();
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onResume() {
        updateVisible();
    }

    public void onPause() {
        setVisible(false);
    }

    public void onDestroyView() {
        created = false;
        setVisible(false);
    }

    /** Hands the result set by setResult to the fragment that started this one for a result. */
    public void onDestroy() {
        if (resultTarget != null) {
            resultTarget.onResult(requestCode, resultCode, resultData);
            resultTarget = null;
        }
    }

    /** This fragment was started for a result by target, with requestCode. */
    public void resultTo(DelegateHost target, int requestCode) {
        this.resultTarget = target;
        this.requestCode = requestCode;
    }

    public void setResult(int resultCode, Bundle data) {
        this.resultCode = resultCode;
        this.resultData = data;
    }

    public void onHiddenChanged(boolean hidden) {
        updateVisible();
    }

    public void setUserVisibleHint(boolean isVisibleToUser) {
        updateVisible();
    }

    private void updateVisible() {
        setVisible(created && fragment.isResumed() && !fragment.isHidden() && fragment.getUserVisibleHint()
                || created && !firstShown && !fragment.isHidden() && fragment.getUserVisibleHint());
    }

    private void setVisible(boolean nowVisible) {
        if (nowVisible == visible) return;
        visible = nowVisible;
        if (nowVisible) {
            if (!firstShown) {
                firstShown = true;
                host.onFirstVisible();
            }
        } else {
            host.onLeave();
        }
        if (host instanceof BaseFragment) {
            if (nowVisible) ((BaseFragment) host).onShow();
            else ((BaseFragment) host).onHide();
        }
    }

    public void onRestoreState(Bundle savedInstanceState) {
    }

    public void onPrepareState(Bundle savedInstanceState) {
    }

    public void onFirstVisible() {
    }

    public void onLeave() {
    }

    /** By default a fragment leaves the back press to its activity. */
    public boolean canGoBack() {
        return false;
    }

    public StateHolder getStateHolder() {
        if (stateHolder == null) stateHolder = new DefaultStateHolder();
        return stateHolder;
    }

    public boolean isReady() {
        return created;
    }

    public void onResult(int requestCode, int resultCode, Bundle data) {
    }

    public void applyArguments(Bundle args) {
        Bundle current = fragment.getArguments();
        if (current != null && args != null) current.putAll(args);
    }
}
