/*
 * Shows a web page inside a fragment and reports its progress to an optional host. initView
 * configures the web view, attaches a page client, a chrome client and the fragment itself as
 * download listener, then loads the URL stored by newInstance. The page callbacks share the
 * hasError flag: a 404-style title or a main-frame error sets it, and onPageFinished then either
 * reveals the content once or calls onLoadError, which shows an error view with a reload button.
 * Each navigation is offered to CouponUrlHandler, then to the host, and non-http schemes open in
 * another app. After a successful login result, the token is pushed into the page through script.
 */
package com.valtelin.huifenxiang.base.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;

import com.valtelin.huifenxiang.App;
import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.common.ui.widget.ObservableWebView;
import com.valtelin.huifenxiang.user.account.LoginActivity;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import unnamed.Logger2;
import unnamed.LoginRequester;
import unnamed.SessionManager;
import unnamed.CouponUrlHandler;
import unnamed.CommonUtils;
import unnamed.BaseFragment4;

/**
 * Web 界面
 */

@SuppressLint("SetJavaScriptEnabled")
public class WebFragment extends BaseFragment4 implements LoginRequester, DownloadListener {

    /**
     * Assigned in initView and set to null in onDestroyView, so it is usable only between those
     * two calls.
     */
    ObservableWebView webView;
    MaterialProgressBar progressBar;

    /**
     * Set by onLoadError and by an error-looking title. Cleared when a load, reload or page start
     * begins. onPageFinished reads it to choose between showing the content and showing the error
     * view.
     */
    private boolean hasError;
    /**
     * Comes from the attached context or from setHost, and may stay null. Every call on it is
     * guarded by a null check.
     */
    private WebViewHost host;
    /**
     * Created in onActivityCreated, after initView has made webView. handleUrlLoading asks it
     * first on every navigation.
     */
    private CouponUrlHandler urlHelper;

