// Stand-in for the host messenger app's hex helpers (com.tencent.mobileqq.utils.HexUtil).
package com.tencent.mobileqq.utils;

/** Hex text to bytes. */
public final class HexUtil {
    private HexUtil() {
    }

    /** The bytes of the hex text (two digits a byte); an odd last digit is dropped. */
    public static byte[] hexToBytes(String hex) {
        if (hex == null) {
            return new byte[0];
        }
        byte[] out = new byte[hex.length() / 2];
        for (int i = 0; i < out.length; i++) {
            int high = Character.digit(hex.charAt(i * 2), 16);
            int low = Character.digit(hex.charAt(i * 2 + 1), 16);
            if (high < 0 || low < 0) {
                throw new IllegalArgumentException("not a hex digit at " + (i * 2));
            }
            out[i] = (byte) ((high << 4) | low);
        }
        return out;
    }
}
