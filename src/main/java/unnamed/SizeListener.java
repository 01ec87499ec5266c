package unnamed;

/**
 * Implemented by anything that must react when a width and height change.
 */
public interface SizeListener {

    /**
     * Called when the size changes.
     *
     * @param w Current width
     * @param h Current height
     */
    void onSizeChanged(int w, int h);
}
