/*
 * Draws a top bar that fades from a transparent look to a solid toolbar as a NestedScrollView
 * scrolls. It holds two sets of back, share and favorite icons, one for each look, and crossfades
 * them together with the background, status-bar spacer, divider and title. Callers set the range
 * with setScrollRange and register the bar as the scroll listener. Each scroll then runs
 * updateScrollAlpha, which picks the transparent look, an interpolated state or the solid look.
 * barState records which fixed look was applied last and decides which icon set fades in the
 * middle band.
 */
package com.valtelin.huifenxiang.common.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AppCompatActivity;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valtelin.huifenxiang.R;

import unnamed.StatusBarUtils;

// 随滚动渐变的顶部标题栏
@SuppressWarnings("unused")
public class TopBar extends RelativeLayout implements NestedScrollView.OnScrollChangeListener {

    @BindView(R.id.tv_topbar_title) TextView mTvTitle;                      // 工具栏标题
    @BindView(R.id.space_tool_view) View mSpaceTool;                        // 状态栏占位
    @BindView(R.id.rl_bar) View mRlBar;                                     // 顶部工具栏
    @BindView(R.id.v_divider) View mVDivider;                               // 分隔线

    @BindView(R.id.iv_transparent_back) ImageView mIvTransparentBack;               // 透明状态返回
    @BindView(R.id.iv_toolbar_back) ImageView mIvToolbarBack;                       // 非透明状态返回

    @BindView(R.id.iv_transparent_share) ImageView mIvTransparentShare;             // 透明状态分享
    @BindView(R.id.iv_toolbar_share) ImageView mIvToolbarShare;                     // 非透明状态分享

    @BindView(R.id.iv_transparent_favorite) ImageView mIvTransparentFavorite;       // 透明状态收藏按钮
    @BindView(R.id.iv_toolbar_favorite) ImageView mIvToolbarFavorite;               // 非透明收藏按钮

    /**
     * Stays 0 until the view is attached, and always on releases before Lollipop; the fade band is
     * then not shortened by it.
     */
    private int statusBarHeight;        // 状态栏高度
    private int startScrollHeight;      // 开始滚动时标题栏出现高度
    private int endScrollHeight;        // 结束滚动时标题栏出现的高度

    /**
     * Kept so that setTransparentStyle can redraw the favorite icons.
     */
    private boolean favorite;   // 收藏按钮状态

    // 1: 透明状态, 2: 非透明状态
    private int barState;

