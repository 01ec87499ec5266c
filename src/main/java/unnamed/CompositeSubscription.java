/*
 * Groups child subscriptions so that a single unsubscribe call cancels them all, and later
 * additions are cancelled at once. The volatile unsubscribed flag is read outside the lock as a
 * fast path and read again inside synchronized(this) before the list is touched. Child unsubscribe
 * calls always run outside the lock.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedList;
import java.util.List;

public final class CompositeSubscription implements Subscription {

    /**
     * Created lazily by add, and set to null once unsubscribed so the children can be released.
     */
    private List<Subscription> subscriptions;
    private volatile boolean unsubscribed;

    public CompositeSubscription() {
    }

    public CompositeSubscription(Subscription... subscriptions) {
        // Arrays.asList gives a fixed-size view, so it is copied into a LinkedList that add and
        // remove can change.
        this.subscriptions = new LinkedList<Subscription>(Arrays.asList(subscriptions));
    }

    public CompositeSubscription(Subscription s) {
        subscriptions = new LinkedList<Subscription>();
        subscriptions.add(s);
    }

    @Override
    public boolean isUnsubscribed() {
        return unsubscribed;
    }

    public void add(final Subscription s) {
        // A child that is already unsubscribed is dropped, and a null child throws
        // NullPointerException here.
        if (s.isUnsubscribed()) return;
        if (!unsubscribed) {
            synchronized (this) {
                if (!unsubscribed) {
                    List<Subscription> subs = subscriptions;
                    if (subs == null) {
                        subs = new LinkedList<Subscription>();
                        subscriptions = subs;
                    }
                    subs.add(s);
                    return;
                }
            }
        }
        // This is reached only when the composite is already unsubscribed, so the new child is
        // cancelled at once instead of being kept.
        s.unsubscribe();
    }

    public void remove(final Subscription s) {
        if (!unsubscribed) {
            boolean unsubscribe;
            synchronized (this) {
                List<Subscription> subs = subscriptions;
                if (unsubscribed || subs == null) {
                    return;
                }
                // The child is cancelled only if it was actually in the list, so removing an
                // unknown subscription has no effect.
                unsubscribe = subs.remove(s);
            }
            if (unsubscribe) {
                s.unsubscribe();
            }
        }
    }

    @Override
    public void unsubscribe() {
        if (!unsubscribed) {
            List<Subscription> list;
            synchronized (this) {
                if (unsubscribed) {
                    return;
                }
                unsubscribed = true;
                list = subscriptions;
                // The list is detached under the lock, so a concurrent add sees unsubscribed and
                // cancels its own child.
                subscriptions = null;
            }

            unsubscribeAll(list);
        }
    }

    private static void unsubscribeAll(Collection<Subscription> subscriptions) {
        if (subscriptions != null) {
            List<Throwable> es = null;
            for (Subscription s : subscriptions) {
                try {
                    // Each failure is collected rather than thrown, so one bad child cannot stop
                    // the rest. The collected errors go to Exceptions.throwIfAny after the loop.
                    s.unsubscribe();
                } catch (Throwable e) {
                    if (es == null) {
                        es = new ArrayList<Throwable>();
                    }
                    es.add(e);
                }
            }
            Exceptions.throwIfAny(es);
        }
    }
}
