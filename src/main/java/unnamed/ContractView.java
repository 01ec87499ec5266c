/*
 * Declares a paged view contract: its presenter, a refresh action, and first-page and next-page
 * state holders.
 */
package unnamed;

public interface ContractView {

        SupportDelegate getPresenter();

        void refresh();

        StateHolder getFirstPage();

        StateHolder getNextPage();

    }
