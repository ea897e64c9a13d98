package unnamed;

import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.network.report.ClickReport;
import com.syteria.preview.BasePictureViewer;

import mqq.app.MobileQQ;

public class PictureViewerClick30Listener
  implements View.OnClickListener
{
  final BasePictureViewer viewer;
  
  public PictureViewerClick30Listener(BasePictureViewer viewer)
  {
    this.viewer = viewer;
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }
  
  @Override
  public void onClick(View view)
  {
    // Forwards first (the save task hands its copy to forwardThumb), then closes the action menu,
    // then reports the click with codes "301", "5", "30".
    BasePictureViewer.runSaveTask(this.viewer);
    this.viewer.dismissActionSheet();
    ClickReport.report("301", "5", "30", true);
  }
}
