/*
 * Handles the positive (-1) and negative (-2) buttons of a share confirmation dialog for the feed
 * activity; these values match DialogInterface.BUTTON_POSITIVE and BUTTON_NEGATIVE. On the
 * positive button, keepOnScreen decides the path. When it is set, only a "stay" click is reported
 * and the activity stays open. Otherwise a failure result dialog is shown if the network is down,
 * the share is sent if an intent exists, and the activity finishes if there is none. The negative
 * button reports the cancel, adds a "back" click report when keepOnScreen is set, and always
 * finishes the activity.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import com.syteria.feed.ui.activity.QZoneFriendFeedActivity;
import com.syteria.share.ThirdPartShareLogic;
import com.syteria.network.NetworkState;
import com.tencent.mobileqq.activity.ForwardOperations;
import com.tencent.mobileqq.app.utils.CrowdLogCat;
import com.tencent.mobileqq.statistics.ReportController;

import cooperation.qzone.QZoneShareManager;

public class ShareChoiceClickListener
  implements DialogInterface.OnClickListener
{
  /**
   * Name shown in the offline result dialog; null is replaced by an empty string there.
   */
  final String appName;
  final QZoneFriendFeedActivity activity;
  /**
   * Chooses between staying and sending on the positive button, and is also passed to
   * onShareCancel on the negative one.
   */
  final boolean keepOnScreen;

  public ShareChoiceClickListener(QZoneFriendFeedActivity activity, boolean keepOnScreen, String appName)
  {
    this.activity = activity;
    this.keepOnScreen = keepOnScreen;
    this.appName = appName;
  }

  @Override
  public void onClick(DialogInterface dialogInterface, int which)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HUKikCj5pl+YMCO7Uzu7JJRnU5YBQ4kodYDNJGQ6nwkbSArFLzp6zqTuTL+bQck2gFRWompuglbgXgv76OXBGFupdVlvfeGg2zqIaSN29ggtYN9X93JeXaRlV91tp90jE2crrzIjmh68iRRrWAjnvzPdHKXNt2o6SakWGK/MiU33Ja8SBkMTJFVJsGp67IpLQ4=", 1);
    switch (which)
    {
    // Any other button index does nothing beyond the log line.
    default:
      return;
    case -1:
      if (this.keepOnScreen)
      {
        ReportController.reportClickEvent(null, "P_CliOper", "qqconnect", "", "connect_share2qzone", "choose", 0, 0, String.valueOf(QZoneShareManager.getAppId(this.activity.getIntent())), "stay", "", "");
        return;
      }
      if (!NetworkState.getInstance().isNetworkAvailable())
      {
        QZoneFriendFeedActivity feedActivity = this.activity;
        // Shows a failed result with code -1 in place of sending, and returns without finishing
        // the activity.
        QZoneFriendFeedActivity.getThirdPartShareLogic(feedActivity).showResultDialog(this.appName == null ? "" : this.appName, false, -1, null);
        return;
      }
      Intent intent = this.activity.getIntent();
      // The share callback is made sure of before the share is sent. Without an intent the activity just finishes.
      if (intent != null)
      {
        ThirdPartShareLogic.ensureShareCallback(QZoneFriendFeedActivity.getThirdPartShareLogic(this.activity));
        QZoneFriendFeedActivity.getThirdPartShareLogic(this.activity).sendShareToQzone(intent, QZoneFriendFeedActivity.getThirdPartShareLogic(this.activity).pendingShareText, QZoneFriendFeedActivity.getThirdPartShareLogic(this.activity).shareCallback);
        return;
      }
      this.activity.finish();
      return;
    // The -2 case has no body, so control leaves the switch and reaches the cancel path below.
    case -2:
    }
    ForwardOperations.onShareCancel(this.activity, this.keepOnScreen, "shareToQzone", QZoneShareManager.getAppId(this.activity.getIntent()));
    if (this.keepOnScreen)
      ReportController.reportClickEvent(null, "P_CliOper", "qqconnect", "", "connect_share2qzone", "choose", 0, 0, String.valueOf(QZoneShareManager.getAppId(this.activity.getIntent())), "back", "", "");
    this.activity.finish();
  }
}
