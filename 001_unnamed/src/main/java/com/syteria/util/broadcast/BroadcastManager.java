/*
 * A process-wide singleton that sends broadcasts through the BaseApplication context and records
 * which shared albums have listening screens. It also runs the process-exit handshake. A broadcast
 * asked for before any context exists is queued with its receiver permission, and flushPending
 * sends it later. For exit, registerExitListener attaches exitReceiver for the exit action, and
 * sendExitBroadcast adds a minute-based token and the target process list. The static checkToken
 * and checkInList let code holding a manager verify the token and whether this process is named.
 */
package com.syteria.util.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.Time;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.qphone.base.util.BaseApplication;
import com.tencent.qphone.base.util.MD5;

import java.util.ArrayList;
import java.util.HashSet;

import mqq.app.MobileQQ;

import unnamed.ProcessExitReceiver;

public class BroadcastManager
{
  /** Told when another process of the app asks this one to exit. */
  public interface OnExitProcessListener
  {
    void onExitProcess();
  }

  /**
   * A receiver registered with this permission only gets broadcasts from senders holding it, and
   * an exit broadcast sent here only reaches receivers holding it.
   */
  private static final String CALL_MENU_PERMISSION = "com.tencent.permission.callmenu";
  private static final String ACTION_PROCESS_EXIT = "com.tencent.process.exit";
  /**
   * volatile, so a thread that sees a non-null instance sees it fully built, which the
   * double-checked locking in getInstance relies on.
   */
  private static volatile BroadcastManager instance = null;
  private static Object INSTANCE_LOCK = new Object();
  private Context context;
  private String processName;
  private OnExitProcessListener exitListener;
  private BroadcastReceiver exitReceiver;
  /** The shared albums (ids) whose update notices the open screens listen for. */
  private final HashSet<String> subscribedAlbums = new HashSet<String>();
  /** Broadcasts asked for before the manager had a context, with their receiver permissions. */
  private final ArrayList<Intent> pendingIntents = new ArrayList<Intent>();
  /**
   * Kept in step with pendingIntents: both are appended and cleared together under its lock, so
   * index i of each belongs to one broadcast. A null entry means no receiver permission.
   */
  private final ArrayList<String> pendingPermissions = new ArrayList<String>();

  /**
   * Static accessors that give code holding a manager its private exit listener, token check and
   * process-list check.
   */
  public static OnExitProcessListener getExitListener(BroadcastManager manager)
  {
    return manager.exitListener;
  }

  public static boolean checkToken(BroadcastManager manager, String token, ArrayList exceptList)
  {
    return manager.isValidToken(token, exceptList);
  }

  public static boolean checkInList(BroadcastManager manager, ArrayList exceptList)
  {
    return manager.isInList(exceptList);
  }

  private BroadcastManager()
  {
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
    this.exitReceiver = new ProcessExitReceiver(this);
    // May be null if the application is not up yet; init() and flushPending() fill it in later.
    this.context = BaseApplication.getContext();
  }

  public static BroadcastManager getInstance()
  {
    if (instance == null)
      synchronized (INSTANCE_LOCK)
      {
        if (instance == null)
        {
          BroadcastManager manager = new BroadcastManager();
          instance = manager;
        }
      }
    return instance;
  }

  /** Binds the manager to the application context when it was built before one existed. */
  public void init()
  {
    if (this.context == null)
      this.context = BaseApplication.getContext();
  }

  /** A screen of the shared album starts listening for the album's update notices. */
  public void subscribe(String albumId)
  {
    // Empty or null ids are ignored, and every access to the set goes through the set's own lock.
    if (!TextUtils.isEmpty(albumId))
      synchronized (this.subscribedAlbums)
      {
        this.subscribedAlbums.add(albumId);
      }
  }

  /** The album's update notices are no longer listened for. */
  public void removeBroadcast(String albumId)
  {
    if (!TextUtils.isEmpty(albumId))
      synchronized (this.subscribedAlbums)
      {
        this.subscribedAlbums.remove(albumId);
      }
  }

