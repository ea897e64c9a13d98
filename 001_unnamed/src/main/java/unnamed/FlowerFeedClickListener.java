/*
 * Click handler for the flower feed widget that jumps to the target screen and then records a
 * click report.
 */
package unnamed;

import android.view.View;

import com.syteria.cover.business.QZoneWidgetFlowerController;
import com.syteria.network.report.ClickReport;

public class FlowerFeedClickListener
  implements View.OnClickListener
{
  final QZoneWidgetFlowerController controller;

  public FlowerFeedClickListener(QZoneWidgetFlowerController controller)
  {
    this.controller = controller;
  }
  
  @Override
  public void onClick(View view)
  {
    // Once the controller's context is null, a click does nothing, and no report is sent either.
    if (this.controller.context != null)
    {
      QZoneWidgetFlowerController.performJump(this.controller);
      ClickReport.report(1, "getActiveFeeds", new int[] { 1, 4, 4 });
    }
  }
}
