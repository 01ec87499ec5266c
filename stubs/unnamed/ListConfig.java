// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh): its refresh layout interface, under the name the
// app's files give it. The app only hands it around (listeners receive the layout that refreshed).
package unnamed;

public interface ListConfig {
}
