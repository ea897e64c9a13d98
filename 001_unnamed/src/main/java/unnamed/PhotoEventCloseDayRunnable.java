/*
 * Records an event group's start date as a day closed from the album in LocalPhotoDayStateManager,
 * so that day's state lives apart from the group data.
 */
package unnamed;

import com.syteria.album.business.model.LocalPhotoEventGroupCacheData;
import com.syteria.album.ui.activity.QzoneHistoryPhotoGroupAdapter;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.util.LocalPhotoDayStateManager;

import mqq.app.MobileQQ;

public class PhotoEventCloseDayRunnable implements Runnable {
    final LocalPhotoEventGroupCacheData eventData;
    final QzoneHistoryPhotoGroupAdapter adapter;

    public PhotoEventCloseDayRunnable(QzoneHistoryPhotoGroupAdapter adapter, LocalPhotoEventGroupCacheData groupCacheData) {
        this.adapter = adapter;
        this.eventData = groupCacheData;
        // keeps this class from being pre-verified
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void run() {
        // The group's mStartDate is boxed to a Long and used as the day key. It is the same key
        // PhotoEventExposureRunnable records for exposures.
        LocalPhotoDayStateManager.getInstance().addCloseDayFromAlbum(Long.valueOf(this.eventData.mStartDate));
    }
}
