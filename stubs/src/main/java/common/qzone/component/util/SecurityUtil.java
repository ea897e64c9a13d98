// Stand-in for the host messenger app's hashing helpers of its component library.
package common.qzone.component.util;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class SecurityUtil {
    private static final long POLY64REV = 0x95AC9329AC4BC9B5L;
    private static final long INITIALCRC = 0xFFFFFFFFFFFFFFFFL;
    private static final long[] CRC_TABLE = new long[256];

    static {
        for (int i = 0; i < 256; i++) {
            long part = i;
            for (int j = 0; j < 8; j++) {
                long x = ((int) part & 1) != 0 ? POLY64REV : 0;
                part = (part >> 1) ^ x;
            }
            CRC_TABLE[i] = part;
        }
    }

    /** The 64-bit CRC of the bytes. */
    public static long crc64Long(byte[] buffer) {
        long crc = INITIALCRC;
        for (byte b : buffer) {
            crc = CRC_TABLE[(((int) crc) ^ b) & 0xff] ^ (crc >> 8);
        }
        return crc;
    }

    /** The UTF-8 bytes of the text. */
    public static byte[] getBytes(String text) {
        if (text == null) {
            return new byte[0];
        }
        try {
            return text.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    public static byte[] toBytes(String text) {
        return getBytes(text);
    }

    /** The lower-case hex MD5 of the text (safe as a file name). */
    public static String digest(String text) {
        try {
            byte[] hash = MessageDigest.getInstance("MD5").digest(getBytes(text));
            StringBuilder sb = new StringBuilder(hash.length * 2);
            for (byte b : hash) {
                sb.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A one-way name for the text (its digest): the same text always gives the same name. */
    public static String encrypt(String text) {
        return digest(text == null ? "" : text);
    }
}
