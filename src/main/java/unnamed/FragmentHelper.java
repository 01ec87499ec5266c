package unnamed;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.List;

/**
 * Finds the fragments a SupportActivity stacked.
 */
public class FragmentHelper {

    /** The last added fragment that is a DelegateHost and not hidden, or null. */
    public static DelegateHost getTopFragment(FragmentManager fm) {
        List<Fragment> fragments = fm.getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment f = fragments.get(i);
            if (f instanceof DelegateHost && f.isAdded() && !f.isHidden()) return (DelegateHost) f;
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    public static <T extends DelegateHost> T findFragment(FragmentManager fm, Class<T> fragmentClass) {
        for (Fragment f : fm.getFragments()) {
            if (fragmentClass.isInstance(f)) return (T) f;
        }
        return null;
    }
}
