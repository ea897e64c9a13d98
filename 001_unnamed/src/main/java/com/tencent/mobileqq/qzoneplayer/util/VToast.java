/*
 * Shows toasts from any thread: each overload builds a task with the context held by the
 * PlayerConfig singleton and hands it to runOnMainThread, which runs it on the main looper's
 * thread.
 */
package com.tencent.mobileqq.qzoneplayer.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.mobileqq.qzoneplayer.PlayerConfig;

import mqq.app.MobileQQ;

import unnamed.ShowToastTask;
import unnamed.CenteredToastTask;
import unnamed.ToastResourceTask;

public class VToast
{
  public VToast()
  {
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      System.out.print(MobileQQ.class);
    }
  }
  
  private static void runOnMainThread(Runnable paramRunnable)
  {
    Looper localLooper = Looper.getMainLooper();
    Handler localHandler = new Handler(localLooper);
    // Off the main thread the task is posted and runs later; on it the task runs at once, before
    // showToast returns.
    if (localLooper.getThread() != Thread.currentThread())
    {
      localHandler.post(paramRunnable);
      return;
    }
    paramRunnable.run();
  }
  
  public static void showToast(String paramString)
  {
    Context localContext = PlayerConfig.getInstance().getContext();
    // This overload fixes the duration at Toast.LENGTH_SHORT, while the CharSequence overload lets
    // the caller choose it.
    runOnMainThread(new CenteredToastTask(localContext, paramString, android.widget.Toast.LENGTH_SHORT));
  }
  
  public static void showToast(CharSequence paramCharSequence, int paramInt)
  {
    Context localContext = PlayerConfig.getInstance().getContext();
    runOnMainThread(new CenteredToastTask(localContext, paramCharSequence, paramInt));
  }
  
  public static void showToast(int paramInt)
  {
    Context localContext = PlayerConfig.getInstance().getContext();
    runOnMainThread(new ToastResourceTask(localContext, paramInt));
  }
}
