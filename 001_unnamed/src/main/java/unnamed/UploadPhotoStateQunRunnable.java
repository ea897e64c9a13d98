/*
 * Hands a group photo upload to the write-operation service when run, using the same call and
 * arguments as the photo-list variant. The constructor keeps the given references as they are. run
 * casts three entries of params to String and sends them with the album, location, upload mode and
 * pre-upload info.
 */
package unnamed;

import com.syteria.album.business.model.BusinessAlbumInfo;
import com.syteria.common.business.QZoneBusinessService;
import com.syteria.common.business.model.QZonePreUploadInfo;
import com.syteria.publish.ui.activity.UploadPhotoStateQun;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

import cooperation.qzone.LbsData;

import java.util.List;

public class UploadPhotoStateQunRunnable
  implements Runnable
{
  final UploadPhotoStateQun state;
  final List photoList;
  final Object[] params;
  final BusinessAlbumInfo albumInfo;
  final LbsData.QzonePoiInfo poiInfo;
  final int uploadMode;
  final QZonePreUploadInfo preUploadInfo;

  /**
   * Only references are kept, so any change made to the list or the params array between
   * construction and run is seen by the upload.
   */
  public UploadPhotoStateQunRunnable(UploadPhotoStateQun state, List photoList, Object[] params, BusinessAlbumInfo albumInfo, LbsData.QzonePoiInfo poiInfo, int uploadMode, QZonePreUploadInfo preUploadInfo)
  {
    this.state = state;
    this.photoList = photoList;
    this.params = params;
    this.albumInfo = albumInfo;
    this.poiInfo = poiInfo;
    this.uploadMode = uploadMode;
    this.preUploadInfo = preUploadInfo;
  }

  @Override
  public void run()
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzksKItugzbh/V+Jwgi5zaMh9tZ5MFTJNawQRq+bae/csENHEInEYhKl5QZnV/6+girogIf+gw9NW60rIkzsHsVIpfsUasz/0ze3BwlEkdzLFoMaEWrpoSgzHkiIntlSMYnJHrsbN+rP3o+UPA+bXaJDwqSAD1OftdHpwlR5NxzHAUFY4uNuUtYeUqSAD1OftdHpzAzj4BG74p3dDlDxS9tMkBkcJkiPPwRc=", 0);
    // params needs a String or null at indexes 0, 1 and 2. A shorter array throws
    // ArrayIndexOutOfBoundsException, and any other type throws a ClassCastException.
    // A group upload, not a shared-album one: the write service tells its observers event 33.
    QZoneBusinessService.getInstance().getWriteOperationService().uploadQunPicsInternal(1, this.photoList, (String)this.params[0], this.albumInfo, this.poiInfo, this.uploadMode, this.preUploadInfo, (String)this.params[1], (String)this.params[2], false);
  }
}
