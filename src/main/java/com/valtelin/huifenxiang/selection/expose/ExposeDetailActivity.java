/*
 * Shows the detail page for one selection entry, identified by an int id, as a comment list with a
 * bottom action bar. The list adapter carries four headers ahead of the comments: a
 * banner/title/price header, an embedded web view for the HTML body, a spacer, and the
 * comment-section header. The presenter pushes data back through the show* view callbacks, and
 * most of them skip work while the header holders are still null. The headers are built only when
 * the list first creates them, and that creation is what fires presenter.refreshDetail and
 * presenter.updateStatus. Posting and replying go through one shared ReplyDialog, which requires
 * login, and a successful post is inserted at the top of the list.
 */
package com.valtelin.huifenxiang.selection.expose;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.facebook.drawee.drawable.ScalingUtils;
import com.jude.easyrecyclerview.SmartRecyclerView;
import com.valtelin.huifenxiang.App;
import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.base.activity.WebActivity;
import com.valtelin.huifenxiang.base.mvp.MvpListActivity;
import com.valtelin.huifenxiang.common.ui.widget.AdBannerView;
import com.valtelin.huifenxiang.common.ui.widget.TopSpeedLayoutManager;
import com.valtelin.huifenxiang.user.account.LoginActivity;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.util.List;

import unnamed.BaseRecyclerAdapter;
import unnamed.Comment;
import unnamed.CommentAdapter;
import unnamed.CouponUrlHandler;
import unnamed.DividerDecoration2;
import unnamed.ExposeDetailBean;
import unnamed.ExposeDetailBottomFragment;
import unnamed.ExposeDetailPresenter;
import unnamed.LoginRequester;
import unnamed.ModuleType;
import unnamed.ProductListContract;
import unnamed.ReplyDialog;

/**
 * List activity over Comment items that also acts as listener for the bottom fragment, comment-row
 * actions, the presenter's view contract and the reply dialog.
 */
