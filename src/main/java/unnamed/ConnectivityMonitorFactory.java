/*
 * Creates a ConnectivityMonitor for a context, wired to report changes to the given listener.
 */
package unnamed;

import android.content.Context;
import android.support.annotation.NonNull;

public interface ConnectivityMonitorFactory {
  @NonNull
  ConnectivityMonitor build(@NonNull Context context, @NonNull ConnectivityMonitor.ConnectionListener listener);
}
