package unnamed;

import android.os.Handler;

import com.syteria.album.business.model.BusinessAlbumInfo;
import com.syteria.common.business.service.QZoneWriteOperationService;

import java.util.List;

/**
 * Waits for the group album's server time before quoting photos into it: once the time is known,
 * the quote task for the photos is built and queued (the same way as for any quote into a group
 * album), with the given text as its tag and the float description as its extra.
 */
public class QunQuotePicCallback implements QZoneWriteOperationService.onServerTimeGetted {
    final QZoneWriteOperationService service;
    final List photoList;
    final Handler handler;
    final String qunId;
    final BusinessAlbumInfo albumInfo;
    final long serverTime;
    final String content;
    final String floatDesc;

    public QunQuotePicCallback(QZoneWriteOperationService service, List photoList, Handler handler, String qunId,
            BusinessAlbumInfo albumInfo, long serverTime, String content, String floatDesc) {
        this.service = service;
        this.photoList = photoList;
        this.handler = handler;
        this.qunId = qunId;
        this.albumInfo = albumInfo;
        this.serverTime = serverTime;
        this.content = content;
        this.floatDesc = floatDesc;
    }

    @Override
    public void onServerTime(long time) {
        new QunPicQuoteTimeCallback(this.service, this.photoList, this.qunId, this.albumInfo, this.serverTime,
                this.content, this.floatDesc).onServerTime(time);
    }
}
