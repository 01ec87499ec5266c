/*
 * A ConnectivityMonitor whose start, stop and destroy callbacks do nothing.
 */
package unnamed;

class LifecycleListenerImpl implements ConnectivityMonitor {

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onDestroy() {

    }
}
