package unnamed;

import android.content.Context;

/**
 * Where a product type's screens are: its detail by id, a SKU (with its specification), an
 * order, and its search results. The other names are the ones callers use for the same moves.
 */
public interface Product2 {
    void open(Context context, String detailId);

    void open(Context context, String skuid, String speid);

    void openOrder(Context context, String orderNo);

    SearchResult createSearchResultFragment(String keyword);

    String getDisplayName();

    default void execute(Context context, String detailId) {
        open(context, detailId);
    }

    default void launch(Context context, String detailId) {
        open(context, detailId);
    }

    default void start(Context context, String detailId) {
        open(context, detailId);
    }

    default void start(Context context, String skuid, String speid) {
        open(context, skuid, speid);
    }

    default void openWithDetail(Context context, String id, String detail) {
        open(context, id, detail);
    }

    default void onItemClick(Context context, String skuid, String speid) {
        open(context, skuid, speid);
    }

    default SearchResult withKeyword(String keyword) {
        return createSearchResultFragment(keyword);
    }
}
