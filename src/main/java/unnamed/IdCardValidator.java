/*
 * Validates an ID number in three stages, each returning its code on failure. The regex fixes the
 * shape, a non-lenient Calendar checks the birth date, and a weighted digit sum picks the expected
 * last character. Null input becomes empty text and fails the format stage.
 */
package unnamed;

import java.util.Calendar;

/**
 * Checks a mainland resident ID card number (18 characters: 6-digit area, birth date yyyyMMdd,
 * 3-digit sequence, check character). 0 means valid; otherwise FORMAT, BIRTHDAY or CHECKSUM.
 */
public class IdCardValidator {
    public static final int VALID = 0;
    public static final int FORMAT = 1;
    public static final int BIRTHDAY = 2;
    public static final int CHECKSUM = 3;

    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String CHECK_CHARS = "10X98765432";

    private final String number;

    public IdCardValidator(String number) {
        this.number = number == null ? "" : number.trim();
    }

    public int check() {
        if (!number.matches("[1-9]\\d{16}[\\dXx]")) {
            return FORMAT;
        }
        int year = Integer.parseInt(number.substring(6, 10));
        int month = Integer.parseInt(number.substring(10, 12));
        int day = Integer.parseInt(number.substring(12, 14));
        Calendar birth = Calendar.getInstance();
        birth.setLenient(false);
        birth.clear();
        try {
            birth.set(year, month - 1, day);
            // getTimeInMillis makes the non-lenient calendar reject fields such as month 13 or
            // February 30 with IllegalArgumentException.
            birth.getTimeInMillis();
        } catch (IllegalArgumentException e) {
            return BIRTHDAY;
        }
        if (year < 1900 || birth.after(Calendar.getInstance())) {
            return BIRTHDAY;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (number.charAt(i) - '0') * WEIGHTS[i];
        }
        // The first 17 digits, multiplied by WEIGHTS, are summed, and the remainder mod 11 indexes
        // CHECK_CHARS: a remainder of 2 expects X, which is accepted in either case.
        return CHECK_CHARS.charAt(sum % 11) == Character.toUpperCase(number.charAt(17)) ? VALID : CHECKSUM;
    }

    /** The same check. */
    public int validate() {
        return check();
    }
}
