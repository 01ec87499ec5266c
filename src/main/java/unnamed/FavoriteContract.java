package unnamed;

/**
 * The user's favourites list, loaded for the session's token.
 */
public interface FavoriteContract {
    interface View extends SearchResultView {
        String getToken();
    }

    interface FavoriteView extends View {
    }
}
