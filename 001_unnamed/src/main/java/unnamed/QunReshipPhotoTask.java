/*
 * Runnable that sends the same quote request as the photo-list task, built from a
 * ReshipPhotoStateQun: run passes the captured album and photos to QZoneWriteOperationService as
 * the current login uin and never reads the state field.
 */
package unnamed;

import com.syteria.album.business.model.BusinessAlbumInfo;
import com.syteria.common.account.LoginData;
import com.syteria.common.business.service.QZoneWriteOperationService;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.qun.ui.ReshipPhotoStateQun;

import java.util.List;

import mqq.app.MobileQQ;

public class QunReshipPhotoTask implements Runnable {
  final ReshipPhotoStateQun state;
  final Object[] args;
  final BusinessAlbumInfo albumInfo;
  final List photoList;

  public QunReshipPhotoTask(ReshipPhotoStateQun state, Object[] args, BusinessAlbumInfo albumInfo, List photoList) {
    this.state = state;
    this.args = args;
    this.albumInfo = albumInfo;
    this.photoList = photoList;
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  public void run() {
    // args[1] is the group id and args[2] and args[3] fill the last two arguments; args[0] is
    // unused, so fewer than four elements fails here.
    QZoneWriteOperationService.getInstance().quoteQunPics(null, (String)this.args[1], this.albumInfo, LoginData.getInstance().getUin(), this.photoList, (String)this.args[2], (String)this.args[3]);
  }
}
