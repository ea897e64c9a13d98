package unnamed;

import com.syteria.lbsv2.business.QZoneLbsService;
import com.syteria.lbsv2.ui.QZoneMoodSelectLocation;

/**
 * Asks for the list of places near the user (no search text) off the UI thread; with the shoot
 * info of a photo the places near where it was taken are asked for. The reply arrives at the
 * screen's result handler. reloadPoiList is false on the first refresh, when a cached list may
 * serve.
 */
public class LoadPoiListRunnable implements Runnable {
    final QZoneMoodSelectLocation activity;
    final boolean reloadPoiList;

    public LoadPoiListRunnable(QZoneMoodSelectLocation activity, boolean reloadPoiList) {
        this.activity = activity;
        this.reloadPoiList = reloadPoiList;
    }

    @Override
    public void run() {
        if (this.activity.currentImgShootInfo != null) {
            QZoneLbsService.getInstance().getPoiListWithShootInfo(this.activity.getServiceCallback(), "", null,
                    this.reloadPoiList, this.activity.appId, this.activity.currentImgShootInfo);
        } else {
            QZoneLbsService.getInstance().getPoiList(this.activity.getServiceCallback(), "", null, this.activity.appId);
        }
    }
}
