/*
 * Holds the arguments of a picture batch upload until the server time arrives. When onServerTime
 * is called, it does nothing if the batch, keyed by its creation timestamp, has expired. Otherwise
 * it forwards every stored value with the received time to the write service's static
 * uploadPicBatch. All fields are final and assigned once, so each instance replays one request.
 */
package unnamed;

import com.syteria.album.business.model.BusinessAlbumInfo;
import com.syteria.common.business.service.QZoneWriteOperationService;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.common.business.model.QZonePreUploadInfo;
import com.syteria.publish.business.UploadTaskBatchUtil;

import cooperation.qzone.LbsDataV2;

import java.util.List;

import mqq.app.MobileQQ;

public class PicUploadTimeCallback implements QZoneWriteOperationService.onServerTimeGetted {
    final List photoList;
    final String uploadTag;
    final BusinessAlbumInfo albumInfo;
    final String uploadExtra;
    final String albumName;
    final LbsDataV2.PoiInfo poiInfo;
    final int uploadType;
    final int sourceType;
    final long timestamp;
    final QZonePreUploadInfo preUploadInfo;
    final int flags;
    final QZoneWriteOperationService service;

    public PicUploadTimeCallback(QZoneWriteOperationService svc, long timestamp, int uploadType, List photoList, String albumName, BusinessAlbumInfo albumInfo, LbsDataV2.PoiInfo poiInfo, int sourceType, QZonePreUploadInfo preUploadInfo, String uploadTag, String uploadExtra, int flags) {
        this.service = svc;
        this.timestamp = timestamp;
        this.uploadType = uploadType;
        this.photoList = photoList;
        this.albumName = albumName;
        this.albumInfo = albumInfo;
        this.poiInfo = poiInfo;
        this.sourceType = sourceType;
        this.preUploadInfo = preUploadInfo;
        this.uploadTag = uploadTag;
        this.uploadExtra = uploadExtra;
        this.flags = flags;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void onServerTime(long j) {
        // If the batch has expired, the call returns without starting or reporting an upload.
        if (!UploadTaskBatchUtil.isBatchExpired(this.timestamp)) {
            // Here the server time j comes before timestamp, the reverse of the album and video
            // callbacks; keep that order when changing either side.
            QZoneWriteOperationService.uploadPicBatch(this.service, this.uploadType, this.photoList, this.albumName, this.albumInfo, this.poiInfo, this.sourceType, this.preUploadInfo, j, this.timestamp, this.uploadTag, this.uploadExtra, this.flags);
        }
    }
}
