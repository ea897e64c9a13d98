/*
 * Dispatches the feed activity's share-flow messages by their what code. Null messages, and any
 * that arrive after the activity is reported destroyed, are dropped. 55555 starts the share with
 * the intent, share URL and result callback. 55556 and 55557 each remove the other pending code
 * from shareHandler and then run the account check; 55557 also passes whether the returned OpenID
 * differs from the saved one. 55558 shows a failure result with code -2. 999908 closes the
 * progress dialog, refreshes feeds on success and passes the result to the callback.
 */
package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.syteria.common.business.QZoneBusinessService;
import com.syteria.common.business.result.QZoneResult;
import com.syteria.feed.ui.activity.QZoneFriendFeedActivity;
import com.tencent.mobileqq.app.utils.CrowdLogCat;
import com.tencent.mobileqq.data.OpenID;

public class ShareMessageHandler extends Handler
{
  final QZoneFriendFeedActivity activity;

  public ShareMessageHandler(QZoneFriendFeedActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void handleMessage(Message message)
  {
    // Shared result flag: the account-mismatch result for 55557 and the success result for 999908,
    // false unless one of them sets it.
    boolean flag = false;
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HUKikCj5pl+YMCO7Uzu7JJRnU5YBQ4kodYDNJGQ6nwkbSArFLzp6zqTuTL+bQck2gEc4i/7/LFUwN03bzL9hbgiRjM8+f8NYkO6vIPM3Hs7beanDO/Qhvj9UBlRSRWqvAQmUeiHxKTfiQ==", 1);
    if ((message == null) || (QZoneFriendFeedActivity.isActivityDestroyed(this.activity)))
      return;
    switch (message.what)
    {
    case 55555:
      this.activity.startShare(this.activity.getIntent(), this.activity.shareUrl, this.activity.shareResultCallback);
      return;
    case 55556:
      // Removing the other code means only the first of 55556 and 55557 to arrive runs the check;
      // for example, a 55557 delivered while 55556 is still pending cancels it.
      if (this.activity.shareHandler != null)
        this.activity.shareHandler.removeMessages(55557);
      this.activity.handleAccountCheck(false);
      return;
    case 55557:
      if (this.activity.shareHandler != null)
        this.activity.shareHandler.removeMessages(55556);
      Object obj = message.obj;
      if ((obj instanceof OpenID))
      {
        OpenID openId = (OpenID)obj;
        Bundle shareData = this.activity.getIntent().getBundleExtra("share_data");
        if (shareData != null)
        {
          String savedOpenId = shareData.getString("open_id");
          // An empty or missing saved open_id counts as a match, so the check gets false; a saved
          // "A" against a returned "B" gives true.
          if (!TextUtils.isEmpty(savedOpenId))
            flag = !savedOpenId.equals(openId.openID);
        }
      }
      this.activity.handleAccountCheck(flag);
      return;
    case 55558:
      Bundle extras = this.activity.getIntent().getBundleExtra("share_data");
      // The empty string applies only when share_data is absent; a bundle without app_name yields
      // null.
      String appName = extras != null ? extras.getString("app_name") : "";
      this.activity.showShareResult(appName, false, -2, null);
      return;
    case 999908:
      if (QZoneFriendFeedActivity.getProgressDialog(this.activity) != null)
      {
        QZoneFriendFeedActivity.getProgressDialog(this.activity).dismiss();
        QZoneFriendFeedActivity.setProgressDialog(this.activity, null);
      }
      QZoneResult result = QZoneResult.fromMessage(message);
      if (result != null)
        flag = result.isSuccess();
      if (flag)
        QZoneFriendFeedActivity.accessFeedService(this.activity).refreshFeeds(this.activity.getHandler());
      // The callback is skipped when no result can be read from the message, even though the
      // progress dialog is already closed.
      if ((this.activity.shareResultCallback != null) && (result != null))
        this.activity.shareResultCallback.onResult(flag, result.getReturnCode(), result.getMessage());
      return;
    default:
      return;
    }
  }
}
