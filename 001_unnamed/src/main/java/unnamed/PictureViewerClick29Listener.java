/*
 * Action sheet button that asks the viewer to share the current picture, closes the action sheet,
 * then sends the click report "301", "5", "29".
 */
package unnamed;

import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.network.report.ClickReport;
import com.syteria.preview.BasePictureViewer;

import mqq.app.MobileQQ;

public class PictureViewerClick29Listener
  implements View.OnClickListener
{
  final BasePictureViewer viewer;
  
  public PictureViewerClick29Listener(BasePictureViewer viewer)
  {
    this.viewer = viewer;
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }
  
  @Override
  public void onClick(View view)
  {
    this.viewer.sharePicture();
    this.viewer.dismissActionSheet();
    // The report is sent only after sharePicture and dismissActionSheet have returned.
    ClickReport.report("301", "5", "29", true);
  }
}
