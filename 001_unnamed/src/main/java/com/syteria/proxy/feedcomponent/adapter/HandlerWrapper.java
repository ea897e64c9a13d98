/*
 * Builds handlers on a given looper for the feed component through the app's BaseHandler, with or
 * without a callback.
 */
package com.syteria.proxy.feedcomponent.adapter;

import android.os.Handler;
import android.os.Looper;

import com.syteria.common.business.thread.BaseHandler;
import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

public class HandlerWrapper extends BaseHandler
{
  public HandlerWrapper(Looper paramLooper)
  {
    super(paramLooper);
    // Keeps a class reference for the Dalvik verification hack.
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  /**
   * Unlike the one-argument constructor, this one skips the class-loading check.
   */
  public HandlerWrapper(Looper paramLooper, Handler.Callback paramCallback)
  {
    super(paramLooper, paramCallback);
  }
}
