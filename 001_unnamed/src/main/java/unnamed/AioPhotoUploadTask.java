/*
 * A Runnable that, when run, asks QZoneWriteOperationService to quote group pictures into an
 * album. It takes the group id from the ReshipPhotoStateQunAIO and the current uin from LoginData
 * at run time.
 */
package unnamed;

import com.syteria.album.business.model.BusinessAlbumInfo;
import com.syteria.common.account.LoginData;
import com.syteria.common.business.service.QZoneWriteOperationService;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.qun.ui.ReshipPhotoStateQunAIO;

import java.util.List;

import mqq.app.MobileQQ;

public class AioPhotoUploadTask implements Runnable {

    final ReshipPhotoStateQunAIO aio;
    final BusinessAlbumInfo albumInfo;
    final List list;
    /**
     * Must hold at least two elements, each a String or null, because run casts photos[0] and
     * photos[1].
     */
    final Object[] photos;

    public AioPhotoUploadTask(
            ReshipPhotoStateQunAIO aio,
            BusinessAlbumInfo albumInfo,
            List list,
            Object[] photos) {
        this.aio = aio;
        this.albumInfo = albumInfo;
        this.list = list;
        this.photos = photos;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void run() {
        // The uin is read when run executes, not when the task is built.
        QZoneWriteOperationService.getInstance().quoteQunPics(null, ReshipPhotoStateQunAIO.getQunId(this.aio),
                this.albumInfo,
                LoginData.getInstance().getUin(),
                this.list,
                (String) this.photos[0],
                (String) this.photos[1]);
    }
}
