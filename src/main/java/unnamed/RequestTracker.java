package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;

public class RequestTracker {
    /**
     * Weak keys let requests that nothing else references drop out without removal;
     * pendingRequests holds strong references until resumed or cleared.
     */
    private final Set<Request2> requests =
            Collections.newSetFromMap(new WeakHashMap<Request2, Boolean>());
    private final List<Request2> pendingRequests = new ArrayList<Request2>();
    private boolean isPaused;

    /**
     * Starts tracking the given request.
     *
     * <p>If the {@link RequestTracker} is paused the request will not be
     * immediately started.
     *
     * @param request The request to begin.
     */
    public void runRequest(Request2 request) {
        // Tracked even while paused, so resumeRequests and clearRequests still reach it.
        requests.add(request);
        if (!isPaused) {
            request.begin();
        } else {
            pendingRequests.add(request);
        }
    }

    /**
     * Stops tracking the given request, clears any resources that may be used
     * by the request, and returns {@code true} if the request was being
     * tracked and {@code false} otherwise.
     *
     * @param request The request to cancel, or {@code null}.
     */
    public boolean removeRequest(Request2 request) {
        if (request == null) {
            return false;
        }
        boolean isOwnedByUs = requests.remove(request);
        // Avoid short circuiting.
        isOwnedByUs = pendingRequests.remove(request) || isOwnedByUs;
        if (isOwnedByUs) {
            request.clear();
            request.recycle();
        }
        return isOwnedByUs;
    }

    /**
     * Pause the RequestTracker and all running requests, keeping them in the
     * pending list.
     */
    public void pauseRequests() {
        isPaused = true;
        // Only running requests are paused here; requests started while paused already sit in
        // pendingRequests from runRequest.
        for (Request2 request : Util.snapshot(requests)) {
            if (request.isRunning()) {
                request.pause();
                pendingRequests.add(request);
            }
        }
    }

    /**
     * Resume the RequestTracker, start all requests not cancelled nor
     * completed.
     */
    public void resumeRequests() {
        isPaused = false;
        for (Request2 request : Util.snapshot(requests)) {
            if (request.isComplete() || request.isCancelled()) {
                continue;
            }

            // Requests that are already running are not begun a second time.
            if (!request.isRunning()) {
                request.begin();
            }
        }
        // Cleared because every unfinished request has just been begun.
        pendingRequests.clear();
    }

    /**
     * Cancels all requests and clears their resources.
     */
    public void clearRequests() {
        // A snapshot is iterated because removeRequest removes from requests during the loop.
        for (Request2 request : Util.snapshot(requests)) {
            removeRequest(request);
        }
        pendingRequests.clear();
    }

    /**
     * Pauses all unfinished requests and restarts them, or keeps them in the
     * pending list while the tracker is paused.
     */
    public void pauseAllRequests() {
        // Unfinished requests are paused and begun again at once unless the tracker is paused, in
        // which case they wait in the pending list.
        for (Request2 request : Util.snapshot(requests)) {
            if (!request.isComplete() && !request.isCancelled()) {
                request.pause();
                if (!isPaused) {
                    request.begin();
                } else {
                    pendingRequests.add(request);
                }
            }
        }
    }

    @Override
    public String toString() {
        // The count covers only requests still held in the weak set.
        return super.toString() + "{numRequests=" + requests.size() + ", isPaused="
                + isPaused + "}";
    }
}
