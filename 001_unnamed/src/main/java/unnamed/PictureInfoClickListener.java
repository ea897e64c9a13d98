/*
 * Menu-item handler created by PictureInfoHandler that shares the current photo, dismisses the
 * action sheet and sends click reports, the same steps as PictureShareClickListener.
 */
package unnamed;

import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.network.report.ClickReport;
import com.syteria.preview.QzonePictureViewer;
import com.syteria.preview.business.BasePicureViewController;

import mqq.app.MobileQQ;

class PictureInfoClickListener
  implements View.OnClickListener
{
  final PictureInfoHandler handler;
  
  PictureInfoClickListener(PictureInfoHandler handler)
  {
    this.handler = handler;
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }
  
  @Override
  public void onClick(View view)
  {
    QzonePictureViewer.sharePhoto(this.handler.viewer);
    this.handler.viewer.dismissActionSheet();
    // One report code is chosen by whether the connection is Wi-Fi, and the flagged report after
    // it is sent in either case.
    if (BasePicureViewController.isWifi()) {
      ClickReport.report("301", "5", "23");
    } else {
      ClickReport.report("301", "5", "22");
    }
    ClickReport.reportWithFlag("301", "5", "31", true);
  }
}
