/*
 * Asks for a no-password login ticket for the app's current account as soon as a helper is
 * constructed, handing the request an observer built around this helper; a static method reads the
 * current account's skey from the ticket manager.
 */
package com.tencent.qqconnect.wtlogin;

import android.content.Context;

import com.tencent.common.app.AppInterface;

import mqq.manager.TicketManager;
import mqq.observer.SSOAccountObserver;

import unnamed.LoginSsoObserver;

public class LoginHelper
{
  protected static final String TAG = "LoginHelper";

  /** Hears the result of the no-password ticket request. */
  public interface Callback
  {
    void onTicketReceived(String account, byte[] ticket);

    void onTicketFailed(String account, int errorCode);
  }

  public LoginHelper.Callback callback;
  /**
   * Created during field initialization, before the constructor body runs, so it already exists
   * when the constructor passes it to the ticket request.
   */
  private SSOAccountObserver ssoObserver = new LoginSsoObserver(this);

  public LoginHelper(Context paramContext, AppInterface paramAppInterface, LoginHelper.Callback paramCallback)
  {
    this.callback = paramCallback;
    paramAppInterface.ssoGetTicketNoPasswd(paramAppInterface.getAccount(), 4096, this.ssoObserver);
  }

  public static String getSkey2(AppInterface paramAppInterface)
  {
    return ((TicketManager)paramAppInterface.getManager(2)).getSkey(paramAppInterface.getAccount());
  }
}
