/*
 * Remembers failed PrimaryScreen routes in an insertion-ordered set, and synchronizes all three
 * methods on the instance so that calls never interleave.
 */
package unnamed;

import java.util.LinkedHashSet;
import java.util.Set;

public final class RouteFailureTracker {

    private final Set<PrimaryScreen> routes = new LinkedHashSet<>();

    public synchronized void markFailed(PrimaryScreen failedRoute) {
        routes.add(failedRoute);
    }

    public synchronized void clearFailed(PrimaryScreen route) {
        routes.remove(route);
    }

    public synchronized boolean isFailed(PrimaryScreen route) {
        return routes.contains(route);
    }
}
