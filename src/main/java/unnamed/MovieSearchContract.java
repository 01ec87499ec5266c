package unnamed;

/**
 * What the movie search result list reports back.
 */
public interface MovieSearchContract {
    interface Listener {
        /** A film still to come, not yet wanted: mark it wanted. */
        void onPresaleClick(String filmId);

        /** A film still to come, already wanted: take the mark back. */
        void onShowClick(String filmId);

        /** A film with tickets: its cinemas. */
        void onFilmClick(String filmId, String filmName);

        void onToast(String msg);
    }
}
