/*
 * Answers connectivity questions from the Android ConnectivityManager and TelephonyManager and
 * relays connectivity changes to registered listeners. getInstance lazily creates a shared
 * instance, whose constructor registers a receiver for connectivity changes and runs a first
 * check. isNetworkConnected is the only path that updates the static networkType, which
 * getCurrentNetworkType and getApnName read without querying again. The operator name and the
 * non-wifi APN are worked out once and cached on the instance, and the listener list is guarded by
 * its own lock while notifications run over a copied snapshot.
 */
package com.syteria.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.webkit.URLUtil;

import com.syteria.util.QZLog;
import com.tencent.mobileqq.utils.NetworkUtil;
import com.tencent.qphone.base.util.BaseApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ConnectivityChangeReceiver;

public class NetworkState
{
  public static final String EMPTY_INDEX_MARK = "[0]";
  /**
   * These are the values updateNetworkType stores in networkType; getNetworkType returns a
   * different scale.
   */
  public static final int TYPE_UNKNOWN = 0;
  public static final int TYPE_WIFI = 1;
  public static final int TYPE_3G = 2;
  public static final int TYPE_2G = 3;
  private static final String TAG = NetworkState.class.getName();

  /**
   * Maps a mobile network's extra info to group codes for getNetworkType; the key match is exact
   * and case-sensitive, and a missing name counts as 5 there.
   */
  private static Map apnTypes = new HashMap();
  /**
   * Below this API level getApnNode reads the preferred APN row from the telephony provider; at or
   * above it, getApnNode uses the active NetworkInfo.
   */
  private int apiLevelLimit = 17;
  /**
   * Filled by the first non-wifi getApnName call and then kept for the life of the instance.
   */
  private String cachedApn = null;
  /**
   * Recomputed only while empty; "unknown" is not empty, so a failed lookup is cached too.
   */
  private String cachedOperator = null;

  private static Uri preferApnUri = Uri.parse("content://telephony/carriers/preferapn");
  private static volatile NetworkState instance = null;
  private static Object instanceLock = new Object();

  /**
   * Static, so it is shared by all instances; it holds the last type isNetworkConnected found and
   * keeps it when no network is connected.
   */
  private static int networkType = 0;
  private ConnectivityManager connectivityManager;
  private List listeners = new ArrayList();

  private BroadcastReceiver connectivityReceiver;

  static
  {
    apnTypes.put("unknown", Integer.valueOf(0));
    apnTypes.put("cmnet", Integer.valueOf(1));
    apnTypes.put("cmwap", Integer.valueOf(2));
    apnTypes.put("3gnet", Integer.valueOf(3));
    apnTypes.put("3gwap", Integer.valueOf(4));
    apnTypes.put("uninet", Integer.valueOf(5));
    apnTypes.put("uniwap", Integer.valueOf(6));
    apnTypes.put("wifi", Integer.valueOf(7));
    apnTypes.put("ctwap", Integer.valueOf(8));
    apnTypes.put("ctnet", Integer.valueOf(9));
    apnTypes.put("cmcc", Integer.valueOf(10));
    apnTypes.put("unicom", Integer.valueOf(11));
    apnTypes.put("cmct", Integer.valueOf(12));
  }

  public static void notifyStateListeners(NetworkState state, boolean available)
  {
    state.notifyListeners(available);
  }

  public NetworkState() {
    this.connectivityManager = ((ConnectivityManager)BaseApplication.getContext().getSystemService("connectivity"));

    // The receiver is registered before the first check; the check's result is dropped and serves
    // only to seed networkType.
    registerReceiver2();
    isNetworkConnected(BaseApplication.getContext());
  }

  public static NetworkState getInstance() {
    // Double-checked locking; the volatile field makes the fully built instance visible to threads
    // that skip the lock.
    if (instance == null)
      synchronized (instanceLock) {
        if (instance == null)
          instance = new NetworkState();
      }
    return instance;
  }

