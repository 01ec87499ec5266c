/*
 * Checks which result code IdCardValidator gives for 18-character numbers: VALID, FORMAT, BIRTHDAY
 * or CHECKSUM.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The ID card check the welfare club registration and the care appointment rest on. */
public class IdCardValidatorTest {
    @Test
    public void acceptsAValidNumberInEitherCase() {
        assertEquals(IdCardValidator.VALID, new IdCardValidator("11010519491231002X").check());
        // validate() agrees with check(), and a lower-case x counts as the check character X.
        assertEquals(IdCardValidator.VALID, new IdCardValidator("11010519491231002x").validate());
    }

    @Test
    public void rejectsWrongLengthDateOrCheckCharacter() {
        // Sixteen characters and the empty string both fail on format.
        assertEquals(IdCardValidator.FORMAT, new IdCardValidator("1101051949123100").check());
        assertEquals(IdCardValidator.FORMAT, new IdCardValidator("").check());
        // The date part gives 30 February, so the birthday check fails.
        assertEquals(IdCardValidator.BIRTHDAY, new IdCardValidator("110105194902301234").check());
        // The first 17 characters match the valid number; only the check character differs.
        assertEquals(IdCardValidator.CHECKSUM, new IdCardValidator("110105194912310021").check());
    }
}