    /**
     * The URL is stored under "web_url" in the arguments, which initView reads back.
     */
    public static WebFragment newInstance(String url) {
        WebFragment fragment = new WebFragment();
        Bundle args = new Bundle();
        args.putString("web_url", url);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host is picked up here only when the context implements WebViewHost; otherwise it
        // stays null until setHost is called.
        if (context instanceof WebViewHost) {
            this.host = (WebViewHost) context;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_webview;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        webView = (ObservableWebView) view.findViewById(R.id.web_view);
        progressBar = (MaterialProgressBar) view.findViewById(R.id.material_progress_bar);

        // Turns on script, DOM storage, databases, app cache and file access, and sets mixed
        // content to compatibility mode. Zoom starts off; setBuiltInZoomControls can turn it on
        // later.
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setPluginState(WebSettings.PluginState.ON);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setBuiltInZoomControls(false);
        settings.setSupportZoom(false);
        settings.setTextSize(WebSettings.TextSize.NORMAL);
        settings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        settings.setAppCacheEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);

        // Appends an app tag and a version to the default user agent rather than replacing it.
        String defaultUserAgent = settings.getUserAgentString();
        defaultUserAgent += " HuiFenXiang ";
        defaultUserAgent += "3.2.0";
        Logger2.d("web", "self ua:" + defaultUserAgent);
        settings.setUserAgentString(defaultUserAgent);
        webView.setWebViewClient(new WebClient());
        webView.setWebChromeClient(new ChromeClient());
        webView.setDownloadListener(this);

        String url = null;
        if (getArguments() != null) {
            url = getArguments().getString("web_url");
        }
        if (url != null && !url.startsWith("http")) {
            url = "http://" + url;
        }
        if (!TextUtils.isEmpty(url)) {
            loadUrl(url);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Receives the web view, the base class's activity reference, and this fragment as the
        // login requester.
        this.urlHelper = new CouponUrlHandler(webView, activity, this);
    }

    /**
     * true enables pinch zoom with the on-screen controls hidden and a close default zoom. false
     * turns off both zoom support and the built-in controls.
     */
    public void setBuiltInZoomControls(boolean isControl) {
        WebSettings settings = webView.getSettings();
        if (isControl) {
            settings.setBuiltInZoomControls(true);
            settings.setSupportZoom(true);
            settings.setDisplayZoomControls(false);
            settings.setDefaultZoom(WebSettings.ZoomDensity.CLOSE);
        } else {
            settings.setBuiltInZoomControls(false);
            settings.setSupportZoom(false);
        }
    }

    /**
     * load the given url
     *
     * @param url the website
     */
    public void loadUrl(@NonNull String url) {
        // Does nothing while the root view is absent, so a call made before the view exists drops
        // the URL. Otherwise it clears hasError and runs the onLoadStart hook before loading.
        if (getRootView() != null) {
            hasError = false;
            onLoadStart();
            webView.loadUrl(url);
            Logger2.d("web", "load url:" + url);
        }
    }

    /**
     * Script runs by loading a "javascript:" URL, so the caller must include that prefix, as
     * injectToken and share do.
     */
    public void runScript(@NonNull String jsCode) {
        webView.loadUrl(jsCode);
    }

    public ObservableWebView getWebView() {
        return webView;
    }

    /**
     * Empty hook for subclasses, called just before each loadUrl load starts.
     */
    protected void onLoadStart() {
    }

    /**
     * The first call inflates the stub, gives the view the inner_error_view id and wires its
     * reload button. Later calls no longer find the stub and only make the inflated view visible
     * again.
     */
    protected void showErrorView() {
        ViewStub error = (ViewStub) getRootView().findViewById(R.id.stub_error);
        if (error == null) {
            View innerErrorView = getRootView().findViewById(R.id.inner_error_view);
            if (innerErrorView != null) {
                innerErrorView.setVisibility(View.VISIBLE);
            }
        } else {
            View errorView = error.inflate();
            errorView.setId(R.id.inner_error_view);
            errorView.findViewById(R.id.tv_reload).setOnClickListener(retryListener);
            errorView.setBackgroundColor(getResources().getColor(R.color.colorAccent));
        }

        // The error and retry views are kept mutually exclusive: showing one hides the other if it
        // is visible.
        View retryView = getRootView().findViewById(R.id.inner_retry_view);
        if (retryView != null && retryView.getVisibility() == View.VISIBLE) {
            retryView.setVisibility(View.GONE);
        }

        // INVISIBLE, not GONE, keeps the web view's layout space. showContent restores visibility
        // only from INVISIBLE.
        if (webView.getVisibility() == View.VISIBLE) {
            webView.setVisibility(View.INVISIBLE);
        }
    }

    protected void showRetryView() {
        // Follows the same inflate-once pattern as showErrorView, but the retry view gets no click
        // listener.
        ViewStub retry = (ViewStub) getRootView().findViewById(R.id.stub_retry);
        View retryView;
        if (retry == null) {
            View innerRetryView = getRootView().findViewById(R.id.inner_retry_view);
            if (innerRetryView != null) {
                innerRetryView.setVisibility(View.VISIBLE);
            }
        } else {
            retryView = retry.inflate();
            retryView.setId(R.id.inner_retry_view);
            retryView.setBackgroundColor(getResources().getColor(R.color.colorAccent));
        }

        View errorView = getRootView().findViewById(R.id.inner_error_view);
        if (errorView != null && errorView.getVisibility() == View.VISIBLE) {
            errorView.setVisibility(View.GONE);
        }

        if (webView.getVisibility() == View.VISIBLE) {
            webView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Hides whichever error or retry view exists and is visible, then shows the web view again if
     * it was INVISIBLE.
     */
    private void showContent() {
        View errorView = getRootView().findViewById(R.id.inner_error_view);
        if (errorView != null && errorView.getVisibility() == View.VISIBLE) {
            errorView.setVisibility(View.GONE);
        }
        View retryView = getRootView().findViewById(R.id.inner_retry_view);
        if (retryView != null && retryView.getVisibility() == View.VISIBLE) {
            retryView.setVisibility(View.GONE);
        }

        if (webView.getVisibility() == View.INVISIBLE) {
            webView.setVisibility(View.VISIBLE);
        }
    }

    public void setHost(WebViewHost host) {
        this.host = host;
    }

    /**
     * Shows the retry view first, then reloads, which clears hasError so the next onPageFinished
     * can show content, and only then notifies the host.
     */
    private View.OnClickListener retryListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            showRetryView();
            reloadPage();
            if (host != null) {
                host.onRetry();
            }
        }
    };

    private void reloadPage() {
        this.hasError = false;
        this.webView.reload();
        Logger2.d("web", "reload page");
    }

    /**
     * Returns true when the history had a page to return to, so the caller can consume a back
     * press; returns false otherwise.
     */
    public boolean goBack() {
        if (webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes child views before destroy. The reference is then set to null, and the null
        // check makes a repeated call harmless.
        if (webView != null) {
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }
    }

    class ChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            // The bar reappears only when a new load reports 0 while it is hidden, and it hides at
            // 100. The progress value is set in every case.
            if (newProgress == 0 && progressBar.getVisibility() == View.GONE) {
                progressBar.setVisibility(View.VISIBLE);
            } else if (newProgress == 100) {
                progressBar.setVisibility(View.GONE);
            }
            progressBar.setProgress(newProgress);
        }

        @Override
        public void onReceivedTitle(WebView webView, String title) {
            super.onReceivedTitle(webView, title);
            if (host != null && !webView.getUrl().contains(title) && !TextUtils.isEmpty(title)) {
                host.onTitleReceived(title);
            }
            // A title such as "404 Error" sets hasError; "error" is matched case-insensitively,
            // but "404" must appear literally. onPageFinished then calls onLoadError.
            if (title != null && title.contains("404") && title.toLowerCase().contains("error")) {
                hasError = true;
            }
        }

        @Override
        public boolean onJsAlert(WebView webView, String s, String s1, JsResult jsResult) {
            // 用应用自己的提示代替网页的 alert 对话框
            CommonUtils.showAlert(getContext(), s1);
            // Cancelling the result closes the page's pending alert. Returning true tells the web
            // view that the alert was handled here.
            if (jsResult != null)
                jsResult.cancel();
            return true;
        }
    }

