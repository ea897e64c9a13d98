/*
 * Handles account broadcasts for the app passed at construction. An account-changed broadcast with
 * a positive numeric id refreshes feeds when that id differs from the stored one, then stores the
 * id and hands a logged-in SimpleAccount to the app's switchAccount. A logout broadcast, or an
 * exit broadcast named after the current package, resets the stored id to -1, cancels notification
 * 120, sets unread count 1 to zero and makes the app exit.
 */
package unnamed;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.syteria.app.QZoneAppInterface;
import com.syteria.common.account.LoginData;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.feedcomponent.FeedComponentProxy;
import com.syteria.proxy.feedcomponent.IFeedComponentUI;
import com.syteria.feed.business.service.QZoneFeedAlertService;
import com.syteria.util.AccountUtil;
import com.syteria.util.QZLog;
import com.syteria.util.SystemTools;
import com.tencent.mobileqq.PreciseLogCat_raven;
import com.tencent.qphone.base.remote.SimpleAccount;

import mqq.app.MobileQQ;

public class AccountChangeReceiver extends BroadcastReceiver
{
  final QZoneAppInterface app;

  public AccountChangeReceiver(QZoneAppInterface app)
  {
    this.app = app;
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  public void onReceive(Context context, Intent intent)
  {
    PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HVVFKNLtamoH/V9PUrREDSuT+ZNDV+LVYJnDPEmnp32QgWX1GdT/G7uHdAW+FXWCMM7NgMqNQrVRaPaAwfF7rCz+E+oyLNwBkQuwhqtYI6VRw==");
    if ((intent == null) || (intent.getAction() == null))
      return;
    // Runs for every non-null action, including actions that match neither branch below.
    SystemTools.refreshSystemState();
    if ("mqq.intent.action.ACCOUNT_CHANGED".equals(intent.getAction()))
    {
      String str1 = intent.getStringExtra("account");
      if (str1 != null)
      {
        // l stays 0 when parsing fails, so "abc" or an empty string reach the illegal-account
        // branch just as "0" or "-5" do.
        long l = 0L;
        try
        {
          long l2 = Long.parseLong(str1);
          l = l2;
        }
        catch (Throwable localThrowable)
        {
          localThrowable.printStackTrace();
        }
        if (l <= 0L)
        {
          Object[] arrayOfObject = new Object[1];
          arrayOfObject[0] = str1;
          QZLog.log("QZLog", 1, String.format("receive illegal switchAccount: %s", arrayOfObject));
          return;
        }
        // This check must come before setUin. For example, stored 10001 and new 10002 refresh
        // feeds, while a repeat of 10001 skips the refresh but still switches the account.
        if (LoginData.getInstance().getUin() != l)
          FeedComponentProxy.INSTANCE.getUiInterface().refreshFeeds();
        LoginData.getInstance().setUin(l);
        SimpleAccount localSimpleAccount = new SimpleAccount();
        localSimpleAccount.setUin(str1);
        localSimpleAccount.setAttribute("_isLogined", "true");
        String str2 = "receive switchAccount " + AccountUtil.maskAccount(str1);
        QZLog.log("QZLog", 1, str2);
        this.app.switchAccount(localSimpleAccount, null);
      }
    }
    else if (("mqq.intent.action.LOGOUT".equals(intent.getAction())) || (("mqq.intent.action.EXIT_" + QZoneAppInterface.getCurrent().getPackageName()).equals(intent.getAction())))
    {
      LoginData.getInstance().setUin(-1L);
      ((NotificationManager)context.getSystemService("notification")).cancel(120);
      QZoneFeedAlertService.getInstance().setUnreadCount(1, 0);
      QZLog.e("QZLog", "receive broacast action=" + intent.getAction());
      // Called last, after the stored id, the notification and the unread count have been reset.
      this.app.onProcessExit();
    }
  }
}
