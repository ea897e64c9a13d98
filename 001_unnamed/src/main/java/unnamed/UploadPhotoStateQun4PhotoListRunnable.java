/*
 * Hands a group photo upload from the photo-list flow to the write-operation service when run. The
 * constructor stores the given references unchanged, so the list and params are read only when run
 * executes. run takes three strings out of params and passes them on with the album, location,
 * upload mode and pre-upload info.
 */
package unnamed;

import com.syteria.album.business.model.BusinessAlbumInfo;
import com.syteria.common.business.QZoneBusinessService;
import com.syteria.common.business.model.QZonePreUploadInfo;
import com.syteria.publish.ui.activity.UploadPhotoStateQun4PhotoList;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

import cooperation.qzone.LbsData;

import java.util.List;

public class UploadPhotoStateQun4PhotoListRunnable
  implements Runnable
{
  final UploadPhotoStateQun4PhotoList state;
  final List photoList;
  final Object[] params;
  final BusinessAlbumInfo albumInfo;
  final LbsData.QzonePoiInfo poiInfo;
  final int uploadMode;
  final QZonePreUploadInfo preUploadInfo;

  public UploadPhotoStateQun4PhotoListRunnable(UploadPhotoStateQun4PhotoList state, List photoList, Object[] params, BusinessAlbumInfo albumInfo, LbsData.QzonePoiInfo poiInfo, int uploadMode, QZonePreUploadInfo preUploadInfo)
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
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzksKItugzbh/V+Jwgi5zaMh90EXIEQU0zhIPgI4yISNXm5FLGcaNT/rhygNCZO5MpnbRGOAu/AakTc4UbQOuWN8GynQjHX7sG0u+gXIhr+14wcyS0byy+eFqJojXHzn9fbJUBebxvVJlD3pV2aqzSG4v/4/zTWN06WGg0vUSlxmIAAuHeN+ZePNLlpr9r6G1xNKg0vUSlxmIAP54ShdRA1VXmwsF9Tgky8ZT8Jih/BYrXQ==", 0);
    // Indexes 0, 1 and 2 of params must each be a String or null. A shorter array throws
    // ArrayIndexOutOfBoundsException, and another type throws a ClassCastException. The call
    // always passes 1 first and false last.
    QZoneBusinessService.getInstance().getWriteOperationService().uploadQunPicsInternal(1, this.photoList, (String)this.params[0], this.albumInfo, this.poiInfo, this.uploadMode, this.preUploadInfo, (String)this.params[1], (String)this.params[2], false);
  }
}
