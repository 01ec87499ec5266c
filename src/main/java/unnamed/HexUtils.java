/*
 * Turns a byte range into uppercase hexadecimal text, two characters per byte.
 */
package unnamed;

public class HexUtils
{
    final static char[] HEX_CHARS = "0123456789ABCDEF".toCharArray();

    public static String toHex(byte[] bytes, int off, int len)
    {
        StringBuilder ret = new StringBuilder(len * 2);

        for (int i = 0; i < len; i++)
        {
            // Masking with 0xFF keeps negative bytes in 0..255, so 0xAB gives 171, then 'A' from
            // 171>>4 and 'B' from 171&0xF.
            int b = bytes[off + i] & 0xFF;
            ret.append(HEX_CHARS[b >> 4]);
            ret.append(HEX_CHARS[b & 0xF]);
        }

        return ret.toString();
    }
}
