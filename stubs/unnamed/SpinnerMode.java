// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh): how a header moves while pulled.
package unnamed;

public enum SpinnerMode {
    Translate
}
