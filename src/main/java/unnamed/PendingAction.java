/*
 * A deferred action with a numeric code; only code 2 gets a nonzero delay of 60, and the
 * FragmentManager constructor chains through that rule.
 */
package unnamed;

import android.support.v4.app.FragmentManager;

public abstract class PendingAction {

    public int action = 0;
    public long delay = 0;
    public FragmentManager fragmentManager;

    public PendingAction() {	}

    public PendingAction(int act) {
        action = act;
        if (act == 2) {
            delay = 60L;
        }
    }

    public PendingAction(int act, FragmentManager fm) {
        this(act);
        fragmentManager = fm;
    }

    public abstract void run();
}
