/*
 * Declares the product view contract: a search result view that also receives product fields one
 * by one, a whole product detail, or a comment.
 */
package unnamed;

import java.util.List;

public interface ProductListContract {
    interface View2 extends SearchResultView {
        void showTitle(String title);

        void showTags(List<String> tags);

        void showSubtitle(String subtitle);

        void showPrice(String price);

        void showHtml(String html);

        void showBrand(String name);

        void showLinkUrl(String url);

        void showProduct(ExposeDetailBean detail);

        void showDetail(Comment comment);

        void showUrl(String camefrom);
    }
}
