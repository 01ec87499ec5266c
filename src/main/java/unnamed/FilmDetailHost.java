package unnamed;

/**
 * What the film detail fragments ask of the screen that holds them.
 */
public interface FilmDetailHost {
    interface OnLayoutHeightListener {
        /** The film header's height once laid out. */
        void onHeightChanged(int height);

        String getFilmId();
    }
}