  /**
   * Null or empty ids are never added, so they report false.
   */
  public boolean isSubscribed(String albumId)
  {
    synchronized (this.subscribedAlbums)
    {
      return this.subscribedAlbums.contains(albumId);
    }
  }

  public void sendSyncNoPhotoSettingBroadcast()
  {
    sendBroadcastWithExtras("com.tencent.qq.syncNoPhotoSetting", null, new Bundle());
  }

  public void sendVideoPlaySettingBroadcast()
  {
    sendBroadcastWithExtras("com.tencent.qq.VideoPlaySetting", null, new Bundle());
  }

  public void sendCleanUnreadCountBroadcast(int feedType)
  {
    Bundle extra = new Bundle();
    extra.putInt("clean_unread_feed_type", feedType);
    sendBroadcastWithExtras("com.tencent.qzone.cleanunreadcount", null, extra);
  }

  public void sendLaunchCompletedBroadcast()
  {
    Bundle extra = new Bundle();
    extra.putString("plugin_name", "好友动态");
    sendBroadcastWithExtras("action_launch_completed", null, extra);
  }

  /**
   * Only receivers holding the head-response permission get the request.
   */
  public void sendGetHeadRequest(ArrayList<String> uinList)
  {
    Bundle extra = new Bundle();
    extra.putStringArrayList("uinList", uinList);
    sendBroadcastWithExtras("com.tencent.qqhead.getheadreq", "com.tencent.qqhead.permission.getheadresp", extra);
  }

  /** Action of the broadcast telling the album screens that an album was renamed. */
  public static final String ACTION_ALBUM_NAME_CHANGED = "com.syteria.album.action.NAME_CHANGED";

  /** An album got a new name: the screens showing it are told its id and the name. */
  public void notifyAlbumNameChanged(String albumId, String albumName)
  {
    Bundle extra = new Bundle();
    extra.putString("albumId", albumId);
    extra.putString("albumName", albumName);
    sendBroadcastWithExtras(ACTION_ALBUM_NAME_CHANGED, null, extra);
  }

  public void sendBroadcast(String action)
  {
    sendBroadcastWithExtras(action, null, null);
  }

  /**
   * With a context, the intent is sent at once, limited to receivers holding receiverPerm when
   * that is non-null. Without a context it is queued for flushPending. An empty or null action is
   * neither sent nor queued.
   */
  public void sendBroadcastWithExtras(String action, String receiverPerm, Bundle extra)
  {
    if ((!TextUtils.isEmpty(action)) && (this.context != null))
    {
      Intent intent = new Intent();
      intent.setAction(action);
      if (extra != null)
        intent.putExtras(extra);
      this.context.sendBroadcast(intent, receiverPerm);
    }
    else if (!TextUtils.isEmpty(action))
    {
      Intent intent = new Intent();
      intent.setAction(action);
      if (extra != null)
        intent.putExtras(extra);
      synchronized (this.pendingIntents)
      {
        this.pendingIntents.add(intent);
        this.pendingPermissions.add(receiverPerm);
      }
    }
  }

  /**
   * Sends the broadcasts that were asked for while the manager had no context yet, in their
   * order, once the application context is there; they stay pending while it is not.
   */
  public void flushPending()
  {
    init();
    if (this.context == null)
      return;
    ArrayList<Intent> intents;
    ArrayList<String> permissions;
    synchronized (this.pendingIntents)
    {
      // Copies and clears under the lock, then sends outside it. Broadcasts queued meanwhile wait
      // for the next flush, and sendBroadcast never runs while the lock is held.
      intents = new ArrayList<Intent>(this.pendingIntents);
      permissions = new ArrayList<String>(this.pendingPermissions);
      this.pendingIntents.clear();
      this.pendingPermissions.clear();
    }
    for (int i = 0; i < intents.size(); i++)
      this.context.sendBroadcast(intents.get(i), permissions.get(i));
  }

  /**
   * The listener and process name are stored even without a context, but then the receiver is not
   * registered, and nothing here registers it later.
   */
  public void registerExitListener(String processName, OnExitProcessListener exitListener)
  {
    this.exitListener = exitListener;
    this.processName = processName;
    IntentFilter filter = new IntentFilter();
    filter.addAction("com.tencent.process.exit");
    init();
    if (this.context != null)
      this.context.registerReceiver(this.exitReceiver, filter, CALL_MENU_PERMISSION, null);
  }

