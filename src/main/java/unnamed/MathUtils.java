package unnamed;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Money arithmetic on doubles without binary rounding slips: 0.1 + 0.2 gives 0.3.
 */
public class MathUtils {
    private static final int DIVIDE_SCALE = 10;

    public static double add(double a, double b) {
        return BigDecimal.valueOf(a).add(BigDecimal.valueOf(b)).doubleValue();
    }

    public static double subtract(double a, double b) {
        return BigDecimal.valueOf(a).subtract(BigDecimal.valueOf(b)).doubleValue();
    }

    public static double multiply(double a, double b) {
        return BigDecimal.valueOf(a).multiply(BigDecimal.valueOf(b)).doubleValue();
    }

    /** Rounded half up to ten decimal places; dividing by 0 throws ArithmeticException. */
    public static double divide(double a, double b) {
        return BigDecimal.valueOf(a).divide(BigDecimal.valueOf(b), DIVIDE_SCALE, RoundingMode.HALF_UP).doubleValue();
    }
}
