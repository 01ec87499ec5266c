package unnamed;

import android.os.Bundle;

/**
 * A fragment that a SupportActivity starts and stacks: its FragmentDelegate, the first time it is
 * shown, leaving, back handling and results.
 */
public interface DelegateHost {

    FragmentDelegate getDelegate();

    void onRestoreState(Bundle savedInstanceState);

    void onPrepareState(Bundle savedInstanceState);

    /** The first time the fragment is visible. */
    void onFirstVisible();

    /** The fragment is no longer visible. */
    void onLeave();

    /** @return true when the fragment handled the back press itself */
    boolean canGoBack();

    StateHolder getStateHolder();

    boolean isReady();

    void onResult(int requestCode, int resultCode, Bundle data);

    void applyArguments(Bundle args);
}
