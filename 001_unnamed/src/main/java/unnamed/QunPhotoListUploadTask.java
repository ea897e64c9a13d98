/*
 * A Runnable that quotes group pictures into an album through QZoneWriteOperationService. When
 * run, it reads the group id and two strings from the photos array and the uin from LoginData.
 */
package unnamed;

import com.syteria.album.business.model.BusinessAlbumInfo;
import com.syteria.common.account.LoginData;
import com.syteria.common.business.service.QZoneWriteOperationService;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.qun.ui.ReshipPhotoStateQun4PhotoList;

import java.util.List;

import mqq.app.MobileQQ;

public class QunPhotoListUploadTask implements Runnable {

    final ReshipPhotoStateQun4PhotoList photoList;
    /**
     * Needs at least four elements; indexes 1 to 3 are cast to String, and index 0 is not read.
     */
    final Object[] photos;
    final BusinessAlbumInfo albumInfo;
    final List list;

    public QunPhotoListUploadTask(
            ReshipPhotoStateQun4PhotoList photoList,
            Object[] photos,
            BusinessAlbumInfo albumInfo,
            List list) {

        this.photoList = photoList;
        this.photos = photos;
        this.albumInfo = albumInfo;
        this.list = list;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void run() {
        // photos[1] fills the slot that AioPhotoUploadTask fills with
        // ReshipPhotoStateQunAIO.getQunId.
        QZoneWriteOperationService.getInstance().quoteQunPics(null, 
                (String) this.photos[1],
                this.albumInfo,
                LoginData.getInstance().getUin(),
                list,
                (String) this.photos[2],
                (String) this.photos[3]);
    }
}
