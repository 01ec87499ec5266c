/*
 * Checks a package's signatures against a fixed list of hex-encoded signatures. isValidSignature
 * turns the strings into Signature objects and defers to compareSignatures. compareSignatures maps
 * null arrays to the not-signed codes and otherwise compares the two arrays as sets. Only
 * SIGNATURE_MATCH counts as valid, and any exception yields false.
 */
package unnamed;

import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.util.HashSet;

public class SignatureChecker {
    /**
     * @return true only if the given signatures match the built-in certificate exactly
     */
    public static boolean isValidSignature(Signature[] pkgSignatures) {
        // Each entry is hex text for the Signature(String) constructor; because the comparison
        // uses set equality, adding a second entry would require the package to carry both
        // signatures, not either one.
        String[] signatures = new String[]{"3082028b308201f4a00302010202044baf2eea300d06092a864886f70d0101050500308189310b300906035504061302434e310f300d06035504080c06e58c97e4baac3112301006035504070c09e58c97e4baace5b882312d302b060355040a0c24e58c97e4baace5b08fe7b1b3e7a791e68a80e69c89e99990e8b4a3e4bbbbe585ace58fb831123010060355040b0c09e8bdafe4bbb6e983a83112301006035504030c09e7aea1e79086e59198301e170d3130303332383130323635305a170d3335303332323130323635305a308189310b300906035504061302434e310f300d06035504080c06e58c97e4baac3112301006035504070c09e58c97e4baace5b882312d302b060355040a0c24e58c97e4baace5b08fe7b1b3e7a791e68a80e69c89e99990e8b4a3e4bbbbe585ace58fb831123010060355040b0c09e8bdafe4bbb6e983a83112301006035504030c09e7aea1e79086e5919830819f300d06092a864886f70d010101050003818d00308189028181008b0a35791ef2ed5107f6e8cbe3b74ee308a98b4f777b1c7dd7f63578f0bf788bff1c4e3900a8eed13b5b4763c22bbf6f9404e7bf91c555171756cce2cced01b99e265d74ffa77bd58a6a87f442c766758953282d6868a700f34bfc07c4389d6da3ab4cb2b8219c7f7d65837f69559dec82981472b9c57560edf693a510ebfcbf0203010001300d06092a864886f70d0101050500038181008b0562dee241538b22b53e12e5a0adcf5ade76470591256a41bde1bf6d5bcf3ed125114cb509df6d747a291a73093bd7068dc3640d2ab18a9b44626484a7b10020e0a59df1535983b582b3230d422cdea1feeedb16e9c838e2e1957ffc72e84bc83febbb97706ae2e190dab9d6483a353abcedd531398742ebdac12661f447ab"};
        Signature[] dalvinSignatures = new Signature[signatures.length];
        try {
            for (int i = 0; i < signatures.length; i++) {
                dalvinSignatures[i] = new Signature(signatures[i]);
            }
            // A null pkgSignatures gives SIGNATURE_FIRST_NOT_SIGNED, so the result is false.
            return (compareSignatures(pkgSignatures, dalvinSignatures) == PackageManager.SIGNATURE_MATCH);
        } catch (Exception e) {
            // A constructor failure on malformed hex, or any other exception, returns false
            // instead of propagating.
            return false;
        }
    }

    /**
     * 对比签名
     *
     * @return int 当且仅当签名列表相同时, 返回0（SIGNATURE_MATCH）
     */
    public static int compareSignatures(Signature[] aSignatures, Signature[] bSignatures) {
        int result;
        if (aSignatures == null) {
            result = (bSignatures == null) ? PackageManager.SIGNATURE_NEITHER_SIGNED : PackageManager.SIGNATURE_FIRST_NOT_SIGNED;
        } else {
            if (bSignatures == null) {
                result = PackageManager.SIGNATURE_SECOND_NOT_SIGNED;
            } else {
                // Sets ignore order and duplicates: {A, A, B} matches {B, A}, {A} does not match
                // {A, B}, and two empty arrays match.
                HashSet<Signature> aSet = new HashSet<>();
                for (Signature sig : aSignatures) {
                    aSet.add(sig);
                }
                HashSet<Signature> bSet = new HashSet<>();
                for (Signature sig : bSignatures) {
                    bSet.add(sig);
                }
                // Equality relies on Signature's own equals and hashCode over its bytes.
                result = aSet.equals(bSet) ? PackageManager.SIGNATURE_MATCH : PackageManager.SIGNATURE_NO_MATCH;
            }
        }
        return result;
    }

}