    public TopBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.merge_top_bar, this, true);
        ButterKnife.bind(this);

        // Index 0 controls the share button and index 1 the favorite button; both default to
        // shown.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TopBar);
        boolean showShare = typedArray.getBoolean(0, true);
        if (!showShare) {
            hideShareButton();
        }
        boolean showLike = typedArray.getBoolean(1, true);
        if (!showLike) {
            hideFavoriteButton();
        }
        typedArray.recycle();

        // mutate gives each background its own drawable state, so these alpha changes do not leak
        // into other views sharing the same drawable; all three backgrounds must be non-null.
        mRlBar.getBackground().mutate().setAlpha(0);
        mSpaceTool.getBackground().mutate().setAlpha(0);
        mVDivider.getBackground().mutate().setAlpha(0);
        mTvTitle.setAlpha(0);
        // Matches setTransparentStyle except that the toolbar icons keep their layout alpha and
        // the favorite icons are not redrawn.
        mIvTransparentBack.setAlpha(0.95f);
        mIvTransparentFavorite.setAlpha(0.95f);
        mIvTransparentShare.setAlpha(0.95f);

        barState = 1;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        init();
    }

    /**
     * Runs on every attach: sizes the spacer to the status bar on Lollipop and later, and hides it
     * otherwise.
     */
    private void init() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            statusBarHeight = StatusBarUtils.getStatusBarHeight(getContext());
            mSpaceTool.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, statusBarHeight));
        } else {
            mSpaceTool.setVisibility(GONE);
        }
    }

    /**
     * A call with end 0 is ignored and leaves the bar inert; a start of 0 becomes 3, e.g. (0, 500)
     * gives the range 3 to 500.
     */
    public void setScrollRange(int mStartH, int mEndH) {
        if (mEndH != 0) {
            startScrollHeight = mStartH == 0 ? 3 : mStartH;
            endScrollHeight = mEndH;
        }
    }

    @Override
    public void onScrollChange(NestedScrollView v, int scrollX,
        int scrollY, int oldScrollX, int oldScrollY) {
        updateScrollAlpha(scrollY);
    }

    public void updateScrollAlpha(int scrollY) {
        // Until a non-zero end has been set, scrolling changes nothing.
        if (endScrollHeight != 0) {
            if (scrollY <= startScrollHeight) {
                setTransparentStyle();
            } else if (scrollY >= startScrollHeight && scrollY + statusBarHeight < endScrollHeight) {
                // Example with start 100, end 500 and status bar 60: scrollY 250 gives na = 150 /
                // 340 ≈ 0.44 and alpha 112. The band ends at scrollY 439, where na ≈ 0.997.
                float na =
                    (scrollY - startScrollHeight) * 1f / (endScrollHeight - startScrollHeight - statusBarHeight);
                // Capped at 242, the same value setSolidStyle uses, so at na ≈ 0.997 the raw 254
                // becomes 242.
                int alpha = Math.min((int) (255f * na), 242);
                mRlBar.getBackground().mutate().setAlpha(alpha);
                mSpaceTool.getBackground().mutate().setAlpha(alpha);
                mVDivider.getBackground().mutate().setAlpha(alpha);
                mTvTitle.setAlpha(na);
                // barState changes only in the two fixed styles, so this fades whichever icon set
                // was last fully shown; that set never drops below 0.5 here.
                if (barState == 2) {
                    if (na < 0.5) na = 0.5f;
                    mIvToolbarBack.setAlpha(na);
                    mIvToolbarFavorite.setAlpha(na);
                    mIvToolbarShare.setAlpha(na);
                } else {
                    float temp = 1 - na;
                    if (temp < 0.5) temp = 0.5f;
                    mIvTransparentBack.setAlpha(temp);
                    mIvTransparentShare.setAlpha(temp);
                    mIvTransparentFavorite.setAlpha(temp);
                }
            } else {
                setSolidStyle();
            }
        }
    }

    public void setTransparentStyle() {
        mRlBar.getBackground().mutate().setAlpha(0);
        mSpaceTool.getBackground().mutate().setAlpha(0);
        mVDivider.getBackground().mutate().setAlpha(0);
        mTvTitle.setAlpha(0);
        mIvTransparentBack.setAlpha(0.95f);
        mIvTransparentShare.setAlpha(0.95f);
        mIvTransparentFavorite.setAlpha(0.95f);
        mIvToolbarBack.setAlpha(0);
        mIvToolbarFavorite.setAlpha(0);
        mIvToolbarShare.setAlpha(0);
        barState = 1;
        // The transparent favorite icon is redrawn from the stored state; setSolidStyle does not
        // do this.
        setFavorite(favorite);
    }

    public void setSolidStyle() {
        mRlBar.getBackground().mutate().setAlpha(242);
        mSpaceTool.getBackground().mutate().setAlpha(242);
        mVDivider.getBackground().mutate().setAlpha(242);
        mTvTitle.setAlpha(0.95f);
        mIvTransparentBack.setAlpha(0);
        mIvTransparentShare.setAlpha(0);
        mIvTransparentFavorite.setAlpha(0);
        mIvToolbarBack.setAlpha(0.95f);
        mIvToolbarFavorite.setAlpha(0.95f);
        mIvToolbarShare.setAlpha(0.95f);
        barState = 2;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
        if (favorite) {
            mIvToolbarFavorite.setImageResource(R.drawable.ic_liked);
            mIvTransparentFavorite.setImageResource(R.drawable.ic_liked_circle);
        } else {
            mIvToolbarFavorite.setImageResource(R.drawable.ic_like);
            mIvTransparentFavorite.setImageResource(R.drawable.ic_like_circle);
        }
    }

    public void setOnLikeClickListener(OnClickListener listener) {
        // The listener goes on the container around both favorite icons, so one listener serves
        // both looks; the same holds for share below.
        findViewById(R.id.fl_favorite).setOnClickListener(listener);
    }

    public void setOnShareClickListener(OnClickListener listener) {
        findViewById(R.id.fl_share).setOnClickListener(listener);
    }

    public void setTitle(String title) {
        mTvTitle.setText(title);
    }

    public void hideShareButton() {
        findViewById(R.id.fl_share).setVisibility(GONE);
    }

    public void hideFavoriteButton() {
        findViewById(R.id.fl_favorite).setVisibility(GONE);
    }

    public void showShareButton() {
        findViewById(R.id.fl_share).setVisibility(VISIBLE);
    }

    /**
     * The context must be an AppCompatActivity, or the cast throws; this is wired by the binding
     * class rather than by a setter.
     */
    @OnClick(R.id.fl_back) public void back() {
        ((AppCompatActivity) getContext()).onBackPressed();
    }
}
