/*
 * Counts one close on a local photo event group and saves it, so the count lasts beyond this
 * object.
 */
package unnamed;

import com.syteria.album.business.model.LocalPhotoEventGroupCacheData;
import com.syteria.album.ui.activity.QzoneHistoryPhotoGroupAdapter;
import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

public class PhotoEventCloseRunnable implements Runnable {
    final LocalPhotoEventGroupCacheData eventData;
    final QzoneHistoryPhotoGroupAdapter adapter;

    public PhotoEventCloseRunnable(QzoneHistoryPhotoGroupAdapter adapter, LocalPhotoEventGroupCacheData groupCacheData) {
        this.adapter = adapter;
        this.eventData = groupCacheData;
        // keeps this class from being pre-verified
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void run() {
        this.eventData.addCloseTimes();
        // save() comes after the increment, and without it the new close count would stay in
        // memory only.
        this.eventData.save();
    }
}
