/*
 * Handles account broadcasts. On an account-change action it parses the new account number and
 * clears the feed cache if the number differs from the stored one. It then stores the new number
 * and clears the ticket. On a logout action, or on an exit action built from this app's package
 * name, it resets the stored account to -1 and cancels notification 120. It logs that action
 * unless an exclusion applies.
 */
package unnamed;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.syteria.app.QZoneAppInterface;
import com.syteria.common.account.LoginData;
import com.syteria.proxy.feedcomponent.FeedComponentProxy;
import com.syteria.util.AccountUtil;
import com.syteria.util.QZLog;
import com.syteria.util.image.FeedsImagePreDownloader;
import com.tencent.qphone.base.remote.SimpleAccount;

public class AccountBroadcastReceiver extends BroadcastReceiver {
    final QZoneAppInterface appInterface;

    public AccountBroadcastReceiver(QZoneAppInterface qzai) {
        this.appInterface = qzai;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null && intent.getAction() != null) {
            if ("mqq.intent.action.ACCOUNT_CHANGED".equals(intent.getAction())) {
                String mExternalAccount = intent.getStringExtra("account");
                if (mExternalAccount != null) {
                    // Long.parseLong throws NumberFormatException on a non-numeric extra, and
                    // nothing in this method catches it.
                    long uin = Long.parseLong(mExternalAccount);
                    // The cache survives a repeat broadcast for the same account and is cleared
                    // only on a real switch.
                    if (LoginData.getInstance().getUin() != uin) {
                        FeedComponentProxy.INSTANCE.getServiceInterface().clearCache();
                    }
                    LoginData.getInstance().setUin(uin);
                    LoginData.getInstance().setTicket(null);
                    SimpleAccount account = new SimpleAccount();
                    account.setUin(mExternalAccount);
                    account.setAttribute("_isLogined", "true");
                    QZLog.info("QZLog", "receive switchAccount " + AccountUtil.maskAccount(mExternalAccount));
                }
            } else if ("mqq.intent.action.LOGOUT".equals(intent.getAction()) || ("mqq.intent.action.EXIT_" + QZoneAppInterface.appContext.getPackageName()).equals(intent.getAction())) {
                LoginData.getInstance().setUin(-1L);
                ((NotificationManager) context.getSystemService("notification")).cancel(120);
                // Logs only if K_EXCEP is absent or lacks that suffix, and no feed image
                // pre-download is running.
                if ((intent.getStringExtra("K_EXCEP") == null || !intent.getStringExtra("K_EXCEP").endsWith("com.tencent.minihd.qq:qzone")) && !FeedsImagePreDownloader.getInstance().isDownloading()) {
                    QZLog.error("QZLog", "receive broacast action=" + intent.getAction());
                }
            }
        }
    }
}
