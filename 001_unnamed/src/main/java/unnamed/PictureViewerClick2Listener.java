/*
 * Action sheet button that starts the viewer's save task, closes the action sheet, then reports
 * the click with codes "301", "5", "2".
 */
package unnamed;

import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.network.report.ClickReport;
import com.syteria.preview.BasePictureViewer;

import mqq.app.MobileQQ;

public class PictureViewerClick2Listener
  implements View.OnClickListener
{
  final BasePictureViewer viewer;
  
  public PictureViewerClick2Listener(BasePictureViewer viewer)
  {
    this.viewer = viewer;
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }
  
  @Override
  public void onClick(View view)
  {
    // runSaveTask is a static method on BasePictureViewer that takes the viewer as its argument.
    // What is saved, and where, is decided there.
    BasePictureViewer.runSaveTask(this.viewer);
    this.viewer.dismissActionSheet();
    ClickReport.report("301", "5", "2", true);
  }
}
