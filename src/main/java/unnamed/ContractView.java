package unnamed;

/**
 * View side of a paged list, exposing first-page and next-page state.
 */
public interface ContractView {

        Presenter getPresenter();

        void refresh();

        StateHolder getFirstPage();

        StateHolder getNextPage();

    }
