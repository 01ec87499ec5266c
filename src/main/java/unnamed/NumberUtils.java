package unnamed;

/**
 * Reads numbers from server values that may be missing or not numbers.
 */
public class NumberUtils {

    /** The value's text as a double, or def when it is null or not a number. */
    public static double parseDouble(Object value, double def) {
        if (value == null) {
            return def;
        }
        try {
            return Double.parseDouble(String.valueOf(value).trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }
}
