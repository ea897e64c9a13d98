// Stand-in for the host messenger app's video id helper.
package com.tencent.mobileqq.shortvideo.util;

import java.io.File;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Ids of recorded videos.
 */
public class VidUtil {
    /**
     * The id of the video recorded at {@code file} (a file or its recording directory): the MD5 of
     * its absolute path in hex, so the same recording always gets the same id.
     */
    public static String generateVid(File file) {
        String path = file == null ? "" : file.getAbsolutePath();
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(path.getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                hex.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException | java.io.UnsupportedEncodingException e) {
            return Integer.toHexString(path.hashCode());
        }
    }
}
