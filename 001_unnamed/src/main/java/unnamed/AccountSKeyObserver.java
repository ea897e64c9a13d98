/*
 * Reacts to a session key update for the friend feed screen when a third-party share is pending.
 * After the base class has handled the update, it reads the account id and the share bundle from
 * the activity's launching intent and makes sure the share logic has a handler. With a non-empty
 * key it starts a ShareImageTask on a new thread. With an empty key it posts message 55558 to the
 * share logic's handler instead.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import com.syteria.feed.ui.activity.QZoneFriendFeedActivity;
import com.syteria.share.ThirdPartShareLogic;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

import mqq.observer.AccountObserver;

public class AccountSKeyObserver extends AccountObserver
{
  /**
   * Activity whose intent and share logic every callback reads.
   */
  final QZoneFriendFeedActivity activity;

  public AccountSKeyObserver(QZoneFriendFeedActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onUpdateSKey(String paramString1, String paramString2)
  {
    CrowdLogCat.getInstance().trace(this, "xuHq0qG73HUKikCj5pl+YMCO7Uzu7JJRnU5YBQ4kodYDNJGQ6nwkbSArFLzp6zqTuTL+bQck2gEDwtFJV5UmAtwj2HwF81mIrbMnsffxsIPLfeqSJkpK2xAdD4+bAjKKKFLcwGWIAKbyaazIJJoUYRNbadDuZ5/cjbqK1IHQ8sxdhOEYm2B160rFLEvLoiDcyTlnswa1AHmeK8D8/jFUvQ==", 1);
    // The base class handles the update first; the share logic below runs only when the screen
    // holds a third-party share.
    super.onUpdateSKey(paramString1, paramString2);
    if (QZoneFriendFeedActivity.getThirdPartShareLogic(this.activity) != null)
    {
      Intent localIntent = this.activity.getIntent();
      String str1 = localIntent.getStringExtra("qzone_uin");
      Bundle localBundle = localIntent.getBundleExtra("share_data");
      if (localBundle != null)
        localBundle.getString("app_name");
      // Runs before either branch, because the else branch below calls methods on the share
      // logic's handler.
      ThirdPartShareLogic.ensureHandler(QZoneFriendFeedActivity.getThirdPartShareLogic(this.activity));
      if (!TextUtils.isEmpty(paramString1))
      {
        // Each non-empty key update starts its own thread, passing the bundle, the account id and
        // the new key to the task.
        new Thread(new ShareImageTask(this, localBundle, str1, paramString1)).start();
      }
      else
      {
        Message localMessage = QZoneFriendFeedActivity.getThirdPartShareLogic(this.activity).handler.obtainMessage(55558);
        QZoneFriendFeedActivity.getThirdPartShareLogic(this.activity).handler.sendMessage(localMessage);
      }
    }
  }
}
