package unnamed;

import java.util.List;

/**
 * A membership merchant's page (MerchantSkuListFragment) as ShopListPresenter drives it: its goods,
 * page by page, and the ads of its class.
 */
public interface ShopListContract {

    interface ShopListView extends SearchResultView {
        void showSkus(List<SkuInfo> skus);

        void appendSkus(List<SkuInfo> skus);

        void showLoadMoreError(String message);

        void showAds(List<HomeFunction> ads);
    }
}
