/*
 * Shows a list of site names with prices plus a web page loaded from a history URL, as one detail
 * tab. Data and views can arrive in either order: setData stores the list and URL and redraws only
 * once the views exist, while initView redraws if data was stored earlier. Each redraw builds a
 * new adapter, and tapping a row opens that site's URL in WebActivity.
 */
package unnamed;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.linearlistview.LinearListView;
import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.base.activity.WebActivity;
import com.tencent.smtt.sdk.WebView;

import java.util.List;

public class NetworkParityFragment extends BaseFragment4 implements DetailTabFragment {
    private LinearListView listView;
    private WebView webView;
    private List<SitePrice> sitePrices;
    private String historyUrl;
    private ParityAdapter adapter;

    public static NetworkParityFragment newInstance() {
        return new NetworkParityFragment();
    }

    @Override
    protected void initView(View view) {
        listView = (LinearListView) view.findViewById(R.id.llv_network_parity);
        webView = (WebView) view.findViewById(R.id.web_view);
        WebViewConfig.configure(webView);
        // Covers setData having run before the views existed; an empty but non-null URL still
        // triggers a redraw, which then hides the web view.
        if (sitePrices != null || historyUrl != null) {
            refreshViews();
        }
    }

    public void setData(List<SitePrice> sitePrices, String histroyUrl) {
        this.sitePrices = sitePrices;
        this.historyUrl = histroyUrl;
        // Before initView the list view is null, so the stored data waits for initView to draw it.
        if (listView != null) {
            refreshViews();
        }
    }

    private void refreshViews() {
        if (sitePrices == null || sitePrices.isEmpty()) {
            listView.setVisibility(View.GONE);
        } else {
            listView.setVisibility(View.VISIBLE);
            listView.setAdapter(adapter = new ParityAdapter(sitePrices));
            // The listener reads the adapter field at click time, so a row maps to the adapter
            // from the latest redraw.
            listView.setOnItemClickListener(new LinearListView.OnItemClickListener() {
                @Override
                public void onItemClick(LinearListView parent, View view, int position, long id) {
                    SitePrice site = adapter.getSite(position);
                    WebActivity.start(getActivity(), site.getUrl(), null);
                }
            });
        }
        // Both null and empty URLs hide the web view rather than loading a page.
        if (TextUtils.isEmpty(historyUrl)) {
            webView.setVisibility(View.GONE);
        } else {
            webView.setVisibility(View.VISIBLE);
            webView.loadUrl(historyUrl);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_network_parity;
    }

    class ParityAdapter extends BaseAdapter {
        private List<SitePrice> sites;
        private TextView siteNameView;
        private TextView priceView;

        @Override
        public Object getItem(int position) {
            return getSite(position);
        }

        ParityAdapter(List<SitePrice> sites) {
            this.sites = sites;
        }

        @Override
        public int getCount() {
            return sites.size();
        }

        public SitePrice getSite(int position) {
            return sites.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new row is inflated on every call and convertView is never reused; the two
            // TextView fields are simply overwritten for each row.
            View view = LayoutInflater.from(activity).inflate(R.layout.item_network_parity, parent, false);
            siteNameView = (TextView) view.findViewById(R.id.tv_parity_site_name);
            priceView = (TextView) view.findViewById(R.id.tv_parity_site_price);

            SitePrice bean = sites.get(position);
            siteNameView.setText(bean.getSiteName());
            priceView.setText(getString(R.string.price, CommonUtils.formatPrice(bean.getPrice())));
            return view;
        }
    }
}
