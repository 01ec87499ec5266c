/*
 * Fragment that renders a stored HTML string in a WebView. setHtmlData only stores the string,
 * loadData renders it, and onDestroyView tears the WebView down.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.valtelin.huifenxiang.R;
import com.tencent.smtt.sdk.WebView;

public class CommentFragment extends BaseFragment4 implements DetailTabFragment {

  private WebView webView;

  private String htmlData;

  public static CommentFragment newInstance() {
    CommentFragment fragment = new CommentFragment();
    return fragment;
  }

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_parity_params;
  }

  @Override
  protected void initView(View rootView) {
    super.initView(rootView);
    webView = (WebView) rootView.findViewById(R.id.web_view);
    WebViewConfig.configure(webView);
  }

  public void setHtmlData(String htmlData) {
    // Only stores the string; it is rendered the next time loadData runs.
    this.htmlData = htmlData;
  }

  @Override
  protected void loadData() {
    super.loadData();

    // A null or empty string leaves the WebView as it was.
    if (!TextUtils.isEmpty(htmlData)) {
      webView.loadDataWithBaseURL(null, htmlData, "text/html; charset=UTF-8", null, null);
    }
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    if (webView != null) {
      // Child views are removed before destroy; the field is then cleared so the null check skips
      // a second teardown.
      webView.removeAllViews();
      webView.destroy();
      webView = null;
    }
  }
}
