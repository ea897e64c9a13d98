/*
 * Dialog button listener whose onClick only logs an entry through CrowdLogCat; it ignores which
 * button was pressed and does not dismiss or change the dialog.
 */
package unnamed;

import android.content.DialogInterface;

import com.tencent.mobileqq.app.utils.CrowdLogCat;

public final class DialogClickListenerOne
  implements DialogInterface.OnClickListener
{
  @Override
  public void onClick(DialogInterface dialog, int which)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HUmig7pTCSqb7MQdhfcbCOpJvuTVXU4P37RfhAdCQjRyVKdvX86zI+E5bSNKbgatxLu7E9UI73m60CmU6kMC6yxlmz0jjb1HbfabDUD6S6T33YNTXEVDI2xMUcoMSDpPlauEhCWzq4Amsm2CHApfrTwUW1x+3LpJFTboFYqpLumzZ3Uy01S3U/uks/C14m3uKygPDFnhvrwJ+2OeR/5M7NzmBf+egkvlSPcdZm54Bb0qTek9CUA2W9D", 0);
  }
}
