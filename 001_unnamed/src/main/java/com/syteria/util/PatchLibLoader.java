/*
 * Decides at startup whether a downloaded class patch goes into the app's class loader, and keeps
 * the state that decision rests on in the QZ_setting preferences: the last crash count, the patch
 * length and an enable flag. loadPatch finds a file through findPatchFile, checks a remote switch
 * and that the file exists, lets checkCrashCount adjust the enable flag, then calls
 * SystemClassLoaderInjector. Whatever the outcome, it posts a PatchLoadedTask or a
 * PatchNotLoadedTask on the Normal_HandlerThread so later work can react to it.
 */
package com.syteria.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.syteria.common.business.thread.QzoneHandlerThreadFactory;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.statistic.AccManager;
import com.tencent.common.app.BaseApplicationImpl;

import common.config.service.QzoneConfig;

import cooperation.qzone.LocalMultiProcConfig;
import cooperation.qzone.QUA;

import java.io.File;

import mqq.app.MobileQQ;

import unnamed.PatchLoadedTask;
import unnamed.PatchNotLoadedTask;

public class PatchLibLoader
{
  public static final String ACC_TAG = "qz_patch";
  public static final String CLASS_NAME = PatchLibLoader.class.getName();
  private static final String LAST_CRASH_COUNT_KEY = "last_crash_count";
  public static final String LOG_TAG = "patch";
  public static final String PATCH_DIR = "patchs";
  public static final String PATCH_ENABLE_KEY = "patch_enable";
  public static final String PATCH_JAR_NAME = "patch.jar";
  private static final String PATCH_JAR_PATH = "libs/patch.jar";
  public static final String PATCH_LENGTH_KEY = "p_len";
  public static final long TIMEOUT_MS = 120000L;
  private static String cachedPatchPath;
  private static final Handler mainHandler = new Handler(BaseApplicationImpl.getContext().getMainLooper());

  public PatchLibLoader()
  {
    if (NotDoVerifyClasses.sForceLoadMobileQQ) MobileQQ.class.getName(); 
  }

  /**
   * Returns true only when injection finished without an exception; each early exit posts the
   * not-loaded task before returning false.
   */
  public static boolean loadPatch(Context paramContext, ClassLoader paramClassLoader)
  {
    boolean loaded = false;
    Log.d("patch", "classloader is " + paramClassLoader);
    logDebug("classloader is " + paramClassLoader);
    Class localClass = paramClassLoader.getClass();
    logDebug("classloader class is " + String.valueOf(localClass));
    String str = findPatchFile();
    logDebug("加载补丁包" + str);
    if (TextUtils.isEmpty(str))
    {
      postLoadTask(false);
    }
    else if (QzoneConfig.getInstance().getConfig("QZoneSetting", "isPatchEnable", 1) == 0)
    {
      postLoadTask(false);
    }
    else
    {
      File localFile = new File(str);
      if (!localFile.exists())
      {
        postLoadTask(false);
      }
      else
      {
        // Must run before isPatchEnabled, since it can flip the enable flag for this very start.
        checkCrashCount();
        if (isPatchEnabled())
        {
          try
          {
            // Passes the patch path with the class name from getAntiLazyLoadClass; any exception
            // from here on is reported and treated as a failed load.
            SystemClassLoaderInjector.inject(paramContext, paramClassLoader, str, getAntiLazyLoadClass(), true);
            QZLog.i("patch", 1, "loaded patch file = " + str);
            QZLog.i("patch", 1, "classloader is " + paramClassLoader);
            // The success report fires only when the file length differs from the stored one, so a
            // given patch is reported once rather than on every start.
            if (updatePatchLength(localFile))
              AccManager.report("qz_patch", 2, "load succesed", 1);
            postLoadTask(true);
            loaded = true;
          }
          catch (Exception localException)
          {
            QZLog.e(CLASS_NAME, "Load patch dex failed", localException);
            AccManager.report("qz_patch", 3, "load failed: " + localException.getMessage(), 1);
            postLoadTask(false);
          }
        }
        else
        {
          postLoadTask(false);
        }
      }
    }
    return loaded;
  }

