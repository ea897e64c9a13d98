/*
 * Static helpers: null-tolerant equality and array search, a single-thread executor built with a
 * named thread factory, quiet stream closing, US-locale lowercasing, and an HTTP stream drain that
 * acts only on API 19 and 20.
 */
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
  
  public static boolean equalsNullable(Object a, Object b)
  {
    if (a == null)
    {
      if (b == null) {
        return true;
      }
      return false;
    }
    return a.equals(b);
  }
  
  public static boolean contains(Object[] array, Object item)
  {
    // Linear scan through equalsNullable, so a null item matches a null element; the array itself
    // must be non-null.
    int i = 0;
    while (i < array.length)
    {
      if (equalsNullable(array[i], item)) {
        return true;
      }
      i += 1;
    }
    return false;
  }
  
  public static ExecutorService createSingleThreadExecutor(String threadName)
  {
    return Executors.newSingleThreadExecutor(new NamedThreadFactory(threadName));
  }
  
  public static void closeQuietly(OutputStream out)
  {
    try
    {
      out.close();
      return;
    }
    catch (IOException ignored) {}
  }
  
  public static String toLowerCaseUs(String text)
  {
    if (text == null) {
      return null;
    }
    return text.toLowerCase(Locale.US);
  }
  
  // On API 19 and 20, calls okhttp's unexpectedEndOfInput on the stream when data may remain unread
  public static void drainStream(HttpURLConnection connection, long expectedLength)
  {
    if ((SDK_VERSION != 19) && (SDK_VERSION != 20)) {
      return;
    }
    try
    {
      InputStream in = connection.getInputStream();
      // With unknown length (-1) one byte is read to test for leftover data, and that byte is
      // consumed; a known length qualifies only above 2048 bytes.
      if (expectedLength == -1L ? in.read() != -1 : expectedLength > CHUNK_THRESHOLD)
      {
        String streamClassName = in.getClass().getName();
        if ((streamClassName.equals("com.android.okhttp.internal.http.HttpTransport$ChunkedInputStream")) || (streamClassName.equals("com.android.okhttp.internal.http.HttpTransport$FixedLengthInputStream")))
        {
          // getDeclaredMethod on the direct superclass also finds non-public methods, and
          // setAccessible lets it be invoked.
          Method method = in.getClass().getSuperclass().getDeclaredMethod("unexpectedEndOfInput", new Class[0]);
          method.setAccessible(true);
          method.invoke(in, new Object[0]);
        }
      }
      return;
    }
    catch (IOException ignored)
    {
      return;
    }
    catch (Exception ignored) {}
  }
}
