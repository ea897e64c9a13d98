/*
 * Hands a prepared photo upload to the write-operation service when run. The constructor only
 * stores the references it is given. run passes them on with the server time of the activity's
 * current album, a String from params[0] and an int from params[1].
 */
package unnamed;

import com.syteria.album.business.model.BusinessAlbumInfo;
import com.syteria.common.business.QZoneBusinessService;
import com.syteria.common.business.model.QZonePreUploadInfo;
import com.syteria.publish.ui.activity.UploadPhotoStateNormal;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

import cooperation.qzone.LbsData;

import java.util.List;
import java.util.Map;

public class UploadPhotoStateNormalRunnable
  implements Runnable
{
  final UploadPhotoStateNormal state;
  final List photoList;
  /**
   * The target album for the upload. It is separate from the activity's current album, which run
   * reads only for the server time.
   */
  final BusinessAlbumInfo albumInfo;
  final int uploadMode;
  final LbsData.QzonePoiInfo poiInfo;
  final Object[] params;
  final QZonePreUploadInfo preUploadInfo;
  final Map extras;

  public UploadPhotoStateNormalRunnable(UploadPhotoStateNormal state, List photoList, BusinessAlbumInfo albumInfo, int uploadMode, LbsData.QzonePoiInfo poiInfo, Object[] params, QZonePreUploadInfo preUploadInfo, Map extras)
  {
    this.state = state;
    this.photoList = photoList;
    this.albumInfo = albumInfo;
    this.uploadMode = uploadMode;
    this.poiInfo = poiInfo;
    this.params = params;
    this.preUploadInfo = preUploadInfo;
    this.extras = extras;
  }

  @Override
  public void run()
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzksKItugzbh/V+Jwgi5zaMh9QLG74JEsu0aymkb9c3rWHZ/Y923oPWU6WBze1Zg0DEWGbT8rn5o7rLTtAT4uCI84wD7Zh3D3dHaRQgkikedYTSKhlFFpuJ31SIomKRcPl7NUNbJ/KzOnls43Y2WuZfOJXNp5igomjF14kGlYUvZ/zm2sGyUDXY8+XNp5igomjF3wNBHI/eXrvDOiK4Ptt9Nrg3eTIPj2nCM=", 0);
    // The server time comes from the activity's current album at run time, not from the albumInfo
    // field. With no current album, 0 is sent (the service then fetches the time first).
    BusinessAlbumInfo localBusinessAlbumInfo = this.state.activity.albumInfo;
    // params must hold a String or null at index 0 and a non-null Integer at index 1. A null at
    // index 1 throws a NullPointerException when unboxed, and other types throw a
    // ClassCastException. The leading 0 is a fixed first argument.
    QZoneBusinessService.getInstance().getWriteOperationService().uploadPics(0, this.photoList, this.albumInfo, this.uploadMode, this.poiInfo, localBusinessAlbumInfo != null ? localBusinessAlbumInfo.serverTime : 0L, (String)this.params[0], this.preUploadInfo, this.extras, ((Integer)this.params[1]).intValue());
  }
}
