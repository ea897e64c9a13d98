/*
 * Reloads the photo list for a span the user picks from the timeline widget, either a place area
 * or a time line entry: both paths check the network, set the controller's range parameters from
 * the chosen start and end times, restart loading from 0 and hide the bottom bar.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.network.NetworkState;
import com.syteria.proxy.albumcomponent.controller.photopage.ViewerModelController;
import com.syteria.album.business.model.PhotoPoiArea;
import com.syteria.album.business.model.TimeLine;
import com.syteria.proxy.albumcomponent.ui.widget.QZonePhotoTimeLineListener;
import com.syteria.proxy.feedcomponent.adapter.FLog;

import mqq.app.MobileQQ;

public class TimeLineSelectListener
  implements QZonePhotoTimeLineListener
{
  final ViewerModelController controller;

  public TimeLineSelectListener(ViewerModelController controller)
  {
    this.controller = controller;
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }

  @Override
  public void onPoiAreaSelected(PhotoPoiArea poiArea) {
    // The filtered reload needs the network: without it only the no-network tip is shown and the
    // range stays unchanged.
    if (!NetworkState.isNetworkAvailable(this.controller.getHostActivity())) {
      this.controller.showTipResId(2131564378);
      return;
    }
    // A null area is checked only after the network, so with no network the tip appears even for
    // null.
    if (poiArea != null) {
      if (FLog.isDebugEnabled()) {
        // Both shoot times are logged at error level under the BasePhotoModelController tag, and
        // only when debug logging is on.
        FLog.log("BasePhotoModelController", FLog.LEVEL_ERROR, "poiArea.startShootTime:" + poiArea.startShootTime + " poiArea.endShootTime:" + poiArea.endShootTime);
      }
      this.controller.fillRangeParams(0, poiArea.startShootTime, poiArea.endShootTime);
      this.controller.startLoad(0);
      ViewerModelController.setBottomBarVisible(this.controller, false);
    }
  }

  @Override
  public void onTimeLineSelected(TimeLine timeLine) {
    // Uses the same network check and tip as onPoiAreaSelected; a time line supplies startTime and
    // endTime instead of shoot times.
    if (!NetworkState.isNetworkAvailable(this.controller.getHostActivity())) {
      this.controller.showTipResId(2131564378);
      return;
    }
    if (timeLine != null) {
      this.controller.fillRangeParams(0, timeLine.startTime, timeLine.endTime);
      this.controller.startLoad(0);
      ViewerModelController.setBottomBarVisible(this.controller, false);
    }
  }
}
