// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh): its listener interfaces, under the names the
// app's files give them; both are told of a refresh as an EventCallback is.
package unnamed;

public final class RefreshListeners {
    private RefreshListeners() {
    }

    public interface OnRefreshListener extends unnamed.EventCallback {
    }

    public interface EventCallback extends unnamed.EventCallback {
    }
}
