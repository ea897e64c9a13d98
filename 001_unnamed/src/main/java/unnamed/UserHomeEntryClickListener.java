/*
 * Dialog button handler that opens a user home from a profile, passing the stored uin as a string
 * together with the profile data, then dismisses the dialog.
 */
package unnamed;

import android.content.DialogInterface;

import com.syteria.common.activities.base.BaseActivity;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.homepage.business.service.QZoneUserHomeEntryLogic;
import com.tencent.mobileqq.activity.ProfileActivity;

import mqq.app.MobileQQ;

public final class UserHomeEntryClickListener implements DialogInterface.OnClickListener {
  final BaseActivity activity;
  final long uin;
  final ProfileActivity.AllInOne profileInfo;

  public UserHomeEntryClickListener(BaseActivity activity, long uin,
      ProfileActivity.AllInOne profileInfo) {
    this.activity = activity;
    this.uin = uin;
    this.profileInfo = profileInfo;
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }

  @Override
  public void onClick(DialogInterface arg0, int arg1) {
    QZoneUserHomeEntryLogic.openHomeFromProfile(activity, String.valueOf(uin), profileInfo);
    arg0.dismiss();
  }
}
