package unnamed;

/**
 * Tells a sticky-header decoration whether an adapter position has a row on screen.
 */
public interface Matcher {
    boolean isPositionVisible(int position);
}
