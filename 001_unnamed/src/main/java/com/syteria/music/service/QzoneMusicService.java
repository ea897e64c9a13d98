/*
 * Serves the music side of a remote service. Requests arrive in handleRequest, which handles
 * listener registration itself and passes every other command to a dispatcher loaded with
 * MusicServiceHandler's annotated methods. Client listeners are kept in a RemoteCallbackList, and
 * registering also adds musicListener, built around this service, to the music service.
 * notifyListeners broadcasts a RecvMsg to every registered listener and is reached through the
 * static dispatchToListeners. onDestroy kills the list, destroys the dispatcher and removes
 * musicListener.
 */
package com.syteria.music.service;

import android.os.RemoteCallbackList;
import android.os.RemoteException;

import com.syteria.music.IQusicListener;
import com.syteria.music.QQMusicManager;
import com.syteria.preview.service.ServiceCmdDispatcher;
import com.syteria.preview.service.base.AbstractBaseService;
import com.syteria.util.QZLog;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

import cooperation.qzone.music.QzoneMusicConst;
import cooperation.qzone.remote.IActionListener;
import cooperation.qzone.remote.RecvMsg;
import cooperation.qzone.remote.SendMsg;

import java.util.concurrent.atomic.AtomicInteger;

import unnamed.RemoteActionHandler;
import unnamed.RemoteStateListener;

