/*
 * Schedules the owner's runnable to run one minute after the state becomes binding, and cancels
 * any pending run on every other state change.
 */
package unnamed;

class BindingStateListener implements Lifecycle.Owner.StateListener {

    final Lifecycle.Owner owner;

    BindingStateListener(Lifecycle.Owner owner) {
        this.owner = owner;
    }

    @Override
    public void onStateChanged(Lifecycle.State lastState, Lifecycle.State newState, int loopCount) {
        if (newState == Lifecycle.State.binding) {
            owner.handler.postDelayed(owner.runnable, 60 * 1000L);
        } else {
            owner.handler.removeCallbacks(this.owner.runnable);
        }
    }
}
