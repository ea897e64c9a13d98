/*
 * Handles a button press on the viewer's action sheet. Button 0 confirms through the viewer, and
 * the sheet is dismissed whichever button was pressed.
 */
package unnamed;

import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.preview.QzonePictureViewer;
import com.tencent.widget.ActionSheet;

import mqq.app.MobileQQ;

public class PictureActionSheetListener
  implements ActionSheet.OnButtonClickListener
{
  final QzonePictureViewer viewer;
  final ActionSheet actionSheet;

  public PictureActionSheetListener(QzonePictureViewer viewer, ActionSheet actionSheet) 
  {
    this.viewer = viewer;
    this.actionSheet = actionSheet;
    // Reference MobileQQ when class verification is enabled
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }

  public void OnClick(View view, int which)
  {
    // Only index 0 has an action. Every other index just closes the sheet.
    switch (which)
    {
    case 0:
      this.viewer.onActionSheetConfirm();
      break;
    default:
      break;
    }
    this.actionSheet.dismiss();
  }
}
