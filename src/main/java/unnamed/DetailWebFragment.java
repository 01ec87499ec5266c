/*
 * Shows one URL in a WebView built in code. newInstance stores the URL in the arguments,
 * onCreateView creates the WebView and loads the URL, scrollTo moves it, and onDestroyView stops
 * and destroys it.
 */
package unnamed;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * A product's web (picture and text) detail, shown under the detail page.
 */
public class DetailWebFragment extends Fragment {
    private WebView webView;

    public static DetailWebFragment newInstance(String url) {
        DetailWebFragment fragment = new DetailWebFragment();
        Bundle args = new Bundle();
        args.putString("url", url);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        webView = new WebView(inflater.getContext());
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        webView.setWebViewClient(new WebViewClient());
        // With no arguments or no url, the WebView stays blank.
        String url = getArguments() == null ? null : getArguments().getString("url");
        if (url != null) {
            webView.loadUrl(url);
        }
        return webView;
    }

    @Override
    public void onDestroyView() {
        if (webView != null) {
            webView.stopLoading();
            webView.destroy();
            // Clearing the field makes scrollTo do nothing between onDestroyView and the next
            // onCreateView.
            webView = null;
        }
        super.onDestroyView();
    }

    public void scrollTo(int x, int y) {
        if (webView != null) {
            webView.scrollTo(x, y);
        }
    }
}
