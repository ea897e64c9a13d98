/*
 * Opens the member picker from the upload screen. It first disables the activity's submit control,
 * then builds an intent whose limits depend on the activity's state type and troop. The picker is
 * started for a result that comes back to the activity.
 */
package unnamed;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.syteria.config.preference.QZoneConfigHelper;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.publish.ui.activity.QZoneUploadPhotoActivity;
import com.tencent.mobileqq.PreciseLogCat_raven;
import com.tencent.mobileqq.activity.selectmember.SelectMemberActivity;
import com.tencent.qphone.base.util.BaseApplication;

import mqq.app.MobileQQ;

public class UploadPhotoSelectMemberListener
  implements View.OnClickListener
{
  final QZoneUploadPhotoActivity activity;

  public UploadPhotoSelectMemberListener(QZoneUploadPhotoActivity activity)
  {
    this.activity = activity;
    // Dalvik pre-verification workaround
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  @Override
  public void onClick(View paramView)
  {
    PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv1fT1K0RA0rkF/L10qO+9Y0H5/y1LkZg4BY4joSk8GqQpv6KKncfHXylYsse2CEDeE25xU1Wo/Vovlf0nTbf0yfmXD/8fLsyoZRBG7kpDzjuOk3CAgzI2c23iHHDrxwq4=");
    // Submit is turned off before the picker opens; turning it back on is not done in this
    // listener.
    QZoneUploadPhotoActivity.accessSetSubmitEnabled(this.activity, false);
    new StringBuilder().append("[Actvity] QZoneUploadPhotoActivity").append("   view  id:").append(Integer.toHexString(paramView.getId()));
    Intent localIntent = new Intent(BaseApplication.getContext(), SelectMemberActivity.class);
    // State type 0 limits the picker to friends; any other state limits it to the troop's members.
    if (QZoneUploadPhotoActivity.getStateType(this.activity) == 0)
      localIntent.putExtra("param_only_friends", true);
    else
      localIntent.putExtra("param_only_troop_member", true);
    // The picker allows from 1 member up to the configured maximum, so a confirmed pick never
    // comes back empty.
    localIntent.putExtra("param_min", 1);
    localIntent.putExtra("param_max", QZoneConfigHelper.getMaxSelectMemberCount());
    // Troop uin and name are added only outside state 0 and only when the troop id is non-empty,
    // so a troop-limited picker can still open without them.
    if ((QZoneUploadPhotoActivity.getStateType(this.activity) != 0) && (!TextUtils.isEmpty(this.activity.getTroopId())))
    {
      localIntent.putExtra("group_uin", this.activity.getTroopId());
      localIntent.putExtra("group_name", this.activity.getTroopName());
    }
    // The result arrives through the activity's onActivityResult under this request code, and its
    // handler must test for the same value.
    this.activity.startActivityForResult(localIntent, 20110905);
  }
}
