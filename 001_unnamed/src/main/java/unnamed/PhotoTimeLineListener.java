/*
 * Reloads photos for a time range picked in the photo timeline widget. Both callbacks follow the
 * same order. If photos are not loaded yet, they show a tip and stop. A null selection is ignored.
 * Otherwise they set the range on the controller, start a load and hide the bottom bar.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.albumcomponent.controller.photopage.ViewerModelController;
import com.syteria.album.business.model.PhotoPoiArea;
import com.syteria.album.business.model.TimeLine;
import com.syteria.proxy.albumcomponent.ui.widget.QZonePhotoTimeLineListener;
import com.syteria.proxy.feedcomponent.adapter.FLog;

import mqq.app.MobileQQ;

public class PhotoTimeLineListener
	implements QZonePhotoTimeLineListener
{
	public PhotoTimeLineListener(ViewerModelController viewerModelController){
		controller = viewerModelController;
		// class-verification hook, inert unless the flag is set
		if (NotDoVerifyClasses.sForceLoadMobileQQ) {
			MobileQQ.class.getName();
		}
	}

	final ViewerModelController controller;

	@Override
	public void onPoiAreaSelected(PhotoPoiArea poiArea)
    {
        if (!controller.isPhotoLoaded())
            controller.showTipResId(2131366903);
        else if (poiArea != null)
        {
            // The shoot-time range is logged only when debug logging is on; the timeline callback
            // below logs nothing.
            if (FLog.isDebugEnabled())
                FLog.log("BasePhotoModelController", FLog.LEVEL_WARN, "poiArea.startShootTime:" + poiArea.startShootTime + " poiArea.endShootTime:" + poiArea.endShootTime);
            // The range parameters are set before startLoad(0) is called, and both calls pass 0 as
            // their first argument.
            controller.fillRangeParams(0, poiArea.startShootTime, poiArea.endShootTime);
            controller.startLoad(0);
            ViewerModelController.setBottomBarVisible(controller, false);
        }
    }

	@Override
	public void onTimeLineSelected(TimeLine timeLine){
        if (!controller.isPhotoLoaded())
            controller.showTipResId(2131366903);
        else if (timeLine != null)
        {
            controller.fillRangeParams(0, timeLine.startTime, timeLine.endTime);
            controller.startLoad(0);
            ViewerModelController.setBottomBarVisible(controller, false);
        }
    }
}
