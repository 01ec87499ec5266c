/*
 * Wraps a TextWatcher in an Observable. Each subscriber gets its own watcher, added to the view
 * when it subscribes and removed when it unsubscribes. Only onTextChanged emits, and subscribing
 * emits nothing until the first edit.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action0;
import rx.subscriptions.Subscriptions;

/**
 * The text of a TextView as it changes: each edit emits the new text; unsubscribing removes the watcher.
 */
public final class TextChangeObservable {

    private TextChangeObservable() {
    }

    public static Observable<CharSequence> from(final TextView view) {
        return Observable.create(new Observable.OnSubscribe<CharSequence>() {
            @Override
            public void call(final Subscriber<? super CharSequence> subscriber) {
                // A new watcher for each subscription, so two subscribers attach two watchers, and
                // removing one leaves the other running.
                final TextWatcher watcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // An edit that arrives after unsubscribing but before the watcher is
                        // removed emits nothing.
                        if (!subscriber.isUnsubscribed()) {
                            subscriber.onNext(s);
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                    }
                };
                view.addTextChangedListener(watcher);
                // Tying the removal to the subscription means that unsubscribing detaches the
                // watcher, and the view stops calling into a finished subscriber.
                subscriber.add(Subscriptions.create(new Action0() {
                    @Override
                    public void call() {
                        view.removeTextChangedListener(watcher);
                    }
                }));
            }
        });
    }
}
