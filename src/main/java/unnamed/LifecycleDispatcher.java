/*
 * Fans lifecycle events out to registered LifecycleListener objects that are held only weakly, so
 * a listener nothing else references drops out of the set without being removed.
 */
package unnamed;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

class LifecycleDispatcher implements SelectionListener3 {
    private final Set<LifecycleListener> listeners =
            Collections.newSetFromMap(new WeakHashMap<LifecycleListener, Boolean>());
    private boolean started;
    private boolean destroyed;

    @Override
    public void onItemDeselected(LifecycleListener lifecycleListener) {
        listeners.add(lifecycleListener);
        // A late registrant is brought up to date at once: destroyed takes priority over started,
        // and a listener added before any start gets onStop.
        if (destroyed) {
            lifecycleListener.onDestroy();
        } else if (started) {
            lifecycleListener.onStart();
        } else {
            lifecycleListener.onStop();
        }
    }

    @Override
    public void onItemSelected(LifecycleListener lifecycleListener) {
        listeners.remove(lifecycleListener);
    }

    void onStart() {
        started = true;
        for (LifecycleListener lifecycleListener : Util.snapshot(listeners)) {
            lifecycleListener.onStart();
        }
    }

    void onStop() {
        started = false;
        for (LifecycleListener lifecycleListener : Util.snapshot(listeners)) {
            lifecycleListener.onStop();
        }
    }

    void onDestroy() {
        // destroyed is never cleared, so every listener added afterwards receives only onDestroy.
        destroyed = true;
        for (LifecycleListener lifecycleListener : Util.snapshot(listeners)) {
            lifecycleListener.onDestroy();
        }
    }
}
