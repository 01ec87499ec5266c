package unnamed;

/**
 * Implementations decide which selection events pass through.
 */
public interface ItemFilter2 {

    /**
     * Return <code>true</code> if {@code event} is accepted, <code>false</code> otherwise.
     */
    boolean accept(SelectEvent event);
}
