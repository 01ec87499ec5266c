/*
 * Keeps a chosen view above the soft keyboard. The window switches to resize mode, and a global
 * layout listener on the activity's content view recomputes the target's height whenever the
 * visible window frame changes. enable attaches the listener and disable removes it, so calls
 * should come in pairs. The target's layout params are captured once in the constructor and
 * changed directly afterwards.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.FrameLayout;

public class SoftInputAdjuster {

    private Activity mActivity;
    private int lastUsableHeight;
    private ViewTreeObserver.OnGlobalLayoutListener mOnGlobalLayoutListener;
    private View contentView;
    private View targetView;
    private ViewGroup.LayoutParams targetLayoutParams;

    public SoftInputAdjuster(Activity activity, View targetView) {
        mActivity = activity;
        // First child of the content frame; it is the default target, and its tree observer and
        // visible frame drive every adjustment.
        contentView = ((FrameLayout) activity.findViewById(android.R.id.content)).getChildAt(0);

        if (targetView == null) {
            this.targetView = contentView;
        } else {
            this.targetView = targetView;
        }

        mOnGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (SoftInputAdjuster.this.targetView != null) {
                    SoftInputAdjuster.this.adjustForKeyboard(mActivity);
                }
            }
        };
        targetLayoutParams = this.targetView.getLayoutParams();
    }

    public void enable() {
        mActivity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // isAlive is checked because adding or removing listeners on a dead ViewTreeObserver
        // throws IllegalStateException.
        if (mOnGlobalLayoutListener != null && contentView.getViewTreeObserver().isAlive()) {
            contentView.getViewTreeObserver().addOnGlobalLayoutListener(mOnGlobalLayoutListener);
        }
    }

    public void disable() {
        mActivity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        if (mOnGlobalLayoutListener != null && contentView.getViewTreeObserver().isAlive()) {
            contentView.getViewTreeObserver().removeGlobalOnLayoutListener(mOnGlobalLayoutListener);
        }
    }

    private void adjustForKeyboard(Activity activity) {
        int usableHeightNow = computeVisibleBottom();
        // lastUsableHeight starts at 0, so the first layout always adjusts; after that, only a
        // change in the visible bottom triggers work.
        if (usableHeightNow != lastUsableHeight) {
            int resourceId = activity.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
            int navigateHeight = activity.getResources().getDimensionPixelSize(resourceId);
            boolean hasSoftNavigateBar = hasSoftNavigationBar(activity);
            int usableHeightSansKeyboard = contentView.getRootView().getHeight();
            int heightDifference = usableHeightSansKeyboard - usableHeightNow;
            // With no soft navigation bar, a gap of at most a quarter of the root height counts as
            // keyboard hidden: root 1920 and visible bottom 1900 give 20 ≤ 480, so height 1920;
            // bottom 1100 gives 820, so height 1100.
            if (heightDifference <= (usableHeightSansKeyboard / 4) && !hasSoftNavigateBar) {
                // keyboard probably just became hidden
                targetLayoutParams.height = usableHeightSansKeyboard;
            } else {
                // keyboard probably just became shown
                if (heightDifference == 0) {
                    // With a soft navigation bar and no gap, the navigation bar height is
                    // subtracted instead, for example 1920 − 126 = 1794.
                    heightDifference = navigateHeight;
                }
                targetLayoutParams.height = usableHeightSansKeyboard - heightDifference;
            }
            contentView.requestLayout();
            lastUsableHeight = usableHeightNow;
        }
    }

    private int computeVisibleBottom() {
        Rect r = new Rect();
        contentView.getWindowVisibleDisplayFrame(r);
        return r.bottom;
    }

    private boolean hasSoftNavigationBar(Activity activity) {
        WindowManager windowManager = activity.getWindowManager();
        Display d = windowManager.getDefaultDisplay();

        DisplayMetrics realDisplayMetrics = new DisplayMetrics();

        if (Build.VERSION.SDK_INT >= 17) { // Android >= 17
            d.getRealMetrics(realDisplayMetrics);
        }

        // Below API 17 the real metrics stay zero, so both differences are negative and no soft
        // bar is reported.
        int realHeight = realDisplayMetrics.heightPixels;
        int realWidth = realDisplayMetrics.widthPixels;

        DisplayMetrics displayMetrics = new DisplayMetrics();
        d.getMetrics(displayMetrics);

        int displayHeight = displayMetrics.heightPixels;
        int displayWidth = displayMetrics.widthPixels;

        return (realWidth - displayWidth) > 0 || (realHeight - displayHeight) > 0;
    }

}
