/*
 * Checks CommonUtils' price and money text and its phone and email checks, under Robolectric with
 * a plain Application in place of the app's own.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The money texts every price shows and the phone checks the order forms make. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CommonUtilsTest {

    @Test
    public void pricesHaveTwoDecimalsRoundedHalfUp() {
        // formatPrice pads to two decimals, so 12.5 becomes "12.50".
        assertEquals("12.50", CommonUtils.formatPrice(12.5));
        // The string form rounds half up: "0.125" gives "0.13", where half-even rounding would
        // give "0.12".
        assertEquals("0.13", CommonUtils.formatPrice("0.125"));
        // An empty string counts as zero rather than failing.
        assertEquals("0.00", CommonUtils.formatMoney(""));
        // format drops trailing zeros instead: 12.50 shows as "12.5" and "3.0" as "3".
        assertEquals("12.5", CommonUtils.format(12.50));
        assertEquals("3", CommonUtils.format("3.0"));
        // The delta is 0, so the double must equal 2.35 exactly.
        assertEquals(2.35, CommonUtils.roundPrice(2.345), 0);
    }

    @Test
    public void phonesAreMainlandMobilesUnlessAnotherAreaCode() {
        assertTrue(CommonUtils.isPhoneValid("13800000001"));
        // A number with a leading 2 fails the mainland mobile rule, and isPhoneNumber below
        // rejects ten digits.
        assertFalse(CommonUtils.isPhoneValid("23800000001"));
        assertFalse(CommonUtils.isPhoneNumber("1380000000"));
        assertTrue(CommonUtils.isPhoneValid("+86", "13800000001"));
        // With "852" an eight-digit number passes, so the area code picks the rule.
        assertTrue(CommonUtils.isPhoneValid("852", "91234567"));
        assertTrue(CommonUtils.isEmail("a.b@c.cn"));
        // A domain with no dot fails.
        assertFalse(CommonUtils.isEmail("a@b"));
    }
}
