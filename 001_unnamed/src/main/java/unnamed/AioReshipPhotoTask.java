/*
 * Runnable that asks QZoneWriteOperationService to quote the captured photos of an album into a
 * group as the current login uin, taking the group id from the captured ReshipPhotoStateQunAIO.
 */
package unnamed;

import com.syteria.album.business.model.BusinessAlbumInfo;
import com.syteria.common.account.LoginData;
import com.syteria.common.business.service.QZoneWriteOperationService;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.qun.ui.ReshipPhotoStateQunAIO;

import java.util.List;

import mqq.app.MobileQQ;

public class AioReshipPhotoTask implements Runnable {
  final ReshipPhotoStateQunAIO aioState;
  final BusinessAlbumInfo albumInfo;
  final List photoList;
  final Object[] args;

  public AioReshipPhotoTask(ReshipPhotoStateQunAIO aioState, BusinessAlbumInfo albumInfo, List photoList, Object[] args) {
    this.aioState = aioState;
    this.albumInfo = albumInfo;
    this.photoList = photoList;
    this.args = args;
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  public void run() {
    // args[0] and args[1] are cast to String and fill the last two arguments; an array shorter
    // than two fails here in run, not in the constructor.
    QZoneWriteOperationService.getInstance().quoteQunPics(null, ReshipPhotoStateQunAIO.getQunId(this.aioState), this.albumInfo, LoginData.getInstance().getUin(), this.photoList, (String)this.args[0], (String)this.args[1]);
  }
}
