/*
 * Watches for a content change and reads the push state each time one is reported. Once the state
 * is non-zero, it unregisters itself and calls the owner's onPushEnabled, but only if push is
 * enabled. It writes the state into the owner's status field.
 */
package unnamed;

import android.database.ContentObserver;
import android.os.Handler;

class SingleShotObserver extends ContentObserver {
    
    final ContentWatcher owner;
    
    SingleShotObserver(ContentWatcher owner, Handler handler) {
      super(handler);
      this.owner = owner;
    }
    
    @Override
    public void onChange(boolean selfChange) {
      // Every change notification refreshes the owner's status, even while the state is still
      // zero.
      owner.status = PushStatus.getInstance(owner.context).getState();
      // A zero state keeps the observer registered so that it waits for the next change; any other
      // value ends observation, whether or not push turns out to be enabled.
      if (owner.status.intValue() != 0) {
        owner.context.getContentResolver().unregisterContentObserver(this);
        if (PushUtils.isPushEnabled(owner.context)) {
          owner.onPushEnabled();
        }
      }
    }
  }
