/*
 * Ends a share flow when the dialog's button at index 0 is chosen. It reports the share as not
 * finished to the forward SDK, then sets a cancelled result and finishes the activity. Every other
 * index returns at once.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

import com.syteria.common.activities.base.PhotoActivity;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.mobileqq.forward.ForwardSdkShareOption;

import mqq.app.MobileQQ;

public class ForwardShareDialogListener
  implements DialogInterface.OnClickListener
{
  final PhotoActivity photoActivity;
  final Activity activity;

  public ForwardShareDialogListener(PhotoActivity photoActivity, Activity activity)
  {
    this.photoActivity = photoActivity;
    this.activity = activity;
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  @Override
  public void onClick(DialogInterface dialog, int which)
  {
    // Case 0 falls out of the switch into the code below, and default returns, so only index 0
    // gets past here.
    switch (which)
    {
    default:
      return;
    case 0:
    }
    // The caller is notified before setResult(Activity.RESULT_CANCELED) and finish, so the caller sees the original
    // intent while this activity is still alive.
    ForwardSdkShareOption.onShareFinished(this.activity, this.photoActivity.getIntent(), false);
    this.activity.setResult(Activity.RESULT_CANCELED);
    this.activity.finish();
  }
}
