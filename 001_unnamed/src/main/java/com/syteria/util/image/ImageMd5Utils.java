/*
 * Computes a file's MD5 digest as lowercase hexadecimal by memory-mapping the whole file and
 * passing it to MessageDigest, and logs the size and elapsed time at verbose log levels.
 * computeMd5 turns every failure into null, while the internal helper signals failure with an
 * empty string.
 */
package com.syteria.util.image;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.util.QZLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import mqq.app.MobileQQ;

public class ImageMd5Utils
{
  private static final char[] HEX_DIGITS = { 
    '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 
    'a', 'b', 'c', 'd', 'e', 'f' };

  public ImageMd5Utils() {
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      System.out.print(MobileQQ.class);
    }
  }

  public static String computeMd5(File file) {
    if (file != null) {
      long length = file.length();
      // Integer division, so a 1,500-byte file is logged as 1k.
      if (QZLog.isColorLevel()) QZLog.i("ImageMd5Utils", 2, "length:" + length / 1024L + "k");
      long t1 = System.currentTimeMillis();
      String md5 = computeFileMd5(file);
      long t2 = System.currentTimeMillis();
      if (QZLog.isColorLevel()) {
        QZLog.i("ImageMd5Utils", 2, md5);
        QZLog.i("ImageMd5Utils", 2, "md5 cost:" + (t2 - t1));
      }
      // An empty string marks failure in computeFileMd5 and becomes null here.
      if (!"".equals(md5)) return md5;
    }
    return null;
  }

  private static String toHex(byte[] samples)
  {
      StringBuilder hexBuilder = new StringBuilder(samples.length * 2);
      for (int i = 0; i < samples.length; i++) {
          // Masking before the shift keeps negative bytes from producing a negative index. For
          // byte -1 (0xFF), 0xF0 >>> 4 gives 15 and 0x0F gives 15, so "ff" is appended.
          hexBuilder.append(HEX_DIGITS[((samples[i] & 0xF0) >>> 4)]);
          hexBuilder.append(HEX_DIGITS[(samples[i] & 0xF)]);
      }
      return hexBuilder.toString();
  }
  private static String computeFileMd5(File file) {
    MessageDigest md5 = null;
    FileInputStream in = null;
    try {
      md5 = MessageDigest.getInstance("MD5");
      md5.reset();
      in = new FileInputStream(file);

      FileChannel fc = in.getChannel();
      // Maps the file's full length as one read-only region instead of reading it in chunks; a
      // mapping failure arrives as IOException or OutOfMemoryError below.
      MappedByteBuffer byteBuffer = fc.map(FileChannel.MapMode.READ_ONLY, 0L, file.length());
      md5.update(byteBuffer);

      String str = toHex(md5.digest());
      return str;
    } catch (NoSuchAlgorithmException e) {
    } catch (FileNotFoundException e) {
    } catch (IOException e) {
    } catch (OutOfMemoryError e) {
      // Only the out-of-memory case is logged; the other caught exceptions return the empty string
      // with no log.
      QZLog.e("ImageMd5Utils", "out of memory", e);
    } finally {
      if (in != null)
        try {
          // The stream is closed on every path once it has been opened, and a failure to close is
          // ignored.
          in.close();
        } catch (IOException e) {
        }
    }
    return "";
  }
}