  public void registerReceiver2()
  {
    // An existing receiver is reused, so only a call after unregisterReceiver2 creates a new one;
    // registration failures are only printed.
    if (this.connectivityReceiver == null) {
      this.connectivityReceiver = new ConnectivityChangeReceiver(this);
    }
    IntentFilter filter = new IntentFilter(new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
    try {
      BaseApplication.getContext().registerReceiver(this.connectivityReceiver, filter);
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }

  public void unregisterReceiver2()
  {
    if (this.connectivityReceiver != null)
      try {
        BaseApplication.getContext().unregisterReceiver(this.connectivityReceiver);
        // Cleared only when unregistering succeeded, so a failed attempt keeps the receiver for a
        // later retry.
        this.connectivityReceiver = null;
      }
      catch (Exception e) {
        e.printStackTrace();
      }
  }

  public boolean isNetworkConnectedNow()
  {
    return isNetworkConnected(BaseApplication.getContext());
  }

  /**
   * Whether a network is connected now; the form the screens call on getInstance().
   */
  public boolean isNetworkAvailable()
  {
    return isNetworkConnectedNow();
  }

  /**
   * Static form for callers holding a context (a picture viewer, a dialog's activity).
   */
  public static boolean isNetworkAvailable(Context context)
  {
    return isNetworkConnected(context != null ? context : BaseApplication.getContext());
  }

  public boolean isNetworkEnable2()
  {
    // Unlike isNetworkConnected, this checks only the active network and leaves networkType
    // untouched; having no active network gives false without a log line.
    boolean connected = true;

    ConnectivityManager manager = (ConnectivityManager)BaseApplication.getContext().getSystemService("connectivity");
    NetworkInfo networkInfo = manager.getActiveNetworkInfo();

    if (networkInfo == null) {
      connected = false;
    }
    else {
      connected = networkInfo.isConnected();
      if (!connected) {
        QZLog.e(TAG, "isNetworkEnable() : FALSE with TYPE = " + networkInfo.getType());
      }
    }
    return connected;
  }

  public static boolean isNetworkConnected(Context context)
  {
    long l = System.currentTimeMillis();
    ConnectivityManager manager = (ConnectivityManager)context.getSystemService("connectivity");
    if (manager == null) {
      QZLog.info("TimeMonitor", TAG + "\t isNetworkConnected false, connectivity is null, time:" + (System.currentTimeMillis() - l));
      return false;
    }
    NetworkInfo[] networkInfos;
    try
    {
      networkInfos = manager.getAllNetworkInfo();
    }
    catch (Exception e)
    {
      // When the manager throws, the method answers true so callers proceed as if online, and
      // networkType is not updated.
      QZLog.e("TimeMonitor", TAG + "\t isNetworkConnected true, getAllNetworkInfo() got exception, time:" + (System.currentTimeMillis() - l));

      return true;
    }
    if (networkInfos != null) {
      // The first connected entry wins and sets networkType; with none, or with a null array, the
      // answer is false.
      for (int i = 0; i < networkInfos.length; i++) {
        if (networkInfos[i].isConnected()) {
          updateNetworkType(networkInfos[i]);
          QZLog.info("TimeMonitor", TAG + "\t isNetworkConnected true, time:" + (System.currentTimeMillis() - l));
          return true;
        }
      }
    }
    QZLog.info("TimeMonitor", TAG + "\t isNetworkConnected, return false, time:" + (System.currentTimeMillis() - l));

    return false;
  }

  private static int updateNetworkType(NetworkInfo networkInfo)
  {
    // Types 0 and 50 are split by subtype: subtype 2 stores 3 (TYPE_2G), subtype 8 stores 2
    // (TYPE_3G), and an unlisted subtype such as 13 stores 0. Type 1 stores TYPE_WIFI, and any
    // other type stores 0.
    switch (networkInfo.getType()) {
    case 0:
    case 50:
      switch (networkInfo.getSubtype()) {
      case 1:
      case 2:
      case 4:
      case 7:
      case 11:
        networkType = 3;
        break;
      default:
        networkType = 0;
        break;
      case 5:
      case 3:
      case 6:
      case 8:
      case 9:
      case 10:
        networkType = 2;
      }
      break;
    case 1:
      networkType = 1;
      break;
    default:
      networkType = 0;
    }

    return networkType;
  }

  public int getNetworkType()
  {
    // Returns 0 for none, 1 to 3 for the APN group and 4 for wifi, not the TYPE_ constants; it
    // takes the first entry that is connected or connecting and does not touch networkType.
    int i = 0;
    NetworkInfo networkInfo = null;
    ConnectivityManager manager = (ConnectivityManager)BaseApplication.getContext().getSystemService("connectivity");
    if (manager != null) {
      NetworkInfo[] networkInfos = manager.getAllNetworkInfo();
      if (networkInfos != null) {
        for (int j = 0; j < networkInfos.length; j++) {
          if (networkInfos[j].isConnectedOrConnecting()) {
            networkInfo = networkInfos[j];
            break;
          }
        }
      }
      if (networkInfo != null) {
        if (1 == networkInfo.getType()) {
          i = 4;
        } else {
          // "cmnet" maps to 1 and returns 1, "3gwap" maps to 4 and returns 2, and "ctnet" maps to
          // 9 and returns 3; an unlisted or null name becomes 5 and returns 2, while "unknown"
          // maps to 0 and, matching no case, returns 0.
          int k = apnTypes.get(networkInfo.getExtraInfo()) != null ? ((Integer)apnTypes.get(networkInfo.getExtraInfo())).intValue() : 5;

          switch (k) {
          case 1:
          case 2:
          case 10:
            i = 1;
            break;
          case 3:
          case 4:
          case 11:
          case 5:
          case 6:
            i = 2;
            break;
          case 7:
            i = 4;
            break;
          case 8:
          case 9:
          case 12:
            i = 3;
          }
        }
      }
    }
    return i;
  }

  public String getOperatorName()
  {
    // The subscriber id is matched by prefix in order, with the first two prefixes sharing one
    // label; a null or empty id gives "unknown".
    if (TextUtils.isEmpty(this.cachedOperator)) {
      TelephonyManager telephonyManager = (TelephonyManager)BaseApplication.getContext().getSystemService("phone");
      String str = telephonyManager.getSubscriberId();
      if ((str != null) && (!"".equals(str))) {
        if ((!str.startsWith("46000")) && (!str.startsWith("46002")))
        {
          if (str.startsWith("46001"))
            this.cachedOperator = "ChinaUnicom";
          else if (str.startsWith("46003"))
            this.cachedOperator = "ChinaTelecom";
          else
            this.cachedOperator = "unknown";
        }
        else this.cachedOperator = "ChinaMobile";

      }
      else
      {
        this.cachedOperator = "unknown";
      }
    }
    return this.cachedOperator;
  }

  public int getCurrentNetworkType()
  {
    return networkType;
  }

  public void addListener(NetworkStateListener listener)
  {
    // Null listeners and listeners already in the list (by equals) are ignored, so each registered
    // listener is called once per notification.
    if (listener == null)
      return;
    synchronized (this.listeners) {
      if (this.listeners.contains(listener)) return;
      this.listeners.add(listener);
    }
  }

  public void removeListener(NetworkStateListener listener) {
    synchronized (this.listeners) {
      this.listeners.remove(listener);
    }
  }

  private void notifyListeners(boolean available)
  {
    NetworkStateListener[] toNotify = null;
    // The list is copied under the lock and the callbacks run outside it, so a listener may add or
    // remove listeners while being notified without blocking other threads or disturbing this
    // loop.
    synchronized (this.listeners)
    {
      NetworkStateListener[] snapshot = new NetworkStateListener[this.listeners.size()];
      toNotify = snapshot;
      this.listeners.toArray(snapshot);
    }if (toNotify == null)
      return;
    for (NetworkStateListener listener : toNotify)
      listener.onNetworkStateChanged(available);
  }

  public ApnNode getApnNode()
  {
    ApnNode result = null;
    ApnNode apnNode = new ApnNode();
    String apn = "";
    String apnName = "";
    // Before the limit, the last cursor row wins and null is returned only when the query gives no
    // cursor; otherwise a node is returned, with "" for any value not found.
    if (Build.VERSION.SDK_INT < this.apiLevelLimit)
    {
      Cursor cursor = BaseApplication.getContext().getContentResolver().query(preferApnUri, null, null, null, null);

      if (cursor == null) {
        return result;
      }
      try {
        while (cursor.moveToNext()) {
          apnName = cursor.getString(cursor.getColumnIndex("name"));
          apn = cursor.getString(cursor.getColumnIndex("apn")).toLowerCase();
        }
      } finally {
        cursor.close();
      }
    }
    else {
      NetworkInfo networkInfo = this.connectivityManager.getActiveNetworkInfo();
      if (networkInfo != null)
        if (NetworkUtil.isMobileNetwork(networkInfo)) {
          apn = networkInfo.getExtraInfo() != null ? networkInfo.getExtraInfo().toLowerCase() : "unknown";
        }
        else if (networkInfo.getType() == 1) {
          apn = "wifi";
        }
    }
    apnNode.setName(apnName);
    apnNode.setApn(apn);
    result = apnNode;

    return result;
  }

  public boolean isWifiConnected() {
    boolean connected = true;
    NetworkInfo networkInfo = null;
    try {
      // A failing lookup is logged and treated like no network, so the answer is false.
      networkInfo = this.connectivityManager.getActiveNetworkInfo();
    } catch (Exception e) {
      QZLog.e(TAG, "getActiveNetworkInfo error", e);
    }
    if ((networkInfo == null) || (networkInfo.getType() != 1)) connected = false;

    return connected;
  }

  public String getApnName() {
    // Relies on the static networkType, so it says "wifi" only if isNetworkConnected last saw
    // wifi; the wifi answer is not cached, unlike the others.
    if (networkType == 1)
      return "wifi";
    if (this.cachedApn == null)
    {
      ApnNode apnNode = getApnNode();
      if (apnNode != null)
        this.cachedApn = apnNode.getApn();
      else
        this.cachedApn = "unknown";
    }
    return this.cachedApn;
  }

  public static boolean isValidUrl(String url)
  {
    if (TextUtils.isEmpty(url)) {
      return false;
    }
    if ((url.startsWith("http://")) || (url.startsWith("https://"))) {
      return true;
    }
    if (URLUtil.isFileUrl(url)) {
      return false;
    }
    return URLUtil.isNetworkUrl(url);
  }

  /**
   * Told when the network becomes available or is lost. Implementers override one of the names
   * (onNetworkStateChanged, onNetworkConnect); NetworkState calls onNetworkStateChanged.
   */
  public interface NetworkStateListener
  {
    /**
     * A listener that overrides both methods gets only its own onNetworkStateChanged body, because
     * that override replaces the forwarding to onNetworkConnect.
     */
    default void onNetworkStateChanged(boolean available)
    {
      onNetworkConnect(available);
    }

    /** The end of the chain: a listener that overrides no name ignores the change. */
    default void onNetworkConnect(boolean available)
    {
    }
  }
}
