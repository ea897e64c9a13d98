/*
 * Action-sheet item handler that opens the current picture's detail through the controller,
 * dismisses the sheet and sends a flagged click report.
 */
package unnamed;

import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.network.report.ClickReport;
import com.syteria.preview.QzonePictureViewer;

import mqq.app.MobileQQ;

public class PictureReportClickListener
  implements View.OnClickListener
{
  final QzonePictureViewer viewer;
  
  public PictureReportClickListener(QzonePictureViewer viewer)
  {
    this.viewer = viewer;
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }
  
  @Override
  public void onClick(View view)
  {
    // The viewer itself is passed to openDetail, and the sheet is dismissed only after that call
    // returns.
    this.viewer.pictureController.openDetail(this.viewer);
    this.viewer.dismissActionSheet();
    ClickReport.reportWithFlag("301", "5", "6", true);
  }
}
