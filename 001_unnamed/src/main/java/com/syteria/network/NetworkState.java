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
  public static final int TYPE_UNKNOWN = 0;
  public static final int TYPE_WIFI = 1;
  public static final int TYPE_3G = 2;
  public static final int TYPE_2G = 3;
  private static final String TAG = NetworkState.class.getName();

  private static Map apnTypes = new HashMap();
  private int apiLevelLimit = 17;
  private String cachedApn = null;
  private String cachedOperator = null;

  private static Uri preferApnUri = Uri.parse("content://telephony/carriers/preferapn");
  private static volatile NetworkState instance = null;
  private static Object instanceLock = new Object();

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

  public static void notifyStateListeners(NetworkState paramNetworkState, boolean paramBoolean)
  {
    paramNetworkState.notifyListeners(paramBoolean);
  }

  public NetworkState() {
    this.connectivityManager = ((ConnectivityManager)BaseApplication.getContext().getSystemService("connectivity"));

    registerReceiver2();
    isNetworkConnected(BaseApplication.getContext());
  }

  public static NetworkState getInstance() {
    if (instance == null)
      synchronized (instanceLock) {
        if (instance == null)
          instance = new NetworkState();
      }
    return instance;
  }

  public void registerReceiver2()
  {
    if (this.connectivityReceiver == null) {
      this.connectivityReceiver = new ConnectivityChangeReceiver(this);
    }
    IntentFilter localIntentFilter1 = new IntentFilter(new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
    try {
      BaseApplication.getContext().registerReceiver(this.connectivityReceiver, localIntentFilter1);
    }
    catch (Exception localException) {
      localException.printStackTrace();
    }
  }

  public void unregisterReceiver2()
  {
    if (this.connectivityReceiver != null)
      try {
        BaseApplication.getContext().unregisterReceiver(this.connectivityReceiver);
        this.connectivityReceiver = null;
      }
      catch (Exception localException) {
        localException.printStackTrace();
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
  public static boolean isNetworkAvailable(Context paramContext)
  {
    return isNetworkConnected(paramContext != null ? paramContext : BaseApplication.getContext());
  }

  public boolean isNetworkEnable2()
  {
    boolean bool = true;

    ConnectivityManager localConnectivityManager = (ConnectivityManager)BaseApplication.getContext().getSystemService("connectivity");
    NetworkInfo localNetworkInfo = localConnectivityManager.getActiveNetworkInfo();

    if (localNetworkInfo == null) {
      bool = false;
    }
    else {
      bool = localNetworkInfo.isConnected();
      if (!bool) {
        QZLog.e(TAG, "isNetworkEnable() : FALSE with TYPE = " + localNetworkInfo.getType());
      }
    }
    return bool;
  }

  public static boolean isNetworkConnected(Context paramContext)
  {
    long l = System.currentTimeMillis();
    ConnectivityManager localConnectivityManager = (ConnectivityManager)paramContext.getSystemService("connectivity");
    if (localConnectivityManager == null) {
      QZLog.info("TimeMonitor", TAG + "\t isNetworkConnected false, connectivity is null, time:" + (System.currentTimeMillis() - l));
      return false;
    }
    NetworkInfo[] arrayOfNetworkInfo;
    try
    {
      arrayOfNetworkInfo = localConnectivityManager.getAllNetworkInfo();
    }
    catch (Exception localException)
    {
      QZLog.e("TimeMonitor", TAG + "\t isNetworkConnected true, getAllNetworkInfo() got exception, time:" + (System.currentTimeMillis() - l));

      return true;
    }
    if (arrayOfNetworkInfo != null) {
      for (int i = 0; i < arrayOfNetworkInfo.length; i++) {
        if (arrayOfNetworkInfo[i].isConnected()) {
          updateNetworkType(arrayOfNetworkInfo[i]);
          QZLog.info("TimeMonitor", TAG + "\t isNetworkConnected true, time:" + (System.currentTimeMillis() - l));
          return true;
        }
      }
    }
    QZLog.info("TimeMonitor", TAG + "\t isNetworkConnected, return false, time:" + (System.currentTimeMillis() - l));

    return false;
  }

  private static int updateNetworkType(NetworkInfo paramNetworkInfo)
  {
    switch (paramNetworkInfo.getType()) {
    case 0:
    case 50:
      switch (paramNetworkInfo.getSubtype()) {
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
    int i = 0;
    NetworkInfo localNetworkInfo = null;
    ConnectivityManager localConnectivityManager = (ConnectivityManager)BaseApplication.getContext().getSystemService("connectivity");
    if (localConnectivityManager != null) {
      NetworkInfo[] arrayOfNetworkInfo = localConnectivityManager.getAllNetworkInfo();
      if (arrayOfNetworkInfo != null) {
        for (int j = 0; j < arrayOfNetworkInfo.length; j++) {
          if (arrayOfNetworkInfo[j].isConnectedOrConnecting()) {
            localNetworkInfo = arrayOfNetworkInfo[j];
            break;
          }
        }
      }
      if (localNetworkInfo != null) {
        if (1 == localNetworkInfo.getType()) {
          i = 4;
        } else {
          int k = apnTypes.get(localNetworkInfo.getExtraInfo()) != null ? ((Integer)apnTypes.get(localNetworkInfo.getExtraInfo())).intValue() : 5;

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
    if (TextUtils.isEmpty(this.cachedOperator)) {
      TelephonyManager localTelephonyManager = (TelephonyManager)BaseApplication.getContext().getSystemService("phone");
      String str = localTelephonyManager.getSubscriberId();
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

  public void addListener(NetworkStateListener paramNetworkStateListener)
  {
    if (paramNetworkStateListener == null)
      return;
    synchronized (this.listeners) {
      if (this.listeners.contains(paramNetworkStateListener)) return;
      this.listeners.add(paramNetworkStateListener);
    }
  }

  public void removeListener(NetworkStateListener paramNetworkStateListener) {
    synchronized (this.listeners) {
      this.listeners.remove(paramNetworkStateListener);
    }
  }

  private void notifyListeners(boolean paramBoolean)
  {
    NetworkStateListener[] arrayOfNetworkStateListener = null;
    synchronized (this.listeners)
    {
      NetworkStateListener[] snapshot = new NetworkStateListener[this.listeners.size()];
      arrayOfNetworkStateListener = snapshot;
      this.listeners.toArray(snapshot);
    }if (arrayOfNetworkStateListener == null)
      return;
    for (NetworkStateListener localNetworkStateListener : arrayOfNetworkStateListener)
      localNetworkStateListener.onNetworkStateChanged(paramBoolean);
  }

  public ApnNode getApnNode()
  {
    ApnNode localObject1 = null;
    ApnNode localApnNode = new ApnNode();
    String str1 = "";
    String str2 = "";
    if (Build.VERSION.SDK_INT < this.apiLevelLimit)
    {
      Cursor localCursor = BaseApplication.getContext().getContentResolver().query(preferApnUri, null, null, null, null);

      if (localCursor == null) {
        return localObject1;
      }
      try {
        while (localCursor.moveToNext()) {
          str2 = localCursor.getString(localCursor.getColumnIndex("name"));
          str1 = localCursor.getString(localCursor.getColumnIndex("apn")).toLowerCase();
        }
      } finally {
        localCursor.close();
      }
    }
    else {
      NetworkInfo localNetworkInfo = this.connectivityManager.getActiveNetworkInfo();
      if (localNetworkInfo != null)
        if (NetworkUtil.isMobileNetwork(localNetworkInfo)) {
          str1 = localNetworkInfo.getExtraInfo() != null ? localNetworkInfo.getExtraInfo().toLowerCase() : "unknown";
        }
        else if (localNetworkInfo.getType() == 1) {
          str1 = "wifi";
        }
    }
    localApnNode.setName(str2);
    localApnNode.setApn(str1);
    localObject1 = localApnNode;

    return localObject1;
  }

  public boolean isWifiConnected() {
    boolean bool = true;
    NetworkInfo localNetworkInfo = null;
    try {
      localNetworkInfo = this.connectivityManager.getActiveNetworkInfo();
    } catch (Exception localException) {
      QZLog.e(TAG, "getActiveNetworkInfo error", localException);
    }
    if ((localNetworkInfo == null) || (localNetworkInfo.getType() != 1)) bool = false;

    return bool;
  }

  public String getApnName() {
    if (networkType == 1)
      return "wifi";
    if (this.cachedApn == null)
    {
      ApnNode localApnNode = getApnNode();
      if (localApnNode != null)
        this.cachedApn = localApnNode.getApn();
      else
        this.cachedApn = "unknown";
    }
    return this.cachedApn;
  }

  public static boolean isValidUrl(String paramString)
  {
    if (TextUtils.isEmpty(paramString)) {
      return false;
    }
    if ((paramString.startsWith("http://")) || (paramString.startsWith("https://"))) {
      return true;
    }
    if (URLUtil.isFileUrl(paramString)) {
      return false;
    }
    return URLUtil.isNetworkUrl(paramString);
  }

  /**
   * Told when the network becomes available or is lost. Implementers override one of the names
   * (onNetworkStateChanged, onNetworkConnect); NetworkState calls onNetworkStateChanged.
   */
  public interface NetworkStateListener
  {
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
