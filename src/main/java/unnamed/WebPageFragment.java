/*
 * Shows one web page inside a child WebFragment under a toolbar with a close icon. onCreate
 * finishes the screen when the url argument is missing or empty; initView wires up the child and
 * the toolbar, and initData then loads the url. As the child's host, it decides the toolbar title
 * and lets back presses step through the page history first.
 */
package unnamed;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.base.fragment.WebFragment;

public class WebPageFragment extends BaseToolbarFragment implements WebFragment.WebViewHost {
    public static WebPageFragment newInstance(String url, String title) {
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putString("title", title);
        WebPageFragment fragment = new WebPageFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    private WebFragment webFragment;
    private String title;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() == null || TextUtils.isEmpty(getArguments().getString("url"))) {
            finish();
        } else {
            title = getArguments().getString("title");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_support_web;
    }

    @Override
    protected void initView(View rootView) {
        // The layout must contain a WebFragment with id fg_web. Its host is set here, before
        // initData loads the url.
        webFragment = (WebFragment) getChildFragmentManager().findFragmentById(R.id.fg_web);
        webFragment.setHost(this);

        getToolbar().setNavigationIcon(R.drawable.ic_close_black);
        if (!TextUtils.isEmpty(title)) {
            setTitle2(title);
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        webFragment.loadUrl(getArguments().getString("url"));
    }

    @Override
    protected void onRetry2() {
    }

    @Override
    public boolean shouldOverrideUrl(String url) {
        return false;
    }

    @Override
    public void onPageLoaded() {

    }

    @Override
    public void onLoadFailed() {

    }

    @Override
    public void onTitleReceived(String title) {
        if (TextUtils.isEmpty(this.title)) {
            setTitle2(title);
        } else {
            this.title = null;
        }
    }

    @Override
    public void onRetry() {

    }


    @Override
    public boolean onBackPressed() {
        return webFragment.goBack() || super.onBackPressed();
    }
}
