/*
 * Watches connectivity broadcasts between onStart and onStop and reports only transitions to the
 * listener. register records the current state before registering the receiver. Each broadcast
 * then compares a fresh reading with that stored value, so repeated broadcasts with an unchanged
 * state stay silent.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

class NetworkMonitor implements ConnectivityMonitor {
    private final Context context;

    final ConnectivityMonitor.ConnectionListener listener;

    boolean connected;

    private boolean registered;

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            boolean wasConnected = connected;
            connected = isConnected(context);
            if (wasConnected != connected) {
                listener.onConnectivityChanged(connected);
            }
        }
    };

    public NetworkMonitor(Context context, ConnectionListener listener) {
        // The application context is kept so that the receiver is registered against a context
        // that outlives any activity passed in.
        this.context = context.getApplicationContext();
        this.listener = listener;
    }

    private void register() {
        // The registered flag makes repeated onStart calls harmless instead of registering the
        // receiver twice.
        if (registered) {
            return;
        }

        connected = isConnected(context);
        context.registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        registered = true;
    }

    private void unregister() {
        // This step is skipped when nothing is registered, because unregistering an unknown
        // receiver makes Android throw IllegalArgumentException.
        if (!registered) {
            return;
        }

        context.unregisterReceiver(receiver);
        registered = false;
    }

    @SuppressWarnings("ResourceType")
    boolean isConnected(Context context) {
        ConnectivityManager connectivityManager =
                (ConnectivityManager) context
                        .getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // No active network (null info) counts as disconnected.
        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onStart() {
        register();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onStop() {
        unregister();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onDestroy() {
    }
}
