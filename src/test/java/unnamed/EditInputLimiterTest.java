/*
 * Applies EditInputLimiter limits to one EditText and "types" into it by editing its Editable,
 * which passes every append and insert through the field's input filters. JUnit creates a new test
 * instance, and so a fresh field, for each test.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** What the input limits let through: name characters, a price's ceiling and its decimals. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EditInputLimiterTest {

    private final EditText field = new EditText(RuntimeEnvironment.getApplication());

    @Test
    public void nameKeepsChineseAndEnglishLetters() {
        // With false, letters of both scripts stay, and the space, digit and "!" are dropped.
        EditInputLimiter.limitInput(field, false);
        field.getText().append("张San 3!");
        assertEquals("张San", field.getText().toString());
    }

    @Test
    public void englishNumericDropsOtherCharacters() {
        // The space and hyphen go; the letter and digits stay.
        EditInputLimiter.setOnlyEnglishNumeric(field, true);
        field.getText().append("E12 345-6");
        assertEquals("E123456", field.getText().toString());
    }

    @Test
    public void priceStaysWithinMaxAndTwoDecimals() {
        EditInputLimiter.limitPrice(field, 100);
        EditInputLimiter.getInstance().setDecimalPlaces(field, 2);
        // Each append is filtered on its own: "99.5" and then "9" pass, and the third decimal is
        // refused, leaving "99.59".
        field.getText().append("99.5");
        field.getText().append("9");
        field.getText().append("9"); // a third decimal
        assertEquals("99.59", field.getText().toString());
        // A front insert is filtered too; 199.59 exceeds the ceiling of 100, so the whole insert
        // is dropped.
        field.getText().insert(0, "1"); // 199.59 is over the maximum
        assertEquals("99.59", field.getText().toString());
    }
}