public class QzoneMusicService extends AbstractBaseService
  implements QzoneMusicConst
{
  /**
   * Null after onDestroy; handleRequest checks for that before dispatching.
   */
  private ServiceCmdDispatcher cmdDispatcher = new ServiceCmdDispatcher();
  /**
   * Created on first registration, so it is null until a listener registers and null again after
   * onDestroy.
   */
  private RemoteCallbackList<IActionListener> listenerList;
  protected IQusicListener musicListener = new RemoteStateListener(this);
  /**
   * Shared counter for request ids, starting at 1 and handed out through getRequestIdGen;
   * AtomicInteger keeps increments correct across threads.
   */
  private AtomicInteger requestIdGen = new AtomicInteger(1);
  private MusicServiceHandler serviceHandler;

  // accessors used by the helper classes in the unnamed package
  public static String getTag()
  {
    return TAG;
  }

  public static AtomicInteger getRequestIdGen(QzoneMusicService service)
  {
    return service.requestIdGen;
  }

  public static boolean dispatchToListeners(QzoneMusicService service, RecvMsg msg)
  {
    return service.notifyListeners(msg);
  }

  public static String getServiceTag()
  {
    return TAG;
  }

  @Override
  public void onCreateService()
  {
    CrowdLogCat.getInstance().trace(this, "xuHq0qG73HXshJSU+og9CH8Sx1YgYlFZLmFPdJ2pUyj3mtVyhhPbSRgcOkD0XhgvwbfLgcV9M7g4f0YBjz/QnZ4rwPz+MVS9", 0);
    this.serviceHandler = new MusicServiceHandler();
    // Must run before handleRequest dispatches commands, because it fills the dispatcher from the
    // handler's annotated methods.
    this.cmdDispatcher.loadMethods(this.serviceHandler, MusicServiceHandler.class);
  }

  @Override
  public void handleRequest(SendMsg sendMsg)
  {
    CrowdLogCat.getInstance().trace(this, "xuHq0qG73HXshJSU+og9CH8Sx1YgYlFZLmFPdJ2pUyj3mtVyhhPbSRgcOkD0Xhgvtv0/4w80GKtivIzUlgP3Rt/6Xyz7OMkJ", 0);
    String cmd = sendMsg.getServiceCmd();
    // Registration commands are served here and never reach the dispatcher; a RemoteException is
    // logged and the request ends.
    if ("cmd.registerListener".equals(cmd))
      try
      {
        registerListener(sendMsg.actionListener);
        return;
      }
      catch (RemoteException e)
      {
        e.printStackTrace();
        QZLog.logException(e);
        return;
      }
    if ("cmd.unregisterListener".equals(cmd))
      try
      {
        unregisterListener(sendMsg.actionListener);
        return;
      }
      catch (RemoteException e)
      {
        e.printStackTrace();
        QZLog.logException(e);
        return;
      }
    RemoteActionHandler actionHandler = null;
    // A RemoteActionHandler is made only when the sender wants a callback; otherwise dispatchCmd
    // receives null.
    if (sendMsg.isNeedCallback())
      actionHandler = new RemoteActionHandler(this, sendMsg);
    ServiceCmdDispatcher dispatcher = this.cmdDispatcher;
    if (dispatcher != null)
      this.cmdDispatcher.dispatchCmd(cmd, sendMsg, actionHandler);
  }

  public void registerListener(IActionListener listener)
    throws RemoteException
  {
    CrowdLogCat.getInstance().trace(this, "xuHq0qG73HXshJSU+og9CH8Sx1YgYlFZLmFPdJ2pUyj3mtVyhhPbSRgcOkD0XhgvcHYO2wjz8v/4bqEu9XSzqHl9QKq+vnj1+G6hLvV0s6ieK8D8/jFUvQ==", 0);
    QZLog.debug(TAG, "AIDL : registerListener");
    if (listener == null)
      return;
    if (this.listenerList == null)
    {
      synchronized (this)
      {
        // The list is checked again inside the lock, so two threads registering at once create
        // only one list.
        if (this.listenerList == null)
          this.listenerList = new RemoteCallbackList<IActionListener>();
      }
    }
    this.listenerList.register(listener);
    // musicListener is added to the music service on each registration and removed only in
    // onDestroy, not on unregister.
    QQMusicManager.getInstance().getMusicService().addListener(this.musicListener);
  }

  public void unregisterListener(IActionListener listener)
    throws RemoteException
  {
    CrowdLogCat.getInstance().trace(this, "xuHq0qG73HXshJSU+og9CH8Sx1YgYlFZLmFPdJ2pUyj3mtVyhhPbSRgcOkD0Xhgv5Mvt/aQQfH44R7/EpoP6A7Of58iPqO3RfYtA3Wzr1wOyN1xAgqL+og==", 0);
    QZLog.debug(TAG, "AIDL : unRegisterListener");
    // An unregister that arrives before any registration finds no list and is ignored.
    if ((listener == null) || (this.listenerList == null))
      return;
    this.listenerList.unregister(listener);
  }

  /**
   * synchronized because a RemoteCallbackList allows only one open broadcast at a time, and
   * calling beginBroadcast while another is open throws.
   */
  private synchronized boolean notifyListeners(RecvMsg msg)
  {
    boolean delivered = false;
    CrowdLogCat.getInstance().trace(this, "xuHq0qG73HXshJSU+og9CH8Sx1YgYlFZLmFPdJ2pUyj3mtVyhhPbSRgcOkD0Xhgvu7IPkrKMYomtM8AH0DbVRsgboN6Dd2Wx", 0);
    if (this.listenerList == null)
      return false;
    try
    {
      // beginBroadcast returns the number of live listeners and fixes that set for
      // getBroadcastItem until finishBroadcast.
      int i = this.listenerList.beginBroadcast();
      delivered = false;
      try
      {
        // An exception from one listener is logged, and the loop goes on to the listeners after
        // it.
        for (int j = 0; j < i; j++)
        {
          try
          {
            this.listenerList.getBroadcastItem(j).onRecvFromMsg(msg);
            QZLog.debug(TAG, "notifyCallback " + msg.getServiceCmd());
            // This turns true at the first listener that takes the message without throwing. With
            // three listeners where only the second throws, the result is still true.
            delivered = true;
          }
          catch (RemoteException e)
          {
            QZLog.e(TAG, "ActionHandler onRecvFromMsg", e);
          }
          catch (Exception e)
          {
            QZLog.e(TAG, "notifyCallback ", e);
          }
        }
      }
      finally
      {
        // the broadcast must end even when a listener call fails
        this.listenerList.finishBroadcast();
      }
    }
    catch (Exception e)
    {
      QZLog.e(TAG, "notifyCallback ", e);
    }
    // False when no list exists, no listener is registered, or every listener threw.
    return delivered;
  }

  @Override
  public void onDestroy()
  {
    CrowdLogCat.getInstance().trace(this, "xuHq0qG73HXshJSU+og9CH8Sx1YgYlFZLmFPdJ2pUyj3mtVyhhPbSRgcOkD0Xhgv7MYlSD4mcMWDHjyLG/NP+w==", 0);
    QZLog.debug(TAG, "onDestroy");
    if (this.listenerList != null)
    {
      // kill unregisters every listener and makes the list refuse later registrations; setting the
      // field to null makes notifyListeners return false afterwards.
      this.listenerList.kill();
      this.listenerList = null;
    }
    if (this.cmdDispatcher != null)
    {
      this.cmdDispatcher.destroy();
      this.cmdDispatcher = null;
    }
    // Undoes the addListener calls made by registerListener.
    QQMusicManager.getInstance().getMusicService().removeListener(this.musicListener);
    this.serviceHandler = null;
  }
}
