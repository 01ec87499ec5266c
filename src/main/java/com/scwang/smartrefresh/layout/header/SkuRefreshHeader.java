/*
 * A pull-to-refresh header that shows a status line and a GIF animation. The refresh layout drives
 * it through onStateChanged while the user pulls and refreshes, then calls onFinish when the
 * refresh ends. The title text follows each state. The GIF plays only while refreshing. The
 * drawable is created when the view is attached to a window and recycled when it is detached, so
 * the GIF calls do nothing while it is null.
 */
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.R;

import java.io.IOException;

import pl.droidsonroids.gif.GifImageView;

import unnamed.GifAnimationDrawable;
import unnamed.SpinnerMode;
import unnamed.ListConfig;
import unnamed.RefreshStatus;
import unnamed.Chainable;
import unnamed.RefreshHeaderView;

public class SkuRefreshHeader extends FrameLayout implements RefreshHeaderView {
    /**
     * Static, so changing any of these texts affects every header created afterwards as well as
     * any already shown.
     */
    public static String pullDownToRefreshText = "下拉刷新";
    public static String refreshingText = "正在刷新...";
    public static String releaseToRefreshText = "释放立即刷新";
    public static String refreshCompleteText = "刷新完成";
    public static String refreshFailedText = "刷新失败";

    private TextView titleView;
    private GifImageView gifImageView;

    private GifAnimationDrawable gifDrawable;

    public SkuRefreshHeader(@NonNull Context context) {
        super(context);
        initView();
    }

    public SkuRefreshHeader(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        // Inflates with this view as the parent and attaches the children. The two findViewById
        // lookups below depend on the layout holding those ids.
        LayoutInflater.from(getContext()).inflate(R.layout.merge_sku_refresh, this, true);
        titleView = (TextView) findViewById(R.id.tv_refresh);
        gifImageView = (GifImageView) findViewById(R.id.giv_label);
    }

    @Override
    public void onStateChanged(ListConfig ptrLayout, RefreshStatus old, RefreshStatus state) {
        // Any other state leaves the current title and animation as they are.
        switch (state) {
            case PullDownToRefresh: {
                titleView.setText(pullDownToRefreshText);
                break;
            }
            case ReleaseToRefresh: {
                titleView.setText(releaseToRefreshText);
                break;
            }
            case Refreshing: {
                titleView.setText(refreshingText);
                // The drawable is null before the view is attached, after it is detached, or when
                // loading the GIF failed. In those cases only the text changes.
                if (null != gifDrawable && !gifDrawable.isPlaying()) {
                    gifDrawable.start();
                }

                break;
            }
        }
    }

    @NonNull
    @Override
    public View getView() {
        // The header itself is the view the refresh layout adds.
        return this;
    }

    @Override
    public SpinnerMode getSpinnerStyle() {
        // Fixed to Translate for every header.
        return SpinnerMode.Translate;
    }

    @Override
    public void setPrimaryColors(@ColorInt int... colors) {

    }

    @Override
    public void onInitialized(Chainable kernel, int height, int extendHeight) {

    }

    @Override
    public void onMoving(float percent, int offset, int height) {

    }

    @Override
    public void onReleased(ListConfig ptrLayout, int height, int extendHeight) {

    }

    @Override
    public int onFinish(ListConfig ptrLayout, boolean success) {
        // The text reports the result, and the GIF is stopped whatever the outcome.
        if (success) {
            titleView.setText(refreshCompleteText);
        } else {
            titleView.setText(refreshFailedText);
        }

        if (null != gifDrawable && gifDrawable.isPlaying()) {
            gifDrawable.stop();
        }

        // Returns a fixed 100 to the refresh layout on every finish.
        return 100;
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Creates the drawable only when none exists, so attaching again after a detach builds a
        // fresh one.
        if (null == gifDrawable) {
            try {
                gifDrawable = new GifAnimationDrawable(getResources(), R.drawable.gif_sku_refresh);
                gifImageView.setImageDrawable(gifDrawable);
                // Stopped right away so the animation starts only when the Refreshing state
                // arrives.
                gifDrawable.stop();
            } catch (IOException e) {
                // On a load failure the drawable stays null and the header shows text only.
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Recycling frees the GIF's memory. Nulling the field makes the next attach create a new
        // one instead of using a recycled drawable.
        if (null != gifDrawable && !gifDrawable.isRecycled()) {
            gifDrawable.recycle();
            gifDrawable = null;
        }
    }

    @Override
    public void onPulling(float percent, int offset, int headerHeight, int extendHeight) {

    }

    @Override
    public void onReleasing(float percent, int offset, int headerHeight, int extendHeight) {

    }
}
