/*
 * Hashes a string's bytes with MD5 and renders the 16-byte digest as 32 lowercase hex characters,
 * with a shorter form cut from the middle.
 */
package unnamed;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Util {
    private static String byteToHex(byte b) {
        // Maps the signed byte to 0..255; for example, -1 gives 127 + 128 = 255, which renders as
        // "ff". Values under 16 get a leading zero so that each byte is always two characters.
        int i = (b & 0x7F) + (b < 0 ? 0x80 : 0);
        return (i < 16 ? "0" : "") + Integer.toHexString(i).toLowerCase();
    }

    public static String md5(String strPwd) {
        String strResult = null;
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            StringBuffer buffer = new StringBuffer();
            // getBytes uses the platform default charset, so the hash of non-ASCII input depends
            // on that charset.
            messageDigest.update(strPwd.getBytes());
            byte[] digest = messageDigest.digest();
            for (int i = 0; i < digest.length; i++) {
                byte b = digest[i];
                buffer.append(byteToHex(b));
            }
            strResult = buffer.toString();
        } catch (NoSuchAlgorithmException e) {
            // When MD5 is unavailable, the method returns null.
            return strResult;
        }
        return strResult;
    }

    public static String md5Short(String strPwd) {
        // Characters 8 to 23 of the hex string, which are digest bytes 4 to 11, so the result has
        // 16 characters.
        return md5(strPwd).subSequence(8, 24).toString();
    }
}
