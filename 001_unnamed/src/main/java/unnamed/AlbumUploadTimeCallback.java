/*
 * Holds every argument of an album photo upload until the server time is known. An instance is
 * passed as the onServerTimeGetted callback. When onServerTime fires, it checks whether the batch,
 * keyed by its creation timestamp, has expired. Only if it has not does it hand the stored values
 * and the received time to the write service's static uploadAlbumPhotos. All fields are final and
 * set once in the constructor, so each instance replays exactly the request it was built with.
 */
package unnamed;

import com.syteria.album.business.model.BusinessAlbumInfo;
import com.syteria.common.business.service.QZoneWriteOperationService;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.common.business.model.QZonePreUploadInfo;
import com.syteria.publish.business.UploadTaskBatchUtil;

import cooperation.qzone.LbsDataV2;

import java.util.List;
import java.util.Map;

import mqq.app.MobileQQ;

public class AlbumUploadTimeCallback implements QZoneWriteOperationService.onServerTimeGetted {
    final List photoList;
    final Map extraParams;
    final int flagA;
    final int flagB;
    final String uploadTag;
    final Map uploadExtras;
    final int uploadType;
    final BusinessAlbumInfo albumInfo;
    final int sourceType;
    final LbsDataV2.PoiInfo poiInfo;
    final String albumName;
    final long timestamp;
    final QZonePreUploadInfo preUploadInfo;
    final QZoneWriteOperationService service;

    public AlbumUploadTimeCallback(QZoneWriteOperationService svc, long timestamp, int uploadType, List photoList, BusinessAlbumInfo albumInfo, int sourceType, LbsDataV2.PoiInfo poiInfo, String albumName, QZonePreUploadInfo preUploadInfo, Map extraParams, int flagA, int flagB, String uploadTag, Map uploadExtras) {
        this.service = svc;
        this.timestamp = timestamp;
        this.uploadType = uploadType;
        this.photoList = photoList;
        this.albumInfo = albumInfo;
        this.sourceType = sourceType;
        this.poiInfo = poiInfo;
        this.albumName = albumName;
        this.preUploadInfo = preUploadInfo;
        this.extraParams = extraParams;
        this.flagA = flagA;
        this.flagB = flagB;
        this.uploadTag = uploadTag;
        this.uploadExtras = uploadExtras;
        // The MobileQQ class is referenced only when this static flag is set, and no field of this
        // object depends on it.
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void onServerTime(long j) {
        // If the batch has expired, the callback returns without starting an upload and without
        // reporting anything.
        if (!UploadTaskBatchUtil.isBatchExpired(this.timestamp)) {
            // Here timestamp comes before the server time j; the picture callback passes the two
            // in the opposite order, so check each target's parameters when editing.
            QZoneWriteOperationService.uploadAlbumPhotos(this.service, this.uploadType, this.photoList, this.albumInfo, this.sourceType, this.poiInfo, this.timestamp, j, this.albumName, this.preUploadInfo, this.extraParams, this.flagA, this.flagB, this.uploadTag, this.uploadExtras);
        }
    }
}
