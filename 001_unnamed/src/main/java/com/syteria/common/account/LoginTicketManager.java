/*
 * Singleton that holds the current AppRuntime and asks it for login tickets: setAppRuntime
 * requests a sub-account key for the runtime's own account, and refreshSKey asks the manager the
 * runtime returns for id 0 to update the skey. Both store the runtime first; a null runtime is
 * dropped and the ticket in LoginData is cleared. Replies go to the two callbacks created once in
 * the constructor and reused for every request.
 */
package com.syteria.common.account;

import android.text.TextUtils;

import mqq.app.AppRuntime;

import unnamed.SKeyUpdateCallback;
import unnamed.SubAccountKeyCallback;

public class LoginTicketManager
{
  private static LoginTicketManager instance = new LoginTicketManager();
  private AppRuntime appRuntime;
  private SubAccountKeyCallback subAccountKeyCallback;
  private SKeyUpdateCallback sKeyUpdater;

  private LoginTicketManager()
  {
    this.subAccountKeyCallback = new SubAccountKeyCallback(null);
    this.sKeyUpdater = new SKeyUpdateCallback();
  }

  public static LoginTicketManager getInstance()
  {
    return instance;
  }

  public AppRuntime getAppRuntime()
  {
    return this.appRuntime;
  }

  public void setAppRuntime(AppRuntime appRuntime)
  {
    if (appRuntime != null) {
      this.appRuntime = appRuntime;
      String account = appRuntime.getAccount();
      if (!TextUtils.isEmpty(account))
        appRuntime.getSubAccountKey(account, account, this.subAccountKeyCallback);
    }
    else {
      this.appRuntime = null;

      LoginData.getInstance().setTicket(null);
    }
  }

  public void refreshSKey(AppRuntime appRuntime)
  {
    if (appRuntime == null) {
      this.appRuntime = null;

      LoginData.getInstance().setTicket(null);
    }
    else {
      this.appRuntime = appRuntime;
      // An empty account skips the request but the runtime is still kept.
      if (!TextUtils.isEmpty(appRuntime.getAccount()))
        ((mqq.manager.AccountManager)appRuntime.getManager(0)).updateSKey(this.sKeyUpdater);
    }
  }
}
