// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh): the refresh states a header is told about.
package unnamed;

public enum RefreshStatus {
    None, PullDownToRefresh, ReleaseToRefresh, Refreshing, RefreshFinish
}
