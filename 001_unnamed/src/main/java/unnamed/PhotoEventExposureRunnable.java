/*
 * Marks every photo in an event group as exposed and saves the group. It then records the group's
 * start date as an exposure day in LocalPhotoDayStateManager.
 */
package unnamed;

import com.syteria.album.business.model.LocalPhotoEventGroupCacheData;
import com.syteria.album.ui.activity.QzoneHistoryPhotoGroupAdapter;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.util.LocalPhotoDayStateManager;

import mqq.app.MobileQQ;

public class PhotoEventExposureRunnable implements Runnable {
    final LocalPhotoEventGroupCacheData eventData;
    final QzoneHistoryPhotoGroupAdapter adapter;

    public PhotoEventExposureRunnable(QzoneHistoryPhotoGroupAdapter adapter, LocalPhotoEventGroupCacheData groupCacheData) {
        this.adapter = adapter;
        this.eventData = groupCacheData;
        // keeps this class from being pre-verified
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void run() {
        this.eventData.updateAllPhotosExposured();
        // The group is saved before the day record, so the per-photo flags are stored whatever the
        // day manager does.
        this.eventData.save();
        LocalPhotoDayStateManager.getInstance().addExposureDayFromAlbum(Long.valueOf(this.eventData.mStartDate));
    }
}