    /**
     * Used by both error callbacks and by onPageFinished when hasError is set, so a single failing
     * page can reach it more than once.
     */
    private void onLoadError() {
        hasError = true;
        webView.stopLoading();
        showErrorView();
        if (host != null) {
            host.onLoadFailed();
        }
    }

    class WebClient extends WebViewClient {

        /**
         * Makes content display and onPageLoaded happen once per page start, even if
         * onPageFinished fires repeatedly.
         */
        private boolean hasLoaded = false;

        @Override
        public void onScaleChanged(WebView view, float oldScale, float newScale) {
            super.onScaleChanged(view, oldScale, newScale);
        }

        @Override
        public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
            super.onPageStarted(webView, s, bitmap);
            // Network images stay blocked during the load and are unblocked in onPageFinished.
            webView.getSettings().setBlockNetworkImage(true);
            Logger2.d("webview", "onPageStarted :" + s);
            hasLoaded = false;
            hasError = false;
        }

        @Override
        public void onPageFinished(WebView webView, String s) {
            webView.getSettings().setBlockNetworkImage(false);
            // There are three outcomes. The first finish without an error shows content and
            // notifies the host. Any finish with an error calls onLoadError. A repeated finish
            // without an error only logs.
            if (!hasLoaded && !hasError) {
                showContent();
                hasLoaded = true;
                if (host != null) {
                    host.onPageLoaded();
                }
                Logger2.d("webview", "host loadPageCompleted :" + s);
            } else if (hasError) {
                onLoadError();
            }
            Logger2.d("webview", "onPageFinished :" + s + " mHasLoaded:" + hasLoaded + " mHasError:" + hasError);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return handleUrlLoading(view, url);
        }

        /**
         * This older callback carries no frame information, so any error reported here fails the
         * whole page.
         */
        @Override
        public void onReceivedError(WebView webView, int i, String s, String s1) {
            super.onReceivedError(webView, i, s, s1);
            onLoadError();
            Logger2.d("web", "onReceivedError url:" + s1 + "\ndescription:" + s);

        }

        @Override
        public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
            super.onReceivedError(webView, webResourceRequest, webResourceError);
            // Only main-frame failures fail the page. Errors on sub-resources such as images are
            // only logged.
            if (webResourceRequest.isForMainFrame()) {
                onLoadError();
            }
            Logger2.d("web", "onReceivedError url:" + webResourceRequest.getUrl().toString() +
                    "\n error description:" + webResourceError.getDescription() + "\n error code:" + webResourceError.getErrorCode());
        }

        @Override
        public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
            // Every certificate error is cancelled, so a page with any SSL error is not loaded.
            sslErrorHandler.cancel();
        }
    }

    /**
     * Returns true when the navigation is consumed. It returns false if the activity is gone or
     * finishing. Otherwise the helper, then the host, may claim the URL. Other schemes such as
     * "tel:" open through ACTION_VIEW and return true even if the launch fails. http and https
     * return false, so the web view loads them.
     */
    protected boolean handleUrlLoading(WebView webView, String url) {
        if (getActivity() == null || getActivity().isFinishing()) {
            return false;
        }

        Logger2.d("web", "handleOverrideUrlLoading " + url);
        if (urlHelper.handleUrl(url)
                || (host != null && host.shouldOverrideUrl(url))) {
            return true;
        }

        if (!url.startsWith("http")) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        }
        return false;
    }

    private void injectToken() {
        String token = App.getToken();
        // The token is placed between quotes in a call to the page's setToken function.
        String jsCode = "javascript:setToken('" + token + "')";
        runScript(jsCode);
    }

    /**
     * 调用页面的分享方法，有邀请码时一并传入
     */
    public void share() {
        // An invite code such as "AB12" produces share('AB12'); an empty code calls share() with
        // no argument.
        String inviteCode = SessionManager.getInstance().getUser().getInviteCode();
        if (TextUtils.isEmpty(inviteCode)) {
            runScript("javascript:share()");
        } else {
            runScript("javascript:share('" + inviteCode + "')");
        }
    }

    @Override
    public void requestLogin() {
        LoginActivity.startFromFragment(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result with request code 200 and RESULT_OK pushes the token into the page.
        if (requestCode == 200 && resultCode == Activity.RESULT_OK) {
            injectToken();
        }
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        try {
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Implemented by the containing activity or set through setHost, so the fragment can report
     * page events without knowing the caller.
     */
    public interface WebViewHost {

        /**
         * called when page load finished
         */
        void onPageLoaded();

        /**
         * called when page load failed
         */
        void onLoadFailed();

        /**
         * Receives only non-empty titles that are not contained in the current URL.
         */
        void onTitleReceived(String title);

        /**
         * Asked after CouponUrlHandler declines a URL; returning true stops the web view from
         * loading it.
         */
        boolean shouldOverrideUrl(String url);

        /**
         * Called after the reload button has shown the retry view and started the reload.
         */
        void onRetry();
    }
}
