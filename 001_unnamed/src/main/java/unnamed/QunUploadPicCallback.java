package unnamed;

import com.syteria.album.business.model.BusinessAlbumInfo;
import com.syteria.common.business.model.QZonePreUploadInfo;
import com.syteria.common.business.service.QZoneWriteOperationService;

import cooperation.qzone.LbsData;

import java.util.List;

/**
 * Waits for the group album's server time before uploading pictures into it: once the time is
 * known it is kept on the album, and the upload goes on with it (the time orders the pictures).
 */
public class QunUploadPicCallback implements QZoneWriteOperationService.onServerTimeGetted {
    final QZoneWriteOperationService service;
    final long batchId;
    final int preUploadTaskId;
    final List paths;
    final String qunId;
    final BusinessAlbumInfo albumInfo;
    final LbsData.QzonePoiInfo poi;
    final int uploadType;
    final QZonePreUploadInfo preUploadInfo;
    final String floatDesc;
    final boolean isAlbum;
    final String uploadKey;

    public QunUploadPicCallback(QZoneWriteOperationService service, long batchId, int preUploadTaskId, List paths,
            String qunId, BusinessAlbumInfo albumInfo, LbsData.QzonePoiInfo poi, int uploadType,
            QZonePreUploadInfo preUploadInfo, String floatDesc, boolean isAlbum, String uploadKey) {
        this.service = service;
        this.batchId = batchId;
        this.preUploadTaskId = preUploadTaskId;
        this.paths = paths;
        this.qunId = qunId;
        this.albumInfo = albumInfo;
        this.poi = poi;
        this.uploadType = uploadType;
        this.preUploadInfo = preUploadInfo;
        this.floatDesc = floatDesc;
        this.isAlbum = isAlbum;
        this.uploadKey = uploadKey;
    }

    @Override
    public void onServerTime(long serverTime) {
        if (serverTime <= 0L) {
            // No time from the server: the phone's clock (in seconds) orders the pictures.
            serverTime = System.currentTimeMillis() / 1000L;
        }
        this.albumInfo.serverTime = serverTime;
        this.service.uploadQunPicsInternal(this.preUploadTaskId, this.paths, this.qunId, this.albumInfo, this.poi,
                this.uploadType, this.preUploadInfo, this.floatDesc, this.uploadKey, this.isAlbum);
    }
}
