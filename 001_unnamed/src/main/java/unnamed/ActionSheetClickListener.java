/*
 * Handles a button press on an action sheet shown over a photo activity. It first logs a
 * diagnostic breadcrumb, then runs one of three activity flows chosen by the button index, then
 * closes the sheet. All state lives on the activity; this listener only holds the activity and
 * sheet references.
 */
package unnamed;

import android.view.View;

import com.syteria.common.activities.base.PhotoActivity;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.network.report.ClickReport;
import com.tencent.widget.ActionSheet;

import cooperation.qzone.RDMEtraMsgCollector;

import mqq.app.MobileQQ;

public class ActionSheetClickListener
  implements ActionSheet.OnButtonClickListener
{
  final PhotoActivity photoActivity;
  final ActionSheet sheet;

  public ActionSheetClickListener(PhotoActivity photoActivity, ActionSheet sheet)
  {
    this.photoActivity = photoActivity;
    this.sheet = sheet;
    // When the flag is set, naming MobileQQ.class makes the runtime load and resolve that class
    // while this listener is built; the returned name is discarded.
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  public void OnClick(View paramView, int paramInt)
  {
    StringBuilder localStringBuilder = new StringBuilder();
    localStringBuilder.append("[Actvity] ").append(this.photoActivity.getClass().getSimpleName());
    if (paramView != null)
      localStringBuilder.append("  click view  id:").append(Integer.toHexString(paramView.getId()));
    // No separator comes before "which:", so a pressed view with id 31 and index 0 logs
    // "...id:1fwhich:0".
    localStringBuilder.append("which:").append(paramInt);
    RDMEtraMsgCollector.getInstance().collectMessage(localStringBuilder.toString());
    switch (paramInt)
    {
    // Index 0 clears fromFriendFeed before publishing. Index 1 reports click 347/3 after
    // attaching. Index 2 sets useZebra before startZebraTopic, so that call sees the new flags.
    case 0:
      this.photoActivity.fromFriendFeed = false;
      this.photoActivity.publishSelectedPhotos();
      this.photoActivity.onInputReady();
      break;
    case 1:
      this.photoActivity.onPhotoListChanged();
      this.photoActivity.onAttachPhotos();
      ClickReport.reportClick(347, 3, "", true, new String[0]);
      break;
    case 2:
      this.photoActivity.fromFriendFeed = false;
      this.photoActivity.useZebra = true;
      this.photoActivity.startZebraTopic();
      this.photoActivity.onInputCleared();
      break;
    default:
      break;
    }
    // Reached for every index, unknown ones included, so the sheet always closes.
    this.sheet.dismissSheet();
  }
}