public class ExposeDetailActivity extends MvpListActivity<ExposeDetailPresenter, Comment> implements
        ExposeDetailBottomFragment.ExposeDetailBottomListener,
        CommentAdapter.CommentActionListener, ProductListContract.View2,
        ReplyDialog.ReplyListener {

    /**
     * Created in showEmptyState. showLinkUrl checks it for null, but showProduct calls it
     * directly, so showEmptyState must have run before a product arrives.
     */
    private ExposeDetailBottomFragment bottomFragment;
    /**
     * Assigned only when the adapter creates the first header, so it is null until the list lays
     * that header out.
     */
    private HeaderHolder headerHolder;
    /**
     * Assigned when the second header view is created; the lifecycle callbacks below check it for
     * null for that reason.
     */
    private WebHolder webHolder;
    /**
     * Created lazily on the first post or reply by a logged-in user, then reused for every later
     * one.
     */
    private ReplyDialog commentDialog;

    /**
     * Kept as the concrete type because the scroll logic needs findFirstVisibleItemPosition,
     * getPosition and scrollToPositionWithOffset.
     */
    private TopSpeedLayoutManager layoutManager;
    /**
     * Position and pixel offset of the top child, recorded by the idle scroll listener and
     * replayed by restoreScrollPosition; both start at 0.
     */
    private int mLastPosition;
    private int scrollOffset;

    /**
     * FLAG_ACTIVITY_NEW_TASK lets callers pass a non-Activity context such as the application; the
     * id travels under the "selectionId" extra read in createPresenter.
     */
    public static void start(Context context, int selectionId) {
        Intent intent = new Intent(context, ExposeDetailActivity.class);
        intent.putExtra("selectionId", selectionId);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void createPresenter() {
        // A missing extra yields selection id 0.
        this.presenter = new ExposeDetailPresenter(getIntent().getIntExtra("selectionId", 0));
    }

    @Override
    public RecyclerView.ItemDecoration createItemDecoration() {
        return new DividerDecoration2.Builder(this)
                .setDrawable(new ColorDrawable(getResources().getColor(R
                        .color.list_divider_color)))
                .build();
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        this.layoutManager = new TopSpeedLayoutManager(this, 0.1f);

        return layoutManager;
    }

    @Override
    public BaseRecyclerAdapter createAdapter() {
        // The four headers are added in a fixed order. If headers take the first adapter positions
        // in that order, the position 3 used by restoreScrollPosition is the comment-section
        // header.
        CommentAdapter adapter = new CommentAdapter(this, this);
        adapter.addHeader(new BaseRecyclerAdapter.HeaderViewCallback() {
            @Override
            public View onCreateView(ViewGroup parent) {
                // headerHolder is assigned before refreshDetail is called, so the show* callbacks
                // triggered by that request find a non-null holder.
                headerHolder = new HeaderHolder();
                presenter.refreshDetail();
                return headerHolder.getView();
            }

            @Override
            public void onBindView(View headerView) {

            }
        });

        adapter.addHeader(new BaseRecyclerAdapter.HeaderViewCallback() {
            @Override
            public View onCreateView(ViewGroup parent) {
                // Same ordering as the first header: webHolder exists before updateStatus can lead
                // to showHtml.
                webHolder = new WebHolder();
                presenter.updateStatus();
                return webHolder.getView2();
            }

            @Override
            public void onBindView(View headerView) {
                headerView.requestFocus();
            }
        });

        adapter.addHeader(new BaseRecyclerAdapter.HeaderViewCallback() {
            @Override
            public View onCreateView(ViewGroup parent) {
                // Plain spacer separating the web body from the comments, with its height taken
                // from the separation_small dimension.
                final View view = new View(parent.getContext());
                final int height = getResources().getDimensionPixelSize(R.dimen.separation_small);
                RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(RecyclerView
                        .LayoutParams
                        .MATCH_PARENT, height);
                view.setLayoutParams(params);
                return view;
            }

            @Override
            public void onBindView(View headerView) {

            }
        });
        adapter.addHeader(new BaseRecyclerAdapter.HeaderViewCallback() {
            @Override
            public View onCreateView(ViewGroup parent) {
                // Inflating with a null parent means any layout params on the XML root are not
                // applied.
                return LayoutInflater.from(ExposeDetailActivity.this).inflate(R.layout
                        .view_expose_comment_header, null);
            }

            @Override
            public void onBindView(View headerView) {

            }
        });

        adapter.setStatus(3);
        return adapter;
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_share, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_share:
                // share activity
                OnekeyShare onekeyShare = presenter.buildShare();
                if (onekeyShare != null) {
                    onekeyShare.show(this);
                }
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private RecyclerView.OnScrollListener mOnScrollListener;

    @Override
    public void showEmptyState() {
        // Builds the bottom bar and the scroll listener. The list's bottom margin is 48dp plus 2
        // px so its end clears the 48dp bar; at density 3 that is 144 + 2 = 146 px.
        SmartRecyclerView smartRecyclerView = getSmartRecyclerView();
        // Requires the recycler's parent to be a FrameLayout and its params to be FrameLayout
        // params, otherwise the casts throw.
        FrameLayout container = (FrameLayout) smartRecyclerView.getParent();
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) smartRecyclerView
                .getLayoutParams();
        layoutParams.bottomMargin = (int) TypedValue.applyDimension(TypedValue
                        .COMPLEX_UNIT_DIP,
                48, getResources().getDisplayMetrics()) + 2;
        smartRecyclerView.requestLayout();

        View view = LayoutInflater.from(this).inflate(R.layout.activity_support_fragment, null);
        container.addView(view, new FrameLayout.LayoutParams(FrameLayout.LayoutParams
                .MATCH_PARENT,
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                        48, getResources().getDisplayMetrics()), Gravity.BOTTOM));
        bottomFragment = new ExposeDetailBottomFragment();
        // The replace only runs if fl_main_root is found in the hierarchy. bottomFragment is still
        // non-null either way, so later calls reach an unattached fragment.
        // commitAllowingStateLoss does not throw if state was already saved.
        if (findViewById(R.id.fl_main_root) != null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.fl_main_root,
                    bottomFragment)
                    .commitAllowingStateLoss();
        }

        showProgress3();

        // Footer adds a 10dp blank strip after the last comment.
        getAdapter().addFooter(new BaseRecyclerAdapter.HeaderViewCallback() {
            @Override
            public View onCreateView(ViewGroup parent) {
                View view = new View(ExposeDetailActivity.this);
                view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams
                        .MATCH_PARENT,
                        (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                                10, getResources().getDisplayMetrics())));
                return view;
            }

            @Override
            public void onBindView(View headerView) {

            }
        });

        // When scrolling settles near the top (first visible position below 2) and not at the
        // bottom, it records the top child's position and its top edge, which is zero or negative
        // once partly scrolled off.
        mOnScrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (layoutManager.findFirstVisibleItemPosition() < 2 && !isScrolledToBottom()) {
                        View topView = layoutManager.getChildAt(0);//获取可视范围内的第一个view
                        scrollOffset = topView.getTop();
                        mLastPosition = layoutManager.getPosition(topView);//得到要记录第一个可见的
                        // item的位置
                    }

                }
            }
        };

        getRecyclerView().addOnScrollListener(mOnScrollListener);

        showProgress4();
        // The content container stays hidden until WebHolder calls showContent after the page
        // loads.
        mContainer.setVisibility(View.INVISIBLE);
    }

    /**
     * True once the visible extent plus the scroll offset reaches the total range; for example,
     * range 2000, extent 800 and offset 1200 gives 2000 >= 2000, so true. Returns false when there
     * is no recycler.
     */
    public boolean isScrolledToBottom() {
        if (getRecyclerView() != null) {
            return (getRecyclerView().computeVerticalScrollExtent() + getRecyclerView()
                    .computeVerticalScrollOffset()) >= getRecyclerView()
                    .computeVerticalScrollRange();
        }
        return false;
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh reloads the detail rather than just the comment page.
        presenter.loadDetail();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The web view must follow the activity lifecycle, but only once its header has been
        // created.
        if (webHolder != null) {
            webHolder.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (webHolder != null) {
            webHolder.onPause();
        }
    }

    @Override
    public void showTags(List<String> ads) {
        if (headerHolder != null) {
            headerHolder.setAds(ads);
        }
    }

    @Override
    public void showTitle(String name) {
        if (headerHolder != null) {
            headerHolder.setName(name);
        }
    }

    @Override
    public void showPrice(String price) {
        if (headerHolder != null) {
            headerHolder.setPrice(price);
        }
    }

    @Override
    public void showSubtitle(String adders) {
        if (headerHolder != null) {
            headerHolder.setSourceTime(adders);
        }
    }

    @Override
    public void showHtml(String url) {
        if (webHolder != null) {
            webHolder.loadHtml(url);
        }
    }

    @Override
    public void showLinkUrl(String url) {
        if (bottomFragment != null) {
            bottomFragment.showJumpButton(url);
        }
    }

    @Override
    public void showBrand(String les) {
        // Drops any loaded items, sets adapter status 0, shows the retry view and keeps the
        // content hidden.
        if (getAdapter().getCount() > 0) {
            getAdapter().clear();
        }
        getAdapter().setStatus(0);
        showRetryView();
        mContainer.setVisibility(View.INVISIBLE);
    }

    @Override
    public void showProduct(ExposeDetailBean html) {
        // bottomFragment is dereferenced without a check, so this relies on showEmptyState having
        // run first.
        getAdapter().setStatus(4);
        bottomFragment.bindDetail(html);
    }

    @Override
    public void showUrl(String str) {
        // Shows the message as an error and makes the dialog cancelable again, so the user can
        // close it after a failed post.
        hideLoading();
        showError(str);
        if (commentDialog != null) {
            commentDialog.setCancelable(true);
            commentDialog.setCanceledOnTouchOutside(true);
        }
    }

    @Override
    public void showDetail(Comment comment) {
        // On a successful post, the dialog input is cleared and the dialog closed. If the list
        // holds exactly one item and its type is 1, that item is removed before the new comment is
        // inserted at index 0.
        hideLoading();
        if (commentDialog != null) {
            commentDialog.clearEdit();
            commentDialog.setCanceledOnTouchOutside(true);
            commentDialog.setCancelable(true);
            if (commentDialog.isShowing()) {
                commentDialog.dismiss();
            }
        }
        if (getAdapter().getCount() == 1 && getAdapter().getItem(0).getType() == 1) {
            getAdapter().remove(0);
        }
        getAdapter().insert(comment, 0);
        showError(getString(R.string.post_comment_success));
    }

    @Override
    protected void loadData() {
        // Hides the container before loading, so the web callbacks reveal it again only after the
        // new content renders.
        super.loadData();
        mContainer.setVisibility(View.INVISIBLE);
        presenter.loadDetail();
    }

    @Override
    public void onPostComment(Comment commentBean) {
        // Logged-out users are sent to login. Otherwise the dialog is bound to
        // ModuleType.SELECTION and this selection's id, then opened as a reply to the tapped
        // comment's author and id.
        if (!App.isLogin()) {
            LoginActivity.startForResult(this);
        } else {
            if (commentDialog == null) {
                commentDialog = new ReplyDialog(this, this,
                        ModuleType.SELECTION, 0, presenter.getSelectionId());
            }
            commentDialog.showReplyTo(commentBean.getName(),
                    commentBean.getCommentId());
        }
    }

    @Override
    public void onReload() {
        // A retry reloads through refreshView rather than loadDetail.
        presenter.refreshView();
    }

    @Override
    protected void onDestroy() {
        // Web view teardown runs after super.onDestroy and is skipped if the web header was never
        // built.
        super.onDestroy();
        if (webHolder != null) {
            webHolder.onDestroy();
        }
    }

    @Override
    public void restoreScrollPosition() {
        // Still near the top and not at the bottom: jumps so position 3 sits flush at the top.
        // Otherwise it returns to the recorded spot; for example, mLastPosition 5 with
        // scrollOffset -120 draws item 5 with 120 px hidden above the top edge.
        if (layoutManager.findFirstVisibleItemPosition() < 2 && !isScrolledToBottom()) {
            layoutManager.scrollToPositionWithOffset(3, 0);
        } else {
            layoutManager.scrollToPositionWithOffset(mLastPosition, scrollOffset);
        }

    }

    @Override
    public void showNewCommentDialog() {
        if (!App.isLogin()) {
            LoginActivity.startForResult(this);
        } else {
            if (commentDialog == null) {
                commentDialog = new ReplyDialog(this, this,
                        ModuleType.SELECTION, 0, presenter.getSelectionId());
            }
            // Same login gate and shared dialog as onPostComment, but it opens a top-level comment
            // instead of a reply.
            commentDialog.showComment();
        }
    }

    @Override
    public void onReplySubmitted(int commentId, String content) {
        // The dialog hands back the target comment id and text, and the presenter performs the
        // submission.
        presenter.replyComment(commentId, content);
    }

    /**
     * Inflates the detail header once, keeps references to the banner and three text views, and
     * exposes setters the presenter callbacks use.
     */
    class HeaderHolder {

        private View mView;
        private AdBannerView adBanner;
        private TextView nameText;
        private TextView priceText;
        private TextView sourceTimeText;

        public HeaderHolder() {
            mView = LayoutInflater.from(ExposeDetailActivity.this)
                    .inflate(R.layout.view_expose_detail_header, null);
            adBanner = (AdBannerView) mView.findViewById(R.id.ad_banner_view);
            // FIT_CENTER scales banner images to fit whole, without cropping.
            adBanner.setScaleType(ScalingUtils.ScaleType.FIT_CENTER);
            nameText = (TextView) mView.findViewById(R.id.tv_selection_name);
            priceText = (TextView) mView.findViewById(R.id.tv_selection_price);
            sourceTimeText = (TextView) mView.findViewById(R.id.tv_selection_source_date);

        }

        public View getView() {
            return mView;
        }

        public void setAds(List<String> ads) {
            adBanner.setUrls(ads);
        }

        public void setName(String name) {
            nameText.setText(name);
        }

        public void setPrice(String price) {
            priceText.setText(price);
        }

        public void setSourceTime(String sourceTime) {
            sourceTimeText.setText(sourceTime);
        }
    }

    /**
     * Owns the embedded WebView and a CouponUrlHandler bridge, and implements LoginRequester so
     * the bridge can send the user to login.
     */
    class WebHolder implements LoginRequester {
        private boolean mStarted = false;
        private WebView webView;
        private CouponUrlHandler jsBridge;

        public WebHolder() {
            // The application context keeps the WebView from holding the activity through its
            // context.
            webView = new WebView(getApplicationContext());
            // Not focusable, so the embedded page does not take focus when the list lays it out.
            webView.getView().setFocusable(false);
            webView.setBackgroundColor(0xffffffff);
            // WRAP_CONTENT height lets the web header grow to the page's height inside the list.
            RecyclerView.LayoutParams params = new RecyclerView.LayoutParams
                    (RecyclerView.LayoutParams
                            .MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
            webView.setLayoutParams(params);
            webView.setOnLongClickListener(null);
            jsBridge = new CouponUrlHandler(webView, ExposeDetailActivity.this, this);
            WebSettings settings = webView.getSettings();
            settings.setJavaScriptEnabled(true);
            settings.setPluginState(WebSettings.PluginState.ON);
            settings.setAppCacheEnabled(true);
            settings.setAllowFileAccess(false);
            settings.setDomStorageEnabled(true);
            settings.setDatabaseEnabled(true);
            // Appends an app marker and version to the default user agent so served pages can tell
            // they run inside the app.
            String ua = settings.getUserAgentString();
            ua += " HuiFenXiang ";
            ua += "3.2.0";
            settings.setUserAgentString(ua);
            // The platform's compatibility-mode constant is passed through to these settings,
            // allowing some insecure subresources on secure pages.
            settings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                    boolean result = jsBridge.handleUrl(url);
                    if (!result) {
                        WebActivity.start(ExposeDetailActivity.this, url, null);
                    }
                    return true;
                }

                @Override
                public void onPageStarted(WebView webView, String s, Bitmap bp) {
                    super.onPageStarted(webView, s, bp);
                    // The flag records that a load actually began, so onPageFinished reveals
                    // content once per started load.
                    mStarted = true;
                }

                @Override
                public void onPageFinished(WebView webView, String s) {
                    super.onPageFinished(webView, s);
                    // Reveals the container only if it is still hidden, and clears the flag so
                    // repeat finish callbacks do nothing.
                    if (mStarted && !isContentVisible()) {
                        mStarted = false;
                        showContent();
                    }
                }

                @Override
                public void onReceivedError(WebView webView, int errorCode, String description,
                                            String failingUrl) {
                    super.onReceivedError(webView, errorCode, description, failingUrl);
                }

                @Override
                public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest,
                                            WebResourceError webResourceError) {
                    super.onReceivedError(webView, webResourceRequest, webResourceError);
                }
            });
        }

        @Override
        public void requestLogin() {
            LoginActivity.startForResult(ExposeDetailActivity.this);
        }

        public com.tencent.smtt.sdk.WebView getView2() {
            return webView;
        }

        public void loadHtml(String html) {
            // Loads an HTML string with no base URL. The 500 ms delayed check reveals the content
            // even if the page callbacks have not done so yet.
            webView.loadDataWithBaseURL(null, html, "text/html; charset=UTF-8", null, null);
            webView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!isContentVisible()) {
                        showContent();
                    }
                }
            }, 500);
        }

        public void onResume() {
            webView.onResume();
        }

        public void onPause() {
            webView.onPause();
        }

        public void onDestroy() {
            // Clears the list, then blanks the page, drops history and child views, and destroys
            // the WebView. webView is null after this.
            getAdapter().clear();
            if (webView != null) {
                webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
                webView.clearHistory();
                webView.removeAllViews();
                webView.destroy();
                webView = null;
            }
        }
    }
}