  // Looks for a downloaded patch whose length matches the recorded one.
  public static String findPatchFile()
  {
    // Only a found path is cached; when nothing matches, the directory is scanned again on the
    // next call.
    if (cachedPatchPath == null)
    {
      File localFile1 = BaseApplicationImpl.getContext().getDir("patchs", 0);
      if (localFile1.exists())
      {
        // The expected length is read under a key built from the client build string; with nothing
        // recorded it is 0, which only an empty file would match.
        long l = LocalMultiProcConfig.getLong(QUA.getQUA() + "p_len", 0L);
        File[] files = localFile1.listFiles();
        int i = files.length;
        // The loop does not stop at a match, so if several files have the expected length the last
        // one listed wins.
        for (int j = 0; j < i; j++)
        {
          File localFile3 = files[j];
          if ((!localFile3.isDirectory()) && (localFile3.length() == l))
          {
            cachedPatchPath = localFile3.getAbsolutePath();
            if (QZLog.isColorLevel())
            {
              QZLog.i(CLASS_NAME, 2, "load downloaded patch = " + cachedPatchPath);
            }
          }
        }
      }
    }
    return cachedPatchPath;
  }

  public static String getAntiLazyLoadClass()
  {
    return "com.syteria.patch.AntiLazyLoad";
  }

  public static void setLastCrashCount(int paramInt)
  {
    // commit writes synchronously, so the count is stored before the next start reads it.
    BaseApplicationImpl.getContext().getSharedPreferences("QZ_setting", Context.MODE_PRIVATE).edit().putInt("last_crash_count", paramInt).commit();
  }

  public static int getLastCrashCount()
  {
    return BaseApplicationImpl.getContext().getSharedPreferences("QZ_setting", Context.MODE_PRIVATE).getInt("last_crash_count", 0);
  }

  public static void setPatchLength(long paramLong)
  {
    BaseApplicationImpl.getContext().getSharedPreferences("QZ_setting", Context.MODE_PRIVATE).edit().putLong("p_len", paramLong).commit();
  }

  public static long getPatchLength()
  {
    return BaseApplicationImpl.getContext().getSharedPreferences("QZ_setting", Context.MODE_PRIVATE).getLong("p_len", 0L);
  }

  public static boolean updatePatchLength(File patchFile)
  {
    long l = patchFile.length();
    boolean changed;
    // Example: a stored 0 and a 52,000-byte file give true and store 52,000; a second call with
    // the same file gives false.
    if (l != getPatchLength())
    {
      setPatchLength(l);
      changed = true;
    }
    else
    {
      changed = false;
    }
    return changed;
  }

  public static boolean isPatchEnabled()
  {
    return BaseApplicationImpl.getContext().getSharedPreferences("QZ_setting", Context.MODE_PRIVATE).getBoolean("patch_enable", true);
  }

  public static void setPatchEnabled(boolean paramBoolean)
  {
    BaseApplicationImpl.getContext().getSharedPreferences("QZ_setting", Context.MODE_PRIVATE).edit().putBoolean("patch_enable", paramBoolean).commit();
  }

  // Disables the patch at the second crash in a row and enables it again at the third.
  public static void checkCrashCount()
  {
    // Mode 4 is Context.MODE_MULTI_PROCESS, so this read can see counts written by other
    // processes.
    SharedPreferences localSharedPreferences = BaseApplicationImpl.getApplication().getSharedPreferences("CrashControl_" + BaseApplicationImpl.processName, 4);
    int i = localSharedPreferences.getInt("crashcount", 0);
    logDebug("crash次数统计为" + i);
    if (i == 2)
    {
      if (QZLog.isColorLevel())
        QZLog.i(CLASS_NAME, 2, "crash count 1->2, disable patch.");
      setPatchEnabled(false);
    }
    else if (i == 3)
    {
      if (QZLog.isColorLevel())
        QZLog.i(CLASS_NAME, 2, "crash count 2->3, it's no patch reason!");
      setPatchEnabled(true);
    }
    else if ((i == 0) && (getLastCrashCount() == 2) && (QZLog.isColorLevel()))
    {
      QZLog.i(CLASS_NAME, 2, "crash count 2->0, it's patch reason!");
    }
    // Stored on every call so the next start can compare against this count.
    setLastCrashCount(i);
  }

  public static void logDebug(String paramString)
  {
    if (QZLog.isColorLevel())
      QZLog.i("patch", 2, paramString);
  }

  private static void postLoadTask(boolean paramBoolean)
  {
    if (paramBoolean)
      QzoneHandlerThreadFactory.getHandlerThread("Normal_HandlerThread").post(new PatchLoadedTask());
    else
      QzoneHandlerThreadFactory.getHandlerThread("Normal_HandlerThread").post(new PatchNotLoadedTask());
  }
}
