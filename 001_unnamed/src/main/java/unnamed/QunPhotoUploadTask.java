/*
 * Performs the same upload as QunPhotoListUploadTask but is built from a ReshipPhotoStateQun. When
 * run, it passes the group id and two strings from photos, together with the current uin, to
 * quoteQunPics.
 */
package unnamed;

import com.syteria.album.business.model.BusinessAlbumInfo;
import com.syteria.common.account.LoginData;
import com.syteria.common.business.service.QZoneWriteOperationService;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.qun.ui.ReshipPhotoStateQun;

import java.util.List;

import mqq.app.MobileQQ;

public class QunPhotoUploadTask implements Runnable {

    final ReshipPhotoStateQun qun;
    /**
     * Must have at least four elements, with indexes 1 to 3 holding Strings or null; anything else
     * makes run throw.
     */
    final Object[] photos;
    final BusinessAlbumInfo albumInfo;
    final List list;

    public QunPhotoUploadTask(
            ReshipPhotoStateQun qun,
            Object[] photos,
            BusinessAlbumInfo albumInfo,
            List list
    ) {

        this.qun = qun;
        this.photos = photos;
        this.albumInfo = albumInfo;
        this.list = list;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void run() {
        // The first argument is null here, as it is in the other quoteQunPics callers.
        QZoneWriteOperationService.getInstance().quoteQunPics(null, 
                (String) this.photos[1],
                this.albumInfo,
                LoginData.getInstance().getUin(),
                this.list,
                (String) this.photos[2],
                (String) this.photos[3]);
    }
}
