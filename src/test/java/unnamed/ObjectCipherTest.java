/*
 * Round-trips an InvoiceInfo and a string through ObjectCipher under named keys. The object is
 * sealed by way of a parcel, so reading it back goes through decryptToParcel and the class's own
 * CREATOR. The string part checks that two encryptions of the same text differ, that each still
 * decrypts, and that decrypting under another key name throws GeneralSecurityException.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.fail;

import android.app.Application;

import java.security.GeneralSecurityException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The stored-data cipher: what it writes hides the value, reads back whole, and only under its own key. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ObjectCipherTest {

    @Test
    public void objectsAndTextComeBackOnlyUnderTheirKey() throws Exception {
        InvoiceInfo invoice = new InvoiceInfo();
        invoice.setInvoicetitle("惠分享科技有限公司");
        invoice.setInvoicetype(1);
        invoice.setVattaxpayercode("91310000X");

        String sealed = ObjectCipher.encrypt("invoice_mak", invoice);
        // The sealed result is a String; decryptToParcel turns it back into a Parcel that the
        // class's CREATOR reads.
        InvoiceInfo back = InvoiceInfo.CREATOR.createFromParcel(ObjectCipher.decryptToParcel("invoice_mak", sealed));

        // The tax code must not appear in clear inside the sealed text.
        assertFalse(sealed.contains("91310000X"));
        assertEquals("惠分享科技有限公司", back.getInvoicetitle());
        assertEquals(1, back.getInvoicetype());
        assertEquals("91310000X", back.getVattaxpayercode());

        String token = ObjectCipher.encryptString("innoview", "tk1001");
        // Two encryptions of the same text must differ, so a fixed output for a given input would
        // fail here.
        assertNotEquals(token, ObjectCipher.encryptString("innoview", "tk1001"));
        assertEquals("tk1001", ObjectCipher.decryptString("innoview", token));
        try {
            // Another key name must make decryption throw; any value returned instead reaches
            // fail().
            ObjectCipher.decryptString("invoice_mak", token);
            fail("decrypted under another key");
        } catch (GeneralSecurityException expected) {
        }
    }
}
