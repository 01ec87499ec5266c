package com.valtelin.huifenxiang.product.movie.fragment;

import android.app.Activity;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;

import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.product.movie.view.MovieSeatRowIndicator;
import com.valtelin.huifenxiang.product.movie.view.TouchWebView;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.util.List;

import unnamed.BaseFragment4;
import unnamed.CommonUtils;
import unnamed.Logger2;
import unnamed.SeatRow;

public class SeatFragment extends BaseFragment4 {
    private TouchWebView webView;
    private MovieSeatRowIndicator seatRowIndicator;
    private View progressView;
    private View errorView;
    private OnPickListener pickListener;
    /**
     * Set by the one-shot layout listener after the page reaches 100 percent; stays 0 until then.
     */
    private int webViewHeight;
    /**
     * Set in onPageFinished. The two callbacks can arrive in either order, so each one checks the
     * other's value.
     */
    private int mContentHeight;
    /**
     * Set by onReceivedError and reset by every loadUrl.
     */
    private boolean loadFailed;

    public TouchWebView getWebView() {
        return webView;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A failed cast is caught, which leaves pickListener null, so handleUrl still consumes
        // seat links but notifies no one.
        try {
            pickListener = (OnPickListener) activity;
        } catch (Exception e) {
            Logger2.e("cinema", "the attached activity must implement OnPickListener");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_seat;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        webView = (TouchWebView) findView(R.id.web_view);
        seatRowIndicator = (MovieSeatRowIndicator) findView(R.id.seat_row_indicator);

        WebSettings settings = webView.getSettings();

        // 支持js
        settings.setJavaScriptEnabled(true);
        // 支持插件
        settings.setPluginState(WebSettings.PluginState.ON);
        // 设置可以访问文件
        settings.setAllowFileAccess(true);
        settings.setUseWideViewPort(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setBuiltInZoomControls(false);
        settings.setSupportZoom(false);
        settings.setTextSize(WebSettings.TextSize.NORMAL);
        settings.setAppCacheEnabled(true);
        //        设置支持缩放
        settings.setBuiltInZoomControls(true);
        settings.setSupportZoom(true);
        settings.setDefaultZoom(WebSettings.ZoomDensity.CLOSE);
        settings.setDisplayZoomControls(false);
        // Below API 19 images start off, and onPageFinished turns them on once the page has
        // loaded.
        if (Build.VERSION.SDK_INT >= 19) {
            settings.setLoadsImagesAutomatically(true);
        } else {
            settings.setLoadsImagesAutomatically(false);
        }

        webView.setWebViewClient(new PageWebViewClient());
        webView.setWebChromeClient(new ProgressChromeClient());

        errorView = view.findViewById(R.id.seat_error);
        errorView.findViewById(R.id.tv_reload).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reloads whatever URL the WebView currently holds.
                loadUrl(getCurrentUrl());
            }
        });
        progressView = view.findViewById(R.id.seat_progress);
        // The start URL comes from the "web_url" argument; without it nothing loads until loadUrl
        // is called.
        String webUrl = null;
        if (getArguments() != null) {
            webUrl = getArguments().getString("web_url");
        }
        if (!TextUtils.isEmpty(webUrl)) {
            loadUrl(webUrl);
        }
        webView.setTouchScrollChangeListener(new TouchWebView.OnScrollChangeListener() {
            @Override
            public void onScrollChanged(int newY, int oldY) {
                // The indicator moves by the scroll delta; a scroll from 100 to 140 shifts it by
                // 40.
                seatRowIndicator.scrollVertically(newY - oldY);
            }
        });
    }

    public void setSeatRows(List<SeatRow> rowList) {
        seatRowIndicator.setRowNumber(rowList);
    }

    public void loadUrl(@NonNull String webUrl) {
        // The indicator stays hidden while loading and returns only in onPageFinished when no
        // error occurred.
        seatRowIndicator.setVisibility(View.GONE);
        loadFailed = false;
        showProgress();
        webView.loadUrl(webUrl);
    }

    class PageWebViewClient extends WebViewClient {
        private PageWebViewClient() {
        }

        @Override
        public void onScaleChanged(WebView view, float oldScale, float newScale) {
            super.onScaleChanged(view, oldScale, newScale);
            seatRowIndicator.setScale(newScale);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            if (!view.getSettings().getLoadsImagesAutomatically()) {
                view.getSettings().setLoadsImagesAutomatically(true);
            }
            mContentHeight = view.getContentHeight();
            // If the layout listener has not yet measured the view (webViewHeight 0), the listener
            // passes the content height instead.
            if (webViewHeight > 0 && mContentHeight > webViewHeight)
                seatRowIndicator.setWebContentHeight(mContentHeight);
            seatRowIndicator.setScale(webView.getScale());
            if (!loadFailed && seatRowIndicator.getVisibility()==View.GONE){
                seatRowIndicator.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return handleUrl(view, url);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // Setting the flag before showError stops the progress and finish callbacks from
            // showing the page or the indicator again.
            loadFailed = true;
            view.stopLoading();
            showError();
            CommonUtils.showToast(getContext(), R.string.network_timeout);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Do not load pages whose certificate fails validation
            handler.cancel();
        }
    }

    /**
     * 展示加载中样式
     */
    private void showProgress() {
        progressView.setVisibility(View.VISIBLE);
        errorView.setVisibility(View.GONE);
        webView.setVisibility(View.GONE);
    }


    /**
     * 展示加载失败样式
     */
    private void showError() {
        progressView.setVisibility(View.GONE);
        errorView.setVisibility(View.VISIBLE);
        webView.setVisibility(View.GONE);
    }

    /**
     * 加载成功，展示WebView
     */
    private void showWebView() {
        progressView.setVisibility(View.GONE);
        errorView.setVisibility(View.GONE);
        webView.setVisibility(View.VISIBLE);
    }

    /**
     * 当前正在显示的 URL
     */
    public String getCurrentUrl() {
        return webView.getUrl();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removing children and destroying the WebView releases it together with the view
        // hierarchy. Clearing the field drops the reference.
        webView.removeAllViews();
        webView.destroy();
        webView = null;
    }

    public boolean handleUrl(WebView view, String url) {
        if (url.startsWith("coupon://seats?date")) {
            Uri uri = Uri.parse(url);
            String date = uri.getQueryParameter("date");
            boolean show = uri.getBooleanQueryParameter("selected", false);
            if (pickListener != null) {
                pickListener.onSeatPicked(date, show);
            }
            // Returning true keeps the WebView from navigating to the custom scheme. All other
            // URLs return false and load normally.
            return true;
        }
        return false;
    }

    class ProgressChromeClient extends WebChromeClient {
        private ProgressChromeClient() {
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // The layout listener is registered only on a successful load, after the WebView
            // becomes visible and can be measured.
            if (newProgress == 100 && !loadFailed) {
                showWebView();
                webView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // The indicator gets the larger of view and content height. For a view of
                        // 800 and content of 1500 it gets 1500; with content still 0, it gets 800.
                        int height = webView.getView().getHeight();
                        webViewHeight = height;
                        if (mContentHeight > 0 && mContentHeight > height)
                            height = mContentHeight;
                        if (height > 0)
                            seatRowIndicator.setWebContentHeight(height);
                        // Removing the listener makes it run once per registration instead of on
                        // every layout pass.
                        webView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    }
                });
            }
            super.onProgressChanged(view, newProgress);
        }
    }

    public interface OnPickListener {
        void onSeatPicked(String date, boolean selected);
    }
}
