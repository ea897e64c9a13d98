/*
 * Base for business controllers that observe two-party video calls. Constructing one takes the
 * context, runtime and numeric account from the global application. It wires the video channel
 * singleton to that runtime and to a callback bound to this controller, then initializes the
 * shared SDK and registers the controller as an observer. release undoes this once and clears the
 * stored context and account; the initialized flag makes further release calls do nothing.
 */
package com.tencent.qav.bussiness;

import android.app.ActivityManager;
import android.content.Context;

import com.tencent.common.app.AppInterface;
import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.qav.QavSDK;
import com.tencent.qav.channel.VideoChannelImpl;
import com.tencent.qav.controller.c2c.QavC2CObserver;
import com.tencent.qav.log.AVLog;
import com.tencent.qav.log.AVLogImpl;

import unnamed.BussinessVideoChannelSupportCallback;

public abstract class BaseBussinessCtrl
  extends QavC2CObserver
{
  private static final String TAG = "BaseBussinessCtrl";
  protected long accountUin;
  protected AppInterface appInterface;
  public Context context;
  private volatile boolean initialized;
  
  public BaseBussinessCtrl()
  {
    // On a new instance the flag is always false, so every constructor call initializes the SDK.
    if (!this.initialized)
    {
      initSdk();
      this.initialized = true;
    }
  }
  
  private String getCurProcessName(Context context)
  {
    String processName = null;
    int myPid = android.os.Process.myPid();
    // "activity" is the ActivityManager service name; if the lookup yields null, the method logs
    // and returns null, as it also does when no process matches the pid.
    ActivityManager activityManager = (ActivityManager)context.getSystemService("activity");
    if (activityManager != null)
    {
      // the last matching entry wins
      for (ActivityManager.RunningAppProcessInfo info : activityManager.getRunningAppProcesses())
      {
        if (info.pid == myPid) {
          processName = info.processName;
        }
      }
    }
    AVLog.d(TAG, String.format("getCurProcessName processName=%s", processName));
    return processName;
  }
  
  private void initSdk()
  {
    this.context = BaseApplicationImpl.application.getApplicationContext();
    // The cast requires the global runtime to be an AppInterface; otherwise a ClassCastException
    // ends construction.
    this.appInterface = ((AppInterface)BaseApplicationImpl.application.getRuntime());
    this.accountUin = this.appInterface.getLongAccountUin();
    AVLog.setAVLogImpl(new AVLogImpl());
    VideoChannelImpl videoChannel = VideoChannelImpl.getInstance();
    videoChannel.setAppInterface(this.appInterface);
    videoChannel.setVideoChannelSupportCallback(new BussinessVideoChannelSupportCallback(this));
    QavSDK qavSDK = QavSDK.getInstance();
    qavSDK.initSDK(this.context, this.accountUin, videoChannel);
    // Registration comes after initSDK, and teardownSdk reverses the order: it removes the
    // observer before uninitializing.
    qavSDK.addObserver(this);
  }
  
  private void teardownSdk()
  {
    QavSDK qavSDK = QavSDK.getInstance();
    qavSDK.removeObserver(this);
    qavSDK.unInitSDK();
    this.context = null;
    this.accountUin = 0L;
  }
  
  public void release()
  {
    if (this.initialized)
    {
      teardownSdk();
      this.initialized = false;
    }
  }
}
