/*
 * Lists gold shop goods in a titled, paged list fragment; bindItem starts the SKU detail screen
 * for the item's SKU id in the gold module. The nested presenter keeps the page counter:
 * refreshView resets it to 1, loadData advances it, and each request (code 451 with the page
 * number) hands page 1 and later pages to different view methods.
 */
package unnamed;

import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.product.goldshopping.GoldShoppingAdapter;
import com.valtelin.huifenxiang.product.goldshopping.GoldShoppingService;
import com.valtelin.huifenxiang.product.sku.SkuDetailActivity;

import java.util.List;

/**
 * 黄金商城: the gold goods (gold_shopping_list) page by page; a row opens the gold product's detail.
 */
public class Screen2Fragment extends BaseListFragment<Screen2Fragment.GoldShoppingPresenter, GoldShoppingItem> {

    @Override
    public void initModel() {
        presenter = new GoldShoppingPresenter();
    }

    @Override
    protected int getTitleRes() {
        return R.string.mine_gold_shopping;
    }

    @Override
    public BaseRecyclerAdapter<GoldShoppingItem> createAdapter() {
        return new GoldShoppingAdapter(getContext());
    }

    @Override
    public void bindItem(int position, GoldShoppingItem item) {
        super.bindItem(position, item);
        SkuDetailActivity.start(getContext(), item.getSkuId(), ModuleType.GOLD);
    }

    /** Page 1 on start and refresh, the next page at the list's end. */
    public static class GoldShoppingPresenter extends ListPresenter<SearchResultView> {
        private int page;

        @Override
        public void start() {
            refreshView();
        }

        @Override
        public void refreshView() {
            // Reset before loading so the request built in load carries page 1.
            page = 1;
            load(true);
        }

        @Override
        public void loadData() {
            page++;
            load(false);
        }

        private void load(final boolean first) {
            RequestHelper.subscribe(GoldShoppingService.getShoppingApi().getGoldShoppingList(
                    RequestHelper.buildRequest(451, "pageno", String.valueOf(page))), new ResultObserver<List<GoldShoppingItem>>() {
                @Override
                public void onNext(List<GoldShoppingItem> items) {
                    if (!isViewAttached()) return;
                    if (first) mvpView.showSuggestions(items); else mvpView.showHistory(items);
                }

                @Override
                public void onError(Throwable e) {
                    // Undoes the page++ of a failed next-page load: page 3 failing goes back to 2,
                    // so the next loadData asks for 3 again, while a failed first page stays at 1.
                    if (!first && page > 1) page--;
                    if (!isViewAttached()) return;
                    if (first) mvpView.showEmptyState(e.getMessage()); else mvpView.showMessage(e.getMessage());
                }
            });
        }
    }
}
