/*
 * Builds and queues a task that quotes group photos into an album once the server time is known.
 * onServerTime shifts the received time back by the photo count plus one, then draws a batch id
 * and a random UUID. It creates a QzoneQuoteQunPicTask from the stored group, album and photo data
 * and reports the quote upload through the write service. Last, it adds the task to the shared
 * publish queue. Unlike the upload callbacks, it makes no expiry check.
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

public class QunPicQuoteTimeCallback implements QZoneWriteOperationService.onServerTimeGetted {
    final BusinessAlbumInfo albumInfo;
    final long batchTime;
    final List photoList;
    final String qunId;
    final String uploadTag;
    final String extra;
    final QZoneWriteOperationService service;

    public QunPicQuoteTimeCallback(QZoneWriteOperationService svc, List photoList, String qunId, BusinessAlbumInfo albumInfo, long batchTime, String uploadTag, String extra) {
        this.service = svc;
        this.photoList = photoList;
        this.qunId = qunId;
        this.albumInfo = albumInfo;
        this.batchTime = batchTime;
        this.uploadTag = uploadTag;
        this.extra = extra;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void onServerTime(long j) {
        // A zero time stays zero; otherwise, for example, server time 1000 with 3 photos becomes
        // 1000 - 3 - 1 = 996.
        if (j != 0) {
            j = (j - ((long) this.photoList.size())) - 1;
        }
        // Integer division drops the last three decimal digits of the generated id.
        long nextBatchId = BatchIDGenerator.nextBatchId() / 1000;
        // The same UUID goes into the task and into the report, which ties the two together.
        String uuid = UUID.randomUUID().toString();
        QzoneQuoteQunPicTask qzoneQuoteQunPicTask = new QzoneQuoteQunPicTask(null, null, this.qunId, this.albumInfo.getAlbumId(), this.albumInfo.getAlbumName(), this.batchTime, this.photoList, this.uploadTag, 15, nextBatchId, uuid, j, this.extra);
        qzoneQuoteQunPicTask.addParameter("qunid", this.qunId);
        qzoneQuoteQunPicTask.addParameter("albumid", this.albumInfo.getAlbumId());
        // The report goes out before the task is queued, with the adjusted time boxed as a Long.
        this.service.reportQuoteUpload(30, this.photoList, this.qunId, this.albumInfo, uuid, this.uploadTag, Long.valueOf(j));
        QZonePublishQueue.getInstance().addTask(qzoneQuoteQunPicTask);
    }
}
