/*
 * Dialog button handler for the forward-share flow. On button index 0 it tells
 * ForwardSdkShareOption the share has ended, passing the photo activity's intent and false, then
 * sets RESULT_CANCELED on the host activity and finishes it. Other indexes do nothing.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

import com.syteria.common.activities.base.PhotoActivity;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.mobileqq.PreciseLogCat_raven;
import com.tencent.mobileqq.forward.ForwardSdkShareOption;

import mqq.app.MobileQQ;

public class ForwardShareClickListener
  implements DialogInterface.OnClickListener
{
  final PhotoActivity activity;
  final Activity hostActivity;

  public ForwardShareClickListener(PhotoActivity activity, Activity hostActivity)
  {
    this.activity = activity;
    this.hostActivity = hostActivity;
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }
  
  @Override
  public void onClick(DialogInterface dialog, int which)
  {
    PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HUmig7pTCSqb/KcQnR5Euu9Z95i4LT/+bZ0F3tDnbRzU9B+f8tS5GYOgnCY2cxipeRiTR3/Yu0ZoIPS4n0SXzxJrEy4/U03T5rorIfNV4SHwYWBn2RzkcRyPjq8Fw5HEDMVCL6Cigma/ryPwUhSy7RGH4hwDiE3OpE=");
    switch (which)
    {
    case 0:
      ForwardSdkShareOption.onShareFinished(this.hostActivity, this.activity.getIntent(), false);
      // The result is set before finish() so that the caller receives RESULT_CANCELED.
      this.hostActivity.setResult(Activity.RESULT_CANCELED);
      this.hostActivity.finish();
      break;
    // Any other button leaves the host activity open.
    default:
      break;
    }
  }
}
