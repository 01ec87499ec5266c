/*
 * Builds a fragment page that puts a subclass's content layout under a toolbar frame and switches
 * among content, progress, retry and error views. createView inflates the frame once, adds the
 * content below the divider, then runs initViews, initView and onViewCreated; later calls reuse
 * the cached root. initData runs from onActivityCreated. The progress, retry and error views come
 * from ViewStubs that are inflated on first use and given fixed ids, so later calls find them by
 * id and only change their visibility. Subclasses must supply onRetry2 and may override the title,
 * menu, style, toolbar and status bar hooks.
 */
package unnamed;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valtelin.huifenxiang.R;

public abstract class BaseToolbarFragment extends BaseFragment implements Toolbar.OnMenuItemClickListener{

    /**
     * Set in initViews from the frame layout, together with the divider and title below; methods
     * that use them directly must run after createView.
     */
    private Toolbar mToolbar;
    private View toolbarDivider;
    private TextView mTvTitle;
    /**
     * The subclass layout; every state method except showContent hides it.
     */
    private View contentView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // fragment_toolbar is the frame; the subclass layout from getLayoutId() is added into
        // it.
        return createView(R.layout.fragment_toolbar,inflater,container);
    }

    /**
     * Builds the hierarchy only on the first call; later calls return the same root, so view state
     * survives the fragment's view being recreated.
     */
    @Override
    protected View createView(int resId, LayoutInflater inflater, @Nullable ViewGroup container) {
        if(getRootView() == null){
            View rootView = inflater.inflate(resId, container, false);
            //添加内容
            RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT);
            // Anchors the content under the divider, so it starts below the toolbar rather than
            // behind it.
            param.addRule(RelativeLayout.BELOW, R.id.toolbar_divider);
            // getLayoutId forwards to getLayoutRes here, so a subclass supplies its content layout
            // by overriding either one.
            contentView = inflater.inflate(getLayoutId(), container, false);
            ((ViewGroup)rootView).addView(contentView, param);

            // initViews runs first so the toolbar and title are found before initView and
            // onViewCreated run; the root is set before it, as subclasses' initViews find their
            // views through it.
            setRootView(rootView);
            initViews(rootView);
            initView(rootView);
            onViewCreated(rootView);
        }else{
            // A cached root may still be attached to its old container; it is detached first,
            // because Android refuses to add a view that already has a parent.
            ViewGroup parent = (ViewGroup) getRootView().getParent();
            if (parent != null) {
                parent.removeView(getRootView());
            }
        }
        return getRootView();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData(savedInstanceState);
    }

    /** After the host activity is created: the page loads what it shows (MyRedPacketFragment, ExposeLibFragment). */
    public void initData(@Nullable Bundle savedInstanceState) {
    }

    /**
     * Finds the toolbar, divider and title, reserves space for a transparent status bar, and then
     * either hides the toolbar or sets it up.
     */
    protected void initViews(View rootView) {

        mToolbar = (Toolbar) rootView.findViewById(R.id.top_toolbar);
        toolbarDivider = rootView.findViewById(R.id.toolbar_divider);
        mTvTitle = (TextView) rootView.findViewById(R.id.tv_title);
        // The spacer is added only on Lollipop and later, only when the page does not ask to draw
        // under the status bar, and only when the window's status bar is transparent.
        if (!isStatusBarOverlaid() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (activity.getWindow().getStatusBarColor() == Color.TRANSPARENT) {//activity所在window设置了statusBar为透明状态
                // The spacer has no position rule, so it sits at the top of the RelativeLayout,
                // where the status bar covers it.
                View statusBar = new View(getContext());
                RelativeLayout.LayoutParams statusLp = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT,
                        StatusBarUtils.getStatusBarHeight());
                if (getStyle() != null) {
                    statusBar.setBackgroundColor(getStyle().getStatusColor());
                }
                ((ViewGroup) rootView).addView(statusBar, statusLp);

                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mToolbar.getLayoutParams();
                // Adds to any margin the layout already sets; for example, a margin of 0 with a 24
                // px status bar becomes 24, which moves the toolbar just under the spacer.
                lp.topMargin += StatusBarUtils.getStatusBarHeight();
                mToolbar.setLayoutParams(lp);
            }
        }
        // A hidden toolbar skips setupToolbar entirely, so no style, title, navigation listener or
        // menu is applied.
        if (!isToolbarShown()) {
            hideToolbar();
        } else {
            setupToolbar();
        }
    }


    protected boolean isToolbarShown(){
        return true;
    }

    /**
     * Returning true skips the status bar spacer and leaves the toolbar at its layout position.
     */
    protected boolean isStatusBarOverlaid(){
        return false;
    }

    /**
     * Applies the style and title, sends menu clicks to onMenuItemClick, makes navigation leave
     * the page through finish, and inflates the menu.
     */
    private void setupToolbar() {

        if (getStyle() != null) {
            applyStyle(getStyle());
        }

        // 0 means no title resource, and the title keeps its layout text.
        if (getTitleRes() != 0) {
            mTvTitle.setText(getTitleRes());
        }

        mToolbar.setOnMenuItemClickListener(this);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // initMenu runs only when a menu was inflated, so it always receives the toolbar's
        // populated menu.
        if(getMenuRes() != 0){
            mToolbar.inflateMenu(getMenuRes());
            initMenu(mToolbar.getMenu());
        }
    }

    protected int getMenuRes() {
        return 0;
    }

    protected void initMenu(Menu menu){
        ;
    }

    protected int getTitleRes() {
        return 0;
    }

    /**
     * Returning null skips both applyStyle and the status bar spacer color.
     */
    protected TitleBarTheme getStyle(){
        return TitleBarTheme.WHITE;
    }

    /**
     * Returning false reports the item as unhandled; subclasses override this to react to their
     * menu items.
     */
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        return false;
    }

    public void setTitle2(String resStr) {
        // The title is null until initViews has run, so an earlier call does nothing.
        if(mTvTitle != null){
            mTvTitle.setText(resStr);
        }
    }

    /**
     * Uses the title and toolbar fields without checks, so it can only be called after initViews.
     */
    public void applyStyle(TitleBarTheme theme) {
        mTvTitle.setTextColor(theme.geTitleColor());
        mToolbar.setBackgroundColor(theme.getBgColor());
        mToolbar.setNavigationIcon(theme.getBackIcon());
    }

    /**
     * Shows the progress view and hides the error view and the content; a visible retry view is
     * left as it is.
     */
    protected void showProgress() {
        //优先加载stub，后续直接设置visibility
        ViewStub stub = (ViewStub) getRootView().findViewById(R.id.root_stub_progress);
        // After inflate, a ViewStub replaces itself in the hierarchy, so a lookup by the stub id
        // returns null from the second call on.
        if(stub == null){//stub已加载过
            View progressView = getRootView().findViewById(R.id.root_progress_view);
            if(progressView != null){
                progressView.setVisibility(View.VISIBLE);
            }
        }else{
            // A newly inflated view is already visible, so this branch does not set visibility.
            View inflate = stub.inflate();
            // The fixed id is what the later lookups and the other state methods search for.
            inflate.setId(R.id.root_progress_view);
        }

        //隐藏error
        View errorView = getRootView().findViewById(R.id.root_error_view);
        if(errorView != null && errorView.getVisibility() == View.VISIBLE){
            errorView.setVisibility(View.GONE);
        }
        //隐藏主内容
        contentView.setVisibility(View.GONE);
    }

    /**
     * Mirrors showProgress for the retry view: it hides the error view and the content, but not a
     * visible progress view.
     */
    protected void showRetry() {

        ViewStub stub = (ViewStub) getRootView().findViewById(R.id.root_stub_retry);
        if(stub == null){//stub已加载过
            View retryView = getRootView().findViewById(R.id.root_retry_view);
            if(retryView != null){
                retryView.setVisibility(View.VISIBLE);
            }
        }else{
            View inflate = stub.inflate();
            inflate.setId(R.id.root_retry_view);
        }
        //隐藏error
        View errorView = getRootView().findViewById(R.id.root_error_view);
        if(errorView != null && errorView.getVisibility() == View.VISIBLE){
            errorView.setVisibility(View.GONE);
        }
        //隐藏主内容
        contentView.setVisibility(View.GONE);
    }

    /** The error view (with its reload button) in place of the content. */
    protected void showErrorPage() {
        showError("");
    }

    protected void showNetworkError() {
        showError("网络异常，请检查你的网络连接");
    }


    /**
     * 显示错误信息
     *
     * @param msg 错误文本
     */
    public void showError(String msg) {
        // Shows the error view with msg and hides progress, retry and content; the reload listener
        // is attached only when the stub is first inflated.
        ViewStub stub = (ViewStub) getRootView().findViewById(R.id.root_stub_error);
        if(stub == null){//stub已加载过
            View errorView = getRootView().findViewById(R.id.root_error_view);
            if(errorView != null){
                errorView.setVisibility(View.VISIBLE);
            }
            TextView tvError = (TextView) errorView.findViewById(R.id.tv_error_text);
            if(tvError != null){
                tvError.setText(msg);
            }
        }else{
            View inflate = stub.inflate();
            inflate.setId(R.id.root_error_view);
            // Reload first switches the page to the retry view and then lets the subclass start
            // loading again through onRetry2.
            inflate.findViewById(R.id.tv_reload).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showRetry();
                    onRetry2();
                }
            });
            TextView tvError = (TextView) inflate.findViewById(R.id.tv_error_text);
            if(tvError != null){
                tvError.setText(msg);
            }
        }
        //隐藏progress
        View progressView = getRootView().findViewById(R.id.root_progress_view);
        if(progressView != null && progressView.getVisibility() == View.VISIBLE){
            progressView.setVisibility(View.GONE);
        }
        //隐藏retry
        View retryView = getRootView().findViewById(R.id.root_retry_view);
        if(retryView != null && retryView.getVisibility() == View.VISIBLE){
            retryView.setVisibility(View.GONE);
        }
        //隐藏主内容
        contentView.setVisibility(View.GONE);
    }

    /**
     * Hides any visible error, progress or retry view and shows the content, so it ends every
     * loading or error state.
     */
    protected void showContent() {
        //隐藏error
        View errorView = getRootView().findViewById(R.id.root_error_view);
        if(errorView != null && errorView.getVisibility() == View.VISIBLE){
            errorView.setVisibility(View.GONE);
        }
        //隐藏progress
        View progressView = getRootView().findViewById(R.id.root_progress_view);
        if(progressView != null && progressView.getVisibility() == View.VISIBLE){
            progressView.setVisibility(View.GONE);
        }
        //隐藏retry
        View retryView = getRootView().findViewById(R.id.root_retry_view);
        if(retryView != null && retryView.getVisibility() == View.VISIBLE){
            retryView.setVisibility(View.GONE);
        }
        if(contentView != null && contentView.getVisibility() != View.VISIBLE){
            contentView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hides all state views and the content, leaving only the toolbar frame visible.
     */
    protected void hideContent(){
        //隐藏error
        View errorView = getRootView().findViewById(R.id.root_error_view);
        if(errorView != null && errorView.getVisibility() == View.VISIBLE){
            errorView.setVisibility(View.GONE);
        }
        //隐藏progress
        View progressView = getRootView().findViewById(R.id.root_progress_view);
        if(progressView != null && progressView.getVisibility() == View.VISIBLE){
            progressView.setVisibility(View.GONE);
        }
        //隐藏retry
        View retryView = getRootView().findViewById(R.id.root_retry_view);
        if(retryView != null && retryView.getVisibility() == View.VISIBLE){
            retryView.setVisibility(View.GONE);
        }
        //隐藏content
        if(contentView != null && contentView.getVisibility() == View.VISIBLE){
            contentView.setVisibility(View.GONE);
        }
    }

    /**
     * A content view that is INVISIBLE or GONE counts as not visible.
     */
    protected boolean isContentVisible(){
        return contentView.getVisibility() == View.VISIBLE;
    }
    /**
     * Hides the divider together with the toolbar, so no line is left at the top of the page.
     */
    public void hideToolbar() {
        mToolbar.setVisibility(View.GONE);
        toolbarDivider.setVisibility(View.GONE);
    }

    public Toolbar getToolbar() {
        return mToolbar;
    }

    public TextView getTvTitle() {
        return mTvTitle;
    }

    /**错误或失败重新加载处理
     */
    /** The content layout, for subclasses that name it getLayoutRes. */
    @Override
    protected int getLayoutId() {
        return getLayoutRes();
    }

    protected int getLayoutRes() {
        return 0;
    }

    /**
     * Called after the reload button has already switched the page to the retry view; this is
     * where the subclass reloads its data.
     */
    protected abstract void onRetry2();

    /**
     * Runs once the content is built, after initView.
     */
    protected void onViewCreated(View rootView) {
    }

    /**
     * Runs before finish leaves the fragment.
     */
    protected void beforeFinish() {
    }

    /**
     * beforeFinish runs first, and then the host activity's normal back handling decides how the
     * page is left.
     */
    protected void finish() {
        beforeFinish();
        activity.onBackPressed();
    }
}
