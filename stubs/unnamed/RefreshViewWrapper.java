// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh): wraps a plain view so it serves as a refresh
// header that only shows itself.
package unnamed;

import android.view.View;

public class RefreshViewWrapper implements RefreshHeaderView {
    private final View view;

    public RefreshViewWrapper(View view) {
        this.view = view;
    }

    @Override
    public View getView() {
        return view;
    }

    @Override
    public SpinnerMode getSpinnerStyle() {
        // Always Translate in this stub, whatever the wrapped view's layout parameters, while the
        // library's wrapper takes the spinner style from those parameters.
        return SpinnerMode.Translate;
    }

    @Override
    public void setPrimaryColors(int... colors) {
    }

    @Override
    public void onInitialized(Chainable kernel, int height, int extendHeight) {
    }

    @Override
    public void onMoving(float percent, int offset, int height) {
    }

    @Override
    public void onPulling(float percent, int offset, int headerHeight, int extendHeight) {
    }

    @Override
    public void onReleasing(float percent, int offset, int headerHeight, int extendHeight) {
    }

    @Override
    public void onReleased(ListConfig layout, int height, int extendHeight) {
    }

    @Override
    public void onStateChanged(ListConfig layout, RefreshStatus oldState, RefreshStatus newState) {
    }

    @Override
    public int onFinish(ListConfig layout, boolean success) {
        return 0;
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }
}
