package unnamed;

public interface SearchContract {

    /**
     * Adds nothing to SearchResultView; it names the view type for search.
     */
    interface View2 extends SearchResultView {

    }
}
