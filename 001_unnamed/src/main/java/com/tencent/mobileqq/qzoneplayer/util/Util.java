package com.tencent.mobileqq.qzoneplayer.util;

import android.os.Build;

import com.syteria.dalvikhack.NotDoVerifyClasses;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import mqq.app.MobileQQ;

import unnamed.NamedThreadFactory;

/**
 * Static helpers only. The class cannot be instantiated.
 */
public final class Util
{
  private static final long CHUNK_THRESHOLD = 2048L;
  public static final int SDK_VERSION = Build.VERSION.SDK_INT;
  
  private Util()
  {
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      System.out.print(MobileQQ.class);
    }
  }
  
  /**
   * null equals only null. Otherwise the first argument's equals decides.
   */
  public static boolean equalsNullable(Object paramObject1, Object paramObject2)
  {
    if (paramObject1 == null)
    {
      if (paramObject2 == null) {
        return true;
      }
      return false;
    }
    return paramObject1.equals(paramObject2);
  }
  
  /**
   * Linear scan that allows null entries. An empty array gives false; a null array throws.
   */
  public static boolean contains(Object[] paramArrayOfObject, Object paramObject)
  {
    int i = 0;
    while (i < paramArrayOfObject.length)
    {
      if (equalsNullable(paramArrayOfObject[i], paramObject)) {
        return true;
      }
      i += 1;
    }
    return false;
  }
  
  public static ExecutorService createSingleThreadExecutor(String paramString)
  {
    return Executors.newSingleThreadExecutor(new NamedThreadFactory(paramString));
  }
  
  public static void closeQuietly(OutputStream paramOutputStream)
  {
    try
    {
      // Only IOException is ignored. A null stream still throws.
      paramOutputStream.close();
      return;
    }
    catch (IOException localIOException) {}
  }
  
  public static String toLowerCaseUs(String paramString)
  {
    if (paramString == null) {
      return null;
    }
    // Locale.US keeps the result independent of the device locale, so case mapping stays the same
    // on every device.
    return paramString.toLowerCase(Locale.US);
  }
  
  // On API 19 and 20, calls okhttp's unexpectedEndOfInput on the stream when data may remain unread
  public static void drainStream(HttpURLConnection paramHttpURLConnection, long paramLong)
  {
    if ((SDK_VERSION != 19) && (SDK_VERSION != 20)) {
      return;
    }
    try
    {
      InputStream localInputStream = paramHttpURLConnection.getInputStream();
      // With unknown length (-1), one byte is read as a probe and is consumed. Otherwise it acts
      // only when more than 2048 bytes were expected.
      if (paramLong == -1L ? localInputStream.read() != -1 : paramLong > 2048L)
      {
        String str = localInputStream.getClass().getName();
        if ((str.equals("com.android.okhttp.internal.http.HttpTransport$ChunkedInputStream")) || (str.equals("com.android.okhttp.internal.http.HttpTransport$FixedLengthInputStream")))
        {
          // The method is looked up on the superclass of the two named stream classes. Any
          // reflection failure is swallowed.
          Method localMethod = localInputStream.getClass().getSuperclass().getDeclaredMethod("unexpectedEndOfInput", new Class[0]);
          localMethod.setAccessible(true);
          localMethod.invoke(localInputStream, new Object[0]);
        }
      }
      return;
    }
    catch (IOException localIOException)
    {
      return;
    }
    catch (Exception localException) {}
  }
}
