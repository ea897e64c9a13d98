/*
 * Resolves a friend's display name from a uin for the logged-in account. A singleton keeps a list
 * of per-account name maps; getNickName uses the map whose account matches the current login and
 * otherwise, off the main thread, queries a content provider. queryFriendNickNames reads the uin,
 * remark and name columns, prefers the remark over the name, and appends the filled map to the
 * shared list. reportEmptyNickname sends at most one report per process.
 */
package com.syteria.proxy.feedcomponent.adapter;

import NS_MOBILE_FEEDS.s_user;

import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.text.TextUtils;

import com.syteria.common.account.LoginData;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.statistic.AccManager;
import com.syteria.statistic.access.WnsCollector;
import com.syteria.util.QZLog;
import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.mobileqq.utils.SecurityUtile;

import java.util.HashMap;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

import mqq.app.MobileQQ;

public class FeedDataNickNameHelper
{
  /**
   * Once true, reportEmptyNickname does nothing more for the life of the process unless something
   * sets it back to false.
   */
  public static boolean emptyNicknameReported = false;
  private static volatile FeedDataNickNameHelper instance;
  private static Object lock = new Object();
  private static String TAG = "FeedDataNickNameHelper";
  /**
   * isOffline is true only when this is 0; it starts at 1.
   */
  public static int loginState = 1;
  /**
   * A copy-on-write list, so getNickName can iterate it while a query on another thread appends an
   * entry.
   */
  private CopyOnWriteArrayList<FriendNickNames> friendNickNames;
  /**
   * Replaced on every getNickName call; it holds either a fresh empty map or the matched account's
   * own map, with no copy made.
   */
  private HashMap<String, String> currentNickNames;

  public FeedDataNickNameHelper()
  {
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
    this.friendNickNames = new CopyOnWriteArrayList();
    this.currentNickNames = new HashMap();
  }

  /**
   * Double-checked lazy singleton. instance is volatile.
   */
  public static FeedDataNickNameHelper getInstance()
  {
    if (instance == null)
      synchronized (lock)
      {
        if (instance == null)
          instance = new FeedDataNickNameHelper();
      }
    return instance;
  }

  public static boolean isOffline()
  {
    return loginState == 0;
  }

  /**
   * params_user must not be null. A user with uin 10001 and nickname "10001" counts as empty, just
   * like a null nickname.
   */
  public static void reportEmptyNickname(s_user params_user)
  {
    if ((!emptyNicknameReported) && ((params_user.nickname == null) || (params_user.nickname.equals(String.valueOf(params_user.uin)))))
    {
      AccManager.report("Qzone.emptynickname", 0, "nickname", 1);
      WnsCollector.getInstance().requestFlush();
      emptyNicknameReported = true;
    }
  }

  /**
   * Prefers a cached map for the current account. When none is found, a fresh query runs. Returns
   * null on the main thread when nothing is cached.
   */
  public String getNickName(String uin)
  {
    Iterator localIterator = this.friendNickNames.iterator();
    String str1;
    // Starting from an empty map means a miss leaves no names from an earlier account in place.
    this.currentNickNames = new HashMap();
    while (localIterator.hasNext())
    {
      FriendNickNames localFriendNickNames = (FriendNickNames)localIterator.next();
      if ((localFriendNickNames != null) && (localFriendNickNames.account != null) && (localFriendNickNames.nickNames != null) && (localFriendNickNames.account.equalsIgnoreCase(LoginData.getInstance().getAccount())))
      {
        this.currentNickNames = localFriendNickNames.nickNames;
        break;
      }
    }
    // A matched map that is empty is treated the same as no match, so it leads to a fresh query
    // off the main thread.
    if ((this.currentNickNames != null) && (this.currentNickNames.size() > 0))
      str1 = this.currentNickNames.get(uin);
    else if (Looper.myLooper() != Looper.getMainLooper())
    {
      // the content provider query must not run on the main thread
      FriendNickNames localFriendNickNames = queryFriendNickNames();
      str1 = null;
      // The freshly queried map is read directly; queryFriendNickNames has already added it to the
      // cache only if the cursor had rows.
      if ((localFriendNickNames != null) && (localFriendNickNames.nickNames != null) && (localFriendNickNames.nickNames.size() > 0))
        str1 = localFriendNickNames.nickNames.get(uin);
    }
    else
    {
      str1 = null;
    }
    return str1;
  }

