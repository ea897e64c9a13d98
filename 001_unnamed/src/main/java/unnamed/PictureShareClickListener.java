/*
 * Action-sheet item handler that shares the current photo through the viewer, dismisses the sheet
 * and sends click reports.
 */
package unnamed;

import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.network.report.ClickReport;
import com.syteria.preview.QzonePictureViewer;
import com.syteria.preview.business.BasePicureViewController;

import mqq.app.MobileQQ;

public class PictureShareClickListener
  implements View.OnClickListener
{
  final QzonePictureViewer viewer;
  
  public PictureShareClickListener(QzonePictureViewer viewer)
  {
    this.viewer = viewer;
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }
  
  @Override
  public void onClick(View view)
  {
    QzonePictureViewer.sharePhoto(this.viewer);
    this.viewer.dismissActionSheet();
    // The first report code depends on whether the connection is Wi-Fi, and the flagged report
    // after it is sent either way.
    if (BasePicureViewController.isWifi()) {
      ClickReport.report("301", "5", "23");
    } else {
      ClickReport.report("301", "5", "22");
    }
    ClickReport.reportWithFlag("301", "5", "31", true);
  }
}
