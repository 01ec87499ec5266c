package unnamed;

/**
 * A paged list screen filtered by the categories a CategorySelectionListener has selected (the
 * skip-hop list).
 */
public interface ListContract2 {

    interface Listener extends SearchResultView {
    }
}
