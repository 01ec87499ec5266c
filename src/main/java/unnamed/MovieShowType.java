package unnamed;

/**
 * A show's projection type from the server's showtype code; toString gives its label.
 */
public enum MovieShowType {
    UNKNOWN(""),
    TWO_D("2D"),
    THREE_D("3D"),
    IMAX_2D("IMAX 2D"),
    IMAX_3D("IMAX 3D");

    private final String label;

    MovieShowType(String label) {
        this.label = label;
    }

    /**
     * 1 to 4 give 2D, 3D, IMAX 2D and IMAX 3D; any other code is UNKNOWN.
     */
    public static MovieShowType intValueOf(int showType) {
        return showType >= 1 && showType < values().length ? values()[showType] : UNKNOWN;
    }

    @Override
    public String toString() {
        return label;
    }
}
