/*
 * Singleton that switches the held AppRuntime to a numeric account at most once per runtime:
 * switchAccount records the number in LoginData, builds a SimpleAccount marked as logged in and
 * passes it to the runtime. setAppRuntime must come first and resets the once-only flag; while no
 * runtime is held, or for a null account, switchAccount does nothing.
 */
package com.syteria.common.account;

import com.syteria.util.AccountUtil;
import com.syteria.util.QZLog;
import com.tencent.qphone.base.remote.SimpleAccount;

import mqq.app.AppRuntime;

public class AccountManager
{
  private static final AccountManager instance = new AccountManager();
  private AppRuntime appRuntime;
  private boolean accountSwitched;

  public static AccountManager getInstance()
  {
    return instance;
  }

  public void switchAccount(String account)
  {
    // only one switch is allowed per runtime
    if (this.accountSwitched)
    {
      QZLog.i("QZLog", "drop login for " + AccountUtil.maskAccount(account));
      return;
    }
    if ((account == null) || (this.appRuntime == null)) {
      return;
    }

    // A non-numeric account throws NumberFormatException here, before any state changes.
    long uin = Long.parseLong(account);
    LoginData.getInstance().setUin(uin);
    SimpleAccount acct = new SimpleAccount();
    acct.setUin(account);
    acct.setAttribute("_isLogined", "true");
    QZLog.i("QZLog", "switchAccount " + AccountUtil.maskAccount(account));
    this.accountSwitched = true;
    this.appRuntime.switchAccount(acct);
  }

  public void setAppRuntime(AppRuntime appRuntime)
  {
    this.appRuntime = appRuntime;
    this.accountSwitched = false;
  }

  public void clearAppRuntime()
  {
    this.appRuntime = null;
  }
}
