/*
 * Handles a button press on the dialog shown during a share. Every press is logged, and only
 * button 0 ends the share by calling finishShare with false and closing the host activity with
 * RESULT_CANCELED.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.share.QZoneShareActionActivity;
import com.tencent.mobileqq.PreciseLogCat_raven;

import cooperation.qzone.QZoneShareData;

import mqq.app.MobileQQ;

public class ShareCancelDialogListener
  implements DialogInterface.OnClickListener
{
  final QZoneShareActionActivity activity;
  final Activity hostActivity;
  final QZoneShareData shareData;

  public ShareCancelDialogListener(QZoneShareActionActivity activity, Activity hostActivity, QZoneShareData shareData)
  {
    this.activity = activity;
    this.hostActivity = hostActivity;
    this.shareData = shareData;
    // Reference MobileQQ for the dalvik verify hack
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  public void onClick(DialogInterface dialog, int which)
  {
    PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HUzdGoNXk8Mme0LK5Yr/8yC3CPYfAXzWYjkEvr6GlFS0Q3urkTw6wcAQ2FXZHF503QJR3TFVDmyL5nd3D/+XNfM8UJw4BOx9JBHYk5+gdecv6q5iHh6jq/kb0AWaRGbeXncLNVkWVbYvNXpwpc0Lz/Umd9rcB/sw/uvf5fMcNCL+A==");
    switch (which)
    {
    case 0:
      // The share is wrapped up through finishShare first, and only then are the result set and
      // the host closed, so whoever started the host sees RESULT_CANCELED.
      QZoneShareActionActivity.finishShare(this.activity, this.hostActivity, this.shareData, false);
      this.hostActivity.setResult(Activity.RESULT_CANCELED);
      this.hostActivity.finish();
      break;
    default:
      break;
    }
  }
}
