/*
 * Handles button presses on the action sheet. It builds a log line from the activity tag, the
 * clicked view's id in hex when a view is given, and the button index, and adds that line to the
 * collector. It then runs the action for index 0, 1 or 2. The sheet is closed after the switch for
 * every index, including unknown ones.
 */
package unnamed;

import android.view.View;

import com.syteria.common.activities.base.PhotoActivity;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.network.report.ClickReport;
import com.tencent.mobileqq.PreciseLogCat_raven;
import com.tencent.widget.ActionSheet;

import cooperation.qzone.RDMEtraMsgCollector;

import mqq.app.MobileQQ;

public class SheetButtonClickListener
  implements ActionSheet.OnButtonClickListener
{
  final PhotoActivity activity;
  final ActionSheet sheet;

  public SheetButtonClickListener(PhotoActivity activity, ActionSheet sheet)
  {
    this.activity = activity;
    this.sheet = sheet;
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }
  
  public void OnClick(View view, int which)
  {
    PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HUmig7pTCSqb/KcQnR5Euu9Z95i4LT/+bZ0F3tDnbRzU9B+f8tS5GYOgnCY2cxipeRO11MMCtXXPE50EGKXwWEECcYSYGJ7Sub4RUzrsv1LEvzdk9v3yNRrSDfOlDGLpG8X6w+20nlFLx9/7FmBxpauAqRI5x4UOgYfiHAOITc6kQ==");
    // The message reads like "[Actvity] <tag>  click view  id:7f0a01which:1"; no separator comes
    // before "which:".
    Object logMessage = new StringBuilder().append("[Actvity] ").append(this.activity.logTag);
    if (view != null)
    {
      ((StringBuilder)logMessage).append("  click view  id:");
      ((StringBuilder)logMessage).append(Integer.toHexString(view.getId()));
    }
    ((StringBuilder)logMessage).append("which:").append(which);
    RDMEtraMsgCollector.getInstance().addMessage(((StringBuilder)logMessage).toString());
    switch (which)
    {
    case 0:
      // Index 0 publishes the selected photos and readies the input. Index 2 starts a topic and
      // clears the input.
      this.activity.fromFriendFeed = false;
      this.activity.publishSelectedPhotos();
      this.activity.onInputReady();
      break;
    case 1:
      // Index 1 refreshes the photo list before attaching photos, then sends a click report with
      // codes 347 and 3.
      this.activity.onPhotoListChanged();
      this.activity.onAttachPhotos();
      ClickReport.report(347, 3, "", true, new String[0]);
      break;
    case 2:
      // fromFriendFeed is cleared as for index 0, and useZebra is set before startZebraTopic runs.
      this.activity.fromFriendFeed = false;
      this.activity.useZebra = true;
      this.activity.startZebraTopic();
      this.activity.onInputCleared();
      break;
    default:
      break;
    }
    // The chosen action runs while the sheet is still open.
    this.sheet.close();
  }
}
