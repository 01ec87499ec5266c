package unnamed;

/**
 * Receives the position of the item the user selected.
 */
public interface SelectionListener {
    /**
     * <em> item selection </em>
     *
     * @param position selection position
     */
    public void onSelected(int position);
}
