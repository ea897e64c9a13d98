/*
 * Keeps the arguments of an album-picture upload across an asynchronous wait. When the service
 * calls onServerTime, every stored argument goes to the service's album-picture upload unchanged,
 * along with the time that came back.
 */
package unnamed;

import com.syteria.album.business.model.BusinessAlbumInfo;
import com.syteria.common.business.service.QZoneWriteOperationService;
import com.syteria.common.business.model.QZonePreUploadInfo;

import cooperation.qzone.LbsData;

import java.util.List;
import java.util.Map;

/**
 * Waits for the album's server time before a batch of pictures is queued for upload: once the
 * time arrives, the batch is queued with it, with everything the upload was asked for.
 */
public class UploadPicCallback2 implements QZoneWriteOperationService.onServerTimeGetted {
    final QZoneWriteOperationService service;
    final long batchID;
    final int preUploadTaskId;
    final List paths;
    final BusinessAlbumInfo albumInfo;
    final int uploadType;
    final LbsData.QzonePoiInfo poi;
    final String content;
    final QZonePreUploadInfo preUploadInfo;
    final Map operationMap;
    final int isFirstUpload;

    /**
     * Only stores references, without copying them, so a paths list or operation map changed
     * before the callback is uploaded in its changed form.
     */
    public UploadPicCallback2(QZoneWriteOperationService service, long batchID, int preUploadTaskId, List paths,
                              BusinessAlbumInfo albumInfo, int uploadType, LbsData.QzonePoiInfo poi, String content,
                              QZonePreUploadInfo preUploadInfo, Map operationMap, int isFirstUpload) {
        this.service = service;
        this.batchID = batchID;
        this.preUploadTaskId = preUploadTaskId;
        this.paths = paths;
        this.albumInfo = albumInfo;
        this.uploadType = uploadType;
        this.poi = poi;
        this.content = content;
        this.preUploadInfo = preUploadInfo;
        this.operationMap = operationMap;
        this.isFirstUpload = isFirstUpload;
    }

    @Override
    public void onServerTime(long serverTime) {
        // The order differs from the constructor's: batchID and the new serverTime sit between poi
        // and content here, so reordering either signature must keep these positions aligned.
        QZoneWriteOperationService.accessUploadAlbumPics(service, preUploadTaskId, paths, albumInfo, uploadType, poi,
                batchID, serverTime, content, preUploadInfo, operationMap, isFirstUpload);
    }
}
