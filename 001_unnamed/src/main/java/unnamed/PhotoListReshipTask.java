/*
 * Runnable that asks QZoneWriteOperationService to quote the captured photos of an album into a
 * group as the current login uin; the state field is stored but run never reads it.
 */
package unnamed;

import com.syteria.album.business.model.BusinessAlbumInfo;
import com.syteria.common.account.LoginData;
import com.syteria.common.business.service.QZoneWriteOperationService;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.qun.ui.ReshipPhotoStateQun4PhotoList;

import java.util.List;

import mqq.app.MobileQQ;

public class PhotoListReshipTask implements Runnable {
  final ReshipPhotoStateQun4PhotoList state;
  final Object[] args;
  final BusinessAlbumInfo albumInfo;
  final List photoList;

  public PhotoListReshipTask(ReshipPhotoStateQun4PhotoList state, Object[] args, BusinessAlbumInfo albumInfo, List photoList) {
    this.state = state;
    this.args = args;
    this.albumInfo = albumInfo;
    this.photoList = photoList;
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  public void run() {
    // The group id is args[1], and args[2] and args[3] fill the last two arguments, all cast to
    // String; args[0] is skipped, so the array needs at least four elements.
    QZoneWriteOperationService.getInstance().quoteQunPics(null, (String)this.args[1], this.albumInfo, LoginData.getInstance().getUin(), this.photoList, (String)this.args[2], (String)this.args[3]);
  }
}
