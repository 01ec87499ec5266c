// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh): the refresh header interface, under the name the
// app's files give it; the members are those the app's headers implement.
package unnamed;

import android.view.View;

public interface RefreshHeaderView {
    View getView();

    SpinnerMode getSpinnerStyle();

    void setPrimaryColors(int... colors);

    void onInitialized(Chainable kernel, int height, int extendHeight);

    void onMoving(float percent, int offset, int height);

    void onPulling(float percent, int offset, int headerHeight, int extendHeight);

    void onReleasing(float percent, int offset, int headerHeight, int extendHeight);

    void onReleased(ListConfig layout, int height, int extendHeight);

    void onStateChanged(ListConfig layout, RefreshStatus oldState, RefreshStatus newState);

    /** @return how long (ms) the header stays showing its finish text */
    int onFinish(ListConfig layout, boolean success);

    boolean isSupportHorizontalDrag();
}
