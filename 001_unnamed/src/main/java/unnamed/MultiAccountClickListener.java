/*
 * Handles the two buttons of the dialog that the statistics labels call multi_account: index 0
 * cancels and index 1 continues. Cancel reports click_cancel and tells ForwardOperations the share
 * was cancelled. It then closes the host activity with RESULT_CANCELED. Continue dismisses and
 * clears any login dialog held by the activity's ThirdPartShareLogic, reports click_next and
 * restarts the share through that same logic object. Any other index only writes the log line.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

import com.syteria.feed.ui.activity.QZoneFriendFeedActivity;
import com.syteria.share.ThirdPartShareLogic;
import com.tencent.mobileqq.activity.ForwardOperations;
import com.tencent.mobileqq.app.utils.CrowdLogCat;
import com.tencent.mobileqq.statistics.StatisticCollector;
import com.tencent.qphone.base.util.BaseApplication;

import cooperation.qzone.QZoneShareManager;

import mqq.app.AppRuntime;

public class MultiAccountClickListener
  implements DialogInterface.OnClickListener
{
  final QZoneFriendFeedActivity activity;
  /**
   * Runtime whose account tags both statistics events.
   */
  final AppRuntime runtime;

  public MultiAccountClickListener(QZoneFriendFeedActivity activity, AppRuntime runtime)
  {
    this.activity = activity;
    this.runtime = runtime;
  }

  @Override
  public void onClick(DialogInterface dialogInterface, int which)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HUKikCj5pl+YMCO7Uzu7JJRnU5YBQ4kodYDNJGQ6nwkbSArFLzp6zqTuTL+bQck2gHuhk4n2w9rYb+YScB9AoGr0kemD44LJjs2usQSwOdwGZrNUohGKgRib0AWaRGbeXncLNVkWVbYvNXpwpc0Lz/Umd9rcB/sw/uvf5fMcNCL+A==", 1);
    Activity hostActivity;
    switch (which)
    {
    // Indexes other than 0 and 1 stop here after the log line.
    default:
      return;
    case 0:
      StatisticCollector.getInstance(BaseApplication.getContext()).reportEvent(this.runtime, this.runtime.getAccount(), "", "multi_account", "click_cancel", 0, 1, 0);
      hostActivity = this.activity;
      ForwardOperations.onShareCancel(hostActivity, QZoneFriendFeedActivity.getLoginUin(this.activity), "shareToQzone", QZoneShareManager.getAppId(this.activity.getIntent()));
      // Skips setResult and finish when the activity is already finishing.
      if ((hostActivity != null) && (!hostActivity.isFinishing()))
      {
        hostActivity.setResult(Activity.RESULT_CANCELED);
        hostActivity.finish();
      }
      return;
    // Case 1 has no body, so control leaves the switch and reaches the continue path below.
    case 1:
    }
    // The login dialog is dismissed and its reference set to null before the share restarts, so
    // the restarted flow finds no leftover dialog.
    if (ThirdPartShareLogic.getLoginDialog(QZoneFriendFeedActivity.getThirdPartShareLogic(this.activity)) != null)
    {
      ThirdPartShareLogic.getLoginDialog(QZoneFriendFeedActivity.getThirdPartShareLogic(this.activity)).dismiss();
      ThirdPartShareLogic.setLoginDialog(QZoneFriendFeedActivity.getThirdPartShareLogic(this.activity), null);
    }
    StatisticCollector.getInstance(BaseApplication.getContext()).reportEvent(this.runtime, this.runtime.getAccount(), "", "multi_account", "click_next", 0, 1, 0);
    QZoneFriendFeedActivity.getThirdPartShareLogic(this.activity).startQzoneShare(false);
  }
}
