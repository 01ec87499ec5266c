/*
 * Shows one membership merchant's goods as a paged list, with a banner of its class's ads above
 * them. The merchant and class ids from the arguments build the presenter, and the name becomes
 * the title. The presenter's callbacks map onto the base list: showSkus replaces the rows,
 * appendSkus adds a page, and showAds fills the banner. Tapping a good opens its detail as a
 * membership good.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.common.ui.widget.AdBannerView;
import com.valtelin.huifenxiang.product.sku.SkuDetailActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * A membership merchant's page: the ads of its class over its goods, page by page; a good opens its
 * detail (membership goods).
 */
public class MerchantSkuListFragment extends BaseListFragment<ShopListPresenter, SkuInfo>
        implements ShopListContract.ShopListView {

    /**
     * The argument keys used here must match the ones read back in initModel and initViews.
     */
    public static MerchantSkuListFragment newInstance(String merchantId, String clsid, String merchantName) {
        Bundle args = new Bundle();
        args.putString("merchantid", merchantId);
        args.putString("clsid", clsid);
        args.putString("merchantname", merchantName);
        MerchantSkuListFragment fragment = new MerchantSkuListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The banner header reads this same list object each time it binds, so refilling the list and
     * rebinding is enough to update the banner.
     */
    private final List<String> adUrls = new ArrayList<>();

    @Override
    public void initModel() {
        // Only the merchant id and the class id reach the presenter, and the name is used only for
        // the title.
        presenter = new ShopListPresenter(getArguments().getString("merchantid"), getArguments().getString("clsid"));
    }

    @Override
    protected void initViews(View rootView) {
        super.initViews(rootView);
        ((TextView) rootView.findViewById(R.id.tv_title)).setText(getArguments().getString("merchantname"));
    }

    @Override
    public BaseRecyclerAdapter<SkuInfo> createAdapter() {
        return new BaseRecyclerAdapter<SkuInfo>(getContext()) {
            @Override
            public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new BaseViewHolder(parent, R.layout.item_brand) {
                    @Override
                    public void setData(Object data) {
                        SkuInfo sku = (SkuInfo) data;
                        ((SimpleDraweeView) itemView.findViewById(R.id.sdv_brand_cover)).setImageURI(CommonUtils.formatImageUrl(sku.getMainpic()));
                        ((TextView) itemView.findViewById(R.id.tv_brand_title)).setText(sku.getSkuname());
                        ((TextView) itemView.findViewById(R.id.tv_brand_price)).setText(getString(R.string.price, CommonUtils.formatPrice(sku.getPrice())));
                    }
                };
            }
        };
    }

    @Override
    public void showSkus(List<SkuInfo> skus) {
        // A first page replaces the rows through the base list's showSuggestions.
        showSuggestions(skus);
    }

    @Override
    public void appendSkus(List<SkuInfo> skus) {
        // A further page is appended through showHistory.
        showHistory(skus);
    }

    @Override
    public void showLoadMoreError(String message) {
        showMessage(message);
    }

    /** The ads of the merchant's class, as a banner over the goods. */
    @Override
    public void showAds(List<HomeFunction> ads) {
        // An empty or null answer is ignored and leaves any banner already shown as it is.
        if (ads == null || ads.isEmpty()) return;
        // adUrls is empty only before the first non-empty answer, because empty answers return
        // early, so the header is added only once.
        boolean first = adUrls.isEmpty();
        adUrls.clear();
        for (HomeFunction ad : ads) adUrls.add(ad.getPic());
        if (first) {
            getAdapter().addHeader(new BaseRecyclerAdapter.HeaderViewCallback() {
                @Override
                public View onCreateView(ViewGroup parent) {
                    AdBannerView banner = new AdBannerView(parent.getContext(), null);
                    // The banner fills the width at a fixed height of 150dp.
                    banner.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, CommonUtils.dp(parent.getContext(), 150)));
                    return banner;
                }

                @Override
                public void onBindView(View headerView) {
                    ((AdBannerView) headerView).setUrls(adUrls);
                }
            });
        } else {
            // Later answers only refresh the adapter, which rebinds the existing header with the
            // new urls.
            getAdapter().notifyDataSetChanged();
        }
    }

    @Override
    public void onItemClick(int position, SkuInfo item) {
        // The detail opens under the membership module type.
        SkuDetailActivity.start(getContext(), item.getSkuid(), ModuleType.MEMBERSHIP);
    }
}
