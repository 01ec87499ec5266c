/*
 * Search screen view contract: page index, typed keyword and hint text.
 */
package unnamed;

public interface SearchContract2 {

    interface SearchView extends BaseView, SearchResultView {

        void setPageIndex(int pageIndex);

        int getPageIndex();

        String getKeyword();

        void setHint(String hint);

    }

}
