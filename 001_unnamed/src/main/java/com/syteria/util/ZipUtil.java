package com.syteria.util;

import android.text.TextUtils;

import com.syteria.dalvikhack.NotDoVerifyClasses;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import mqq.app.MobileQQ;

public class ZipUtil
{
  protected static final int BUFFER_SIZE = 1048576;

  public ZipUtil()
  {
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      System.out.print(MobileQQ.class);
  }

  /**
   * Returns false on an empty argument or an I/O error. Entries with an empty name or a "../"
   * segment are logged and skipped, and true can still be returned.
   */
  public static boolean unzipFile(String zipFile, String desDir)
  {
    if ((TextUtils.isEmpty(zipFile)) || (TextUtils.isEmpty(desDir)))
      return false;
    InputStream is = null;
    ZipFile zf = null;
    // One buffer is shared by every entry, so each file is written through writeStreamToFile.
    byte[] buffer = new byte[8192];
    try
    {
      zf = new ZipFile(zipFile);
      Enumeration entries = zf.entries();
      while (entries.hasMoreElements())
      {
        ZipEntry entry = (ZipEntry)entries.nextElement();
        String name = entry.getName();
        if ((TextUtils.isEmpty(name)) || (name.contains("../"))) {
          QZLog.e("QZLog", "invalid ZipEntry:" + name);
        }
        else
        {
          // Parent folders of a file entry are not created here; they exist only if a directory
          // entry came first.
          String desPath = desDir + File.separator + entry.getName();
          if (entry.isDirectory())
          {
            File desFile = new File(desPath);
            if (!desFile.exists())
              desFile.mkdirs();
          }
          else
          {
            is = zf.getInputStream(entry);
            writeStreamToFile(is, buffer, desPath);
            is.close();
            is = null;
          }
        }
      }
      if (null != is)
      {
        try
        {
          is.close();
          is = null;
        }
        catch (IOException e)
        {
          e.printStackTrace();
        }
      }
      if (null != zf)
      {
        try
        {
          zf.close();
          zf = null;
        }
        catch (IOException e)
        {
          e.printStackTrace();
        }
      }
      return true;
    }
    catch (IOException e)
    {
      QZLog.e("upZipFile", "unZipToPath exception = " + e);
      return false;
    }
    finally
    {
      if (null != is)
        try
        {
          is.close();
          is = null;
        }
        catch (IOException e)
        {
          e.printStackTrace();
        }
      if (null != zf)
        try
        {
          zf.close();
          zf = null;
        }
        catch (IOException e)
        {
          e.printStackTrace();
        }
    }
  }

  /**
   * Writes only after the buffer is completely full, then writes whatever is left at end of
   * stream. For example, with 8192 bytes and a 10000-byte stream there is one write of 8192 and
   * one of 1808. An empty stream gives an empty file. The input stream is not closed here.
   */
  public static void writeStreamToFile(InputStream is, byte[] buffer, String desPath) {
    FileOutputStream os = null;
    try {
      os = new FileOutputStream(desPath);
      // number of bytes currently held in the buffer
      int offset = 0;
      int n;
      while ((n = is.read(buffer, offset, buffer.length - offset)) != -1) {
        offset += n;
        if (offset == buffer.length) {
          os.write(buffer, 0, offset);
          offset = 0;
        }

      }

      if (offset != 0)
        os.write(buffer, 0, offset);
    }
    catch (IOException e)
    {
      e.printStackTrace();
      if (os != null)
        try {
          os.close();
          os = null;
        }
        catch (IOException e1) {
          e1.printStackTrace();
        }
    }
    finally
    {
      if (os != null)
        try {
          os.close();
          os = null;
        }
        catch (IOException e) {
          e.printStackTrace();
        }
    }
  }
}
