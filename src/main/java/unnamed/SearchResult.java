package unnamed;

/**
 * A product type's search results page, which can take a new keyword while it is shown.
 */
public interface SearchResult extends DelegateHost {
    void updateKeyword(String keyword);
}