  /**
   * Returns a FriendNickNames for the current account even when the cursor is null or empty, but
   * caches it only when there were rows. Returns null after any exception, including a missing
   * column from getColumnIndexOrThrow, and closes the cursor in finally on every path. Each
   * caching call appends a new entry, and getNickName reads the first entry that matches.
   */
  public FriendNickNames queryFriendNickNames()
  {
    String[] projection = { "uin", "remark", "name" };
    FriendNickNames localFriendNickNames1 = new FriendNickNames();
    localFriendNickNames1.account = LoginData.getInstance().getAccount();
    Cursor localCursor = null;
    try
    {
      // The URI ends with the logged-in uin, so each account reads its own list; no selection is
      // passed, so every row is read.
      localCursor = BaseApplicationImpl.getContext().getContentResolver().query(Uri.parse("content://qidian.friendlist/friendlist/" + LoginData.getInstance().getUin()), projection, null, null, null);
      if ((localCursor != null) && (localCursor.moveToFirst()))
      {
        int i = localCursor.getColumnIndexOrThrow("uin");
        int j = localCursor.getColumnIndexOrThrow("remark");
        int k = localCursor.getColumnIndexOrThrow("name");
        do
        {
          String str6 = localCursor.getString(i);
          if (!TextUtils.isEmpty(str6))
          {
            // Rows with an empty uin are skipped. Each value is rebuilt from its bytes as UTF-8
            // and passed through SecurityUtile.decode, and the decoded uin becomes the map key.
            String str7 = SecurityUtile.decode(new String(str6.getBytes(), "utf-8"));
            String str8 = localCursor.getString(j);
            if (!TextUtils.isEmpty(str8))
            {
              String str9 = SecurityUtile.decode(new String(str8.getBytes(), "utf-8"));
              localFriendNickNames1.nickNames.put(str7, str9);
            }
            else
            {
              // fall back to the friend's name when no remark is set
              String str10 = localCursor.getString(k);
              if (!TextUtils.isEmpty(str10))
              {
                String str11 = SecurityUtile.decode(new String(str10.getBytes(), "utf-8"));
                // Only one trailing newline is dropped, and only from names of two or more
                // characters, so "Ann" followed by a newline becomes "Ann", while a name that is
                // just a newline is kept as is.
                if (str11.length() > 1)
                {
                  int i1 = str11.length() - 1;
                  char c = str11.charAt(i1);
                  if (c == '\n')
                  {
                    int i2 = str11.length() - 1;
                    str11 = str11.substring(0, i2);
                  }
                }
                localFriendNickNames1.nickNames.put(str7, str11);
              }
            }
          }
        }
        while (localCursor.moveToNext());
        this.friendNickNames.add(localFriendNickNames1);
      }
      return localFriendNickNames1;
    }
    catch (Exception localException)
    {
      QZLog.error(TAG, "getFriendListFromQQ occuer Exception,infor=" + QZLog.getStackTraceString(localException));
      localException.printStackTrace();
      return null;
    }
    finally
    {
      if (localCursor != null)
        localCursor.close();
    }
  }

  /**
   * account is filled in by the caller, and nickNames maps decoded uins to the chosen display
   * names; both constructors start with an empty map.
   */
  public class FriendNickNames
  {
    public String account;
    public HashMap<String, String> nickNames = new HashMap();

    public FriendNickNames()
    {
      this.helper = FeedDataNickNameHelper.this;
      if (NotDoVerifyClasses.sForceLoadMobileQQ) {
        MobileQQ.class.getName();
      }
    }

    final FeedDataNickNameHelper helper;

    public FriendNickNames(FeedDataNickNameHelper helper)
    {
      this.helper = helper;
      if (NotDoVerifyClasses.sForceLoadMobileQQ) System.out.print(MobileQQ.class);
      this.nickNames = new HashMap();
    }
  }
}
