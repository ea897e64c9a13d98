/*
 * Wraps a pointer to a native object that is passed in at construction and kept in mNativePtr.
 * retain and release are synchronized native calls, finalize is native, and getNativePtr reads the
 * pointer under the same instance lock that those synchronized calls hold.
 */
package com.tencent.qqvideo.proxy.pi;

import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

public class IRefObject
{
  private long mNativePtr;

  public IRefObject(long nativePtr)
  {
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
    {
      MobileQQ.class.getName();
    }
    this.mNativePtr = nativePtr;
  }

  private static native void freeNativePtr(long paramLong);

  private synchronized long getNativePtr()
  {
    long l = this.mNativePtr;
    return l;
  }

  @Override
  public native void finalize();

  public synchronized native void release();

  public synchronized native void retain();
}
