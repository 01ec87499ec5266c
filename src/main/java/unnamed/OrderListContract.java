package unnamed;

/**
 * The order list screens: a paged list (SearchResultView's first page, next page and error calls)
 * asked for by order type and the user's token.
 */
public interface OrderListContract {

    interface View extends SearchResultView {
        String getType();

        String getToken();
    }
}
