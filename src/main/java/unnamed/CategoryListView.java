package unnamed;

import java.util.List;

/**
 * The product list of one category (CategoryListActivity): its pages of products, the category's
 * banner ads, and an empty first page.
 */
public interface CategoryListView {

    interface OnItemClickListener extends SearchResultView {
        /** The first page holds no product. */
        void onEmpty();

        /** The banner's picture urls. */
        void showAds(List<String> ads);
    }
}