  public void setOnExitProcessListener(String processName, OnExitProcessListener exitListener)
  {
    registerExitListener(processName, exitListener);
  }

  /**
   * Asks processes of the app to exit: the process-exit broadcast, with the token that
   * receivers check and the processes that should exit ("procNameList"; null or empty: all).
   */
  public void sendExitBroadcast(ArrayList<String> exceptList)
  {
    Bundle extra = new Bundle();
    extra.putString("verify", buildExitToken(exceptList, false));
    extra.putStringArrayList("procNameList", exceptList);
    sendBroadcastWithExtras(ACTION_PROCESS_EXIT, CALL_MENU_PERMISSION, extra);
  }

  /**
   * Expects a context and a receiver registered by registerExitListener; the framework's exception
   * is not caught here.
   */
  public void unregisterExitListener()
  {
    this.context.unregisterReceiver(this.exitReceiver);
    this.exitListener = null;
  }

  public void release()
  {
    unregisterExitListener();
  }

  // Token is derived from the current time down to the minute, so it changes every minute
  private String buildExitToken(ArrayList<String> exceptList, boolean isLastMinute)
  {
    Time time = new Time();
    // The previous minute's token lets a token made just before a minute boundary still pass.
    if (isLastMinute)
      time.set(System.currentTimeMillis() - 60000L);
    else
      time.setToNow();
    // Fields are appended with no padding or separators, and month is shifted from Time's 0-based
    // count. The list's toString, or "null", is added, so sender and checker need equal lists in
    // the same order. The result is MD5 of MD5(s) followed by s.
    StringBuilder sb = new StringBuilder();
    sb.append("com.tencent.process.exit");
    sb.append(time.year).append(time.month + 1).append(time.monthDay);
    sb.append(time.hour);
    sb.append(time.minute);
    sb.append(exceptList == null ? "null" : exceptList.toString());
    return MD5.toMD5(MD5.toMD5(sb.toString()) + sb.toString());
  }

  private boolean isValidToken(String token, ArrayList<String> exceptList)
  {
    // Accepts only a non-empty token equal to this minute's or the previous minute's value for the
    // same list.
    return (token != null) && (token.length() != 0) && ((token.equals(buildExitToken(exceptList, false))) || (token.equals(buildExitToken(exceptList, true))));
  }

  /**
   * A null or empty list targets every process; otherwise this process must have named itself
   * through registerExitListener and be in the list.
   */
  private boolean isInList(ArrayList<String> exceptList)
  {
    if ((exceptList == null) || (exceptList.size() == 0))
      return true;
    if (this.processName == null)
      return false;
    return exceptList.contains(this.processName);
  }

/**
 * Request codes, action names and extra keys; several actions and keys equal literals used by the
 * send methods above, and the codes are not used in this class.
 */
public abstract interface Constants
{
  public static final int EXIT_PICTURE_CODE = 4;
  public static final String ACTION_EXIT_PICTURE = "com.tencent.qzone.intent.action.EXIT_PICTURE";
  public static final int CLEAN_UNREAD_CODE = 0;
  public static final String ACTION_CLEAN_UNREAD_COUNT = "com.tencent.qzone.cleanunreadcount";
  public static final int LAUNCH_COMPLETED_CODE = 1;
  public static final String ACTION_LAUNCH_COMPLETED = "action_launch_completed";
  public static final int GET_HEAD_CODE = 2;
  public static final String ACTION_GET_HEAD_REQ = "com.tencent.qqhead.getheadreq";
  public static final String ACTION_GET_HEAD_RESP = "com.tencent.qqhead.getheadresp";
  public static final String EXTRA_CLEAN_UNREAD_FEED_TYPE = "clean_unread_feed_type";
  public static final String EXTRA_PLUGIN_NAME = "plugin_name";
  public static final String EXTRA_UIN_LIST = "uinList";
  public static final String EXTRA_HEAD_PATH_LIST = "headPathList";
}
}
