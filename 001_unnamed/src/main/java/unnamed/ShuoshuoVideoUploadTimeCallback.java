/*
 * Holds the arguments of a shuoshuo video upload until the server time is known: video info along
 * with photos, album, location and upload extras. onServerTime drops the request if the batch,
 * keyed by its creation timestamp, has expired. Otherwise it hands every stored value and the
 * received time to the write service's static uploadShuoshuoVideo. The fields are final and set
 * once in the constructor, so each instance replays exactly one request.
 */
package unnamed;

import com.syteria.album.business.model.BusinessAlbumInfo;
import com.syteria.common.business.service.QZoneWriteOperationService;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.feedcomponent.model.ShuoshuoVideoInfo;
import com.syteria.common.business.model.QZonePreUploadInfo;
import com.syteria.publish.business.UploadTaskBatchUtil;

import cooperation.qzone.LbsDataV2;

import java.util.List;
import java.util.Map;

import mqq.app.MobileQQ;

public class ShuoshuoVideoUploadTimeCallback implements QZoneWriteOperationService.onServerTimeGetted {
    final long timestamp;
    final int uploadType;
    final ShuoshuoVideoInfo videoInfo;
    final List photoList;
    final BusinessAlbumInfo albumInfo;
    final int sourceType;
    final LbsDataV2.PoiInfo poiInfo;
    final String albumName;
    final QZonePreUploadInfo preUploadInfo;
    final Map extraParams;
    final int flagA;
    final int flagB;
    final String uploadTag;
    final Map uploadExtras;
    final QZoneWriteOperationService service;

    public ShuoshuoVideoUploadTimeCallback(QZoneWriteOperationService svc, long timestamp, int uploadType, ShuoshuoVideoInfo videoInfo, List photoList, BusinessAlbumInfo albumInfo, int sourceType, LbsDataV2.PoiInfo poiInfo, String albumName, QZonePreUploadInfo preUploadInfo, Map extraParams, int flagA, int flagB, String uploadTag, Map uploadExtras) {
        this.service = svc;
        this.timestamp = timestamp;
        this.uploadType = uploadType;
        this.videoInfo = videoInfo;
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
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void onServerTime(long j) {
        // An expired batch means nothing is uploaded or reported from here.
        if (!UploadTaskBatchUtil.isBatchExpired(this.timestamp)) {
            // The argument list matches the album callback's, with videoInfo placed before the
            // photo list and timestamp ahead of the server time j.
            QZoneWriteOperationService.uploadShuoshuoVideo(this.service, this.uploadType, this.videoInfo, this.photoList, this.albumInfo, this.sourceType, this.poiInfo, this.timestamp, j, this.albumName, this.preUploadInfo, this.extraParams, this.flagA, this.flagB, this.uploadTag, this.uploadExtras);
        }
    }
}
