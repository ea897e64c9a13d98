/*
 * Receives a share result and shows the outcome dialog through the activity's ThirdPartShareLogic.
 * The dialog is labelled with app_name from the intent's share_data bundle and is skipped once the
 * activity is finishing.
 */
package unnamed;

import android.os.Bundle;

import com.syteria.feed.ui.activity.QZoneFriendFeedActivity;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

import cooperation.qzone.QZoneShareManager;

public class ShareResultReceiver
  implements QZoneShareManager.ShareResultCallBack
{
  final QZoneFriendFeedActivity activity;

  public ShareResultReceiver(QZoneFriendFeedActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onResult(boolean success, int code, String msg)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HUKikCj5pl+YMCO7Uzu7JJRnU5YBQ4kodYDNJGQ6nwkbSArFLzp6zqTuTL+bQck2gGNOoUAxregWHgv76OXBGFuINqRSU2Y3q0O7V7vtAZMW3gv76OXBGFuX2X3V4kNuCNPt0jWQcKiP0a8UMU2B3Pr", 1);
    Bundle shareData = this.activity.getIntent().getBundleExtra("share_data");
    String appName = "";
    // Without share_data the name stays empty; with share_data but no app_name key, getString
    // gives null.
    if (shareData != null)
      appName = shareData.getString("app_name");
    if (!this.activity.isFinishing())
      QZoneFriendFeedActivity.getThirdPartShareLogic(this.activity).showResultDialog(appName, success, code, msg);
  }
}
