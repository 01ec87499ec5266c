/*
 * Turns strings (UTF-8) and Parcelables (their marshalled parcel) into bytes and seals them in
 * encryptBytes. The Base64 text it returns is the random IV followed by the ciphertext and its
 * tag. decryptBytes splits that text back at the IV length and opens it. The AES key is rebuilt
 * from the caller's key string on every call. Because objects are stored as raw parcel bytes, a
 * stored object can only be read back by a class whose writeToParcel and CREATOR still agree on
 * the field order.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Base64;

import java.nio.charset.Charset;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts what the app stores: AES/GCM with a key derived (SHA-256) from the caller's key string and a random IV
 * written before the data, as Base64 text; a value sealed under another key fails to open. Objects are stored as
 * their parcel.
 */
public final class ObjectCipher {
    private static final Charset UTF_8 = Charset.forName("UTF-8");
    /**
     * Both sides use this count: encryptBytes writes this many IV bytes first and decryptBytes
     * reads the IV from exactly that prefix.
     */
    private static final int IV_LENGTH = 12;
    /**
     * GCM appends a 16-byte tag. Decoded input shorter than 12 + 16 bytes can never open.
     */
    private static final int TAG_BITS = 128;

    private ObjectCipher() {
    }

    public static String encryptString(String key, String text) throws GeneralSecurityException {
        return encryptBytes(key, text.getBytes(UTF_8));
    }

    public static String decryptString(String key, String data) throws GeneralSecurityException {
        return new String(decryptBytes(key, data), UTF_8);
    }

    public static String encryptObject(String key, Parcelable object) throws GeneralSecurityException {
        Parcel parcel = Parcel.obtain();
        try {
            object.writeToParcel(parcel, 0);
            return encryptBytes(key, parcel.marshall());
        } finally {
            // The parcel goes back to the pool in finally, even when the cipher throws.
            parcel.recycle();
        }
    }

    /**
     * Same result as encryptObject.
     */
    public static String encrypt(String key, Parcelable object) throws GeneralSecurityException {
        return encryptObject(key, object);
    }

    /** The stored object's parcel, positioned at its start, for the object's CREATOR. */
    public static Parcel decryptToParcel(String key, String data) throws GeneralSecurityException {
        byte[] bytes = decryptBytes(key, data);
        // The caller owns the returned parcel and recycles it after the CREATOR has read it.
        Parcel parcel = Parcel.obtain();
        parcel.unmarshall(bytes, 0, bytes.length);
        // unmarshall leaves the position at the end, so it is reset here; otherwise the CREATOR
        // would read nothing.
        parcel.setDataPosition(0);
        return parcel;
    }

    private static String encryptBytes(String key, byte[] plain) throws GeneralSecurityException {
        byte[] iv = new byte[IV_LENGTH];
        // A fresh IV on each call makes two encryptions of the same value differ. GCM must not
        // reuse an IV under the same key.
        new SecureRandom().nextBytes(iv);
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        cipher.init(Cipher.ENCRYPT_MODE, secret(key), new GCMParameterSpec(TAG_BITS, iv));
        byte[] sealed = cipher.doFinal(plain);
        // Example: a 5-byte value seals to 5 + 16 = 21 bytes; with the 12-byte IV that is 33
        // bytes, which is 44 Base64 characters.
        byte[] out = new byte[IV_LENGTH + sealed.length];
        System.arraycopy(iv, 0, out, 0, IV_LENGTH);
        System.arraycopy(sealed, 0, out, IV_LENGTH, sealed.length);
        return Base64.encodeToString(out, Base64.NO_WRAP);
    }

    private static byte[] decryptBytes(String key, String data) throws GeneralSecurityException {
        byte[] in = Base64.decode(data, Base64.NO_WRAP);
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        cipher.init(Cipher.DECRYPT_MODE, secret(key), new GCMParameterSpec(TAG_BITS, in, 0, IV_LENGTH));
        // A wrong key or any changed byte fails the tag check here and throws, rather than
        // returning altered data.
        return cipher.doFinal(in, IV_LENGTH, in.length - IV_LENGTH);
    }

    private static SecretKeySpec secret(String key) throws GeneralSecurityException {
        byte[] digest = MessageDigest.getInstance("SHA-256").digest(key.getBytes(UTF_8));
        // SHA-256 gives 32 bytes; only the first 16 are used, so the key is AES-128.
        return new SecretKeySpec(digest, 0, 16, "AES");
    }
}
