/*
 * Holds everything needed to publish group photos into an album until a server time arrives. When
 * onServerTime fires, it builds a QzoneQuoteQunPicTask and reports the upload through the write
 * service. Only then does it queue the task on the shared QZonePublishQueue.
 */
package unnamed;

import com.syteria.album.business.model.BusinessAlbumInfo;
import com.syteria.common.business.service.QZoneWriteOperationService;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.network.uploader.BatchIDGenerator;
import com.syteria.publish.business.QZonePublishQueue;
import com.syteria.publish.task.QzoneQuoteQunPicTask;

import java.util.List;
import java.util.UUID;

import mqq.app.MobileQQ;

public class QunPicPublishCallback
        implements QZoneWriteOperationService.onServerTimeGetted {
    public QunPicPublishCallback(QZoneWriteOperationService service, List photos,
            String qunId, BusinessAlbumInfo albumInfo, long userUin,
            String albumName, String extra) {
        this.service = service;
        this.photos = photos;
        this.qunId = qunId;
        this.albumInfo = albumInfo;
        this.userUin = userUin;
        this.albumName = albumName;
        this.extra = extra;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void onServerTime(long serverTime) {
        // A zero server time passes through unchanged; otherwise it is moved back by the photo
        // count plus one, e.g. 1000 with 3 photos becomes 996.
        if (serverTime != 0L) {
            serverTime = serverTime - photos.size() - 1;
        }
        // Creation time is in whole seconds, truncated from the generator's milliseconds.
        long createTime = BatchIDGenerator.currentMillis() / 1000L;
        // One random batch id is shared by the task and the report, which ties the two together.
        String batchId = UUID.randomUUID().toString();
        QzoneQuoteQunPicTask quoteNewPrivateAlbumPhotoTask = new QzoneQuoteQunPicTask(
                QZonePublishQueue.getInstance(), null, qunId, albumInfo.getAlbumId(), albumInfo.getAlbumName(),
                userUin, photos, albumName, 15, createTime, batchId,
                serverTime, extra);
        quoteNewPrivateAlbumPhotoTask.addParameter("qunid", qunId);
        quoteNewPrivateAlbumPhotoTask.addParameter("albumid",
                albumInfo.getAlbumId());
        // The report receives the same adjusted server time that the task was built with.
        service.reportQuoteUpload(30, photos, qunId, albumInfo, batchId,
                albumName, Long.valueOf(serverTime));
        QZonePublishQueue.getInstance().addTask(
                quoteNewPrivateAlbumPhotoTask);
    }

    final QZoneWriteOperationService service;
    final List photos;
    final String qunId;
    final BusinessAlbumInfo albumInfo;
    final long userUin;
    final String albumName;
    final String extra;
}
