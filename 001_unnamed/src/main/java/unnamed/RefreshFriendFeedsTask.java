/*
 * Starts a full refresh of the friend feeds. It resets the service's feed count to zero and
 * gathers local or fake feed information. It then queues a friend feeds request of type 1 on the
 * business task manager, with an empty attach info and the given refer, and the reply goes to the
 * handler. The service's isPreLoading flag is cleared once the task is queued.
 */
package unnamed;

import android.os.Handler;

import com.syteria.common.business.QZoneBusinessService;
import com.syteria.common.business.task.QZoneTask;
import com.syteria.common.protocol.request.QZoneRequest;
import com.syteria.config.BaseConfig;
import com.syteria.feed.business.protocol.QZoneGetFriendFeedsRequest;
import com.syteria.feed.business.service.QZoneFeedService;
import com.syteria.util.QZLog;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

import java.util.HashMap;

public class RefreshFriendFeedsTask implements Runnable {
    final Handler handler;
    final String refer;
    final QZoneFeedService service;

    public RefreshFriendFeedsTask(QZoneFeedService service, String refer, Handler handler) {
        this.service = service;
        this.refer = refer;
        this.handler = handler;
    }

    @Override
    public void run() {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HWjGo2LLmATM9LvtyUx2D/wfxLHViBiUVntCyuWK//MgriaiUynhBhAl3G0qi2VS+Ak1H9f0kK1It5PRyaqD0P+SUN3O/banqdl82AP7gB+iltJ9986hSxTJvkpCcLbuv/xWBHEYPF9AltJ9986hSxTleW3+PJqf1Mav/cDfNgGZQuOAHlhOLcvnivA/P4xVL0=", 0);
        QZLog.info("Feeds", "refreshFeed start");
        // Resetting first makes the fake feeds branch start at index 0, the same start the local
        // branch passes explicitly.
        QZoneFeedService.setFeedCount(this.service, 0);
        HashMap collectExtInfo = null;
        if (QZoneFeedService.getRequestCount(this.service) != 0) {
            collectExtInfo = QZoneFeedService.collectLocalFeedsOf(this.service, 0, QZoneFeedService.getRequestCount(this.service));
        } else {
            QZoneFeedService.collectFakeFeedsOf(this.service, QZoneFeedService.getFeedCount(this.service), 10);
        }
        int feedType = QZoneFeedService.getFeedType(this.service);
        long uin = QZoneFeedService.getEffectiveUinOf(this.service);
        String cookie = BaseConfig.deviceInfo;
        // The empty attach info and the 1 set this apart from the load-more request, which passes
        // the list's last attach info and 2.
        QZoneRequest request = new QZoneGetFriendFeedsRequest(feedType, 1, 3, 10, "", cookie, uin, collectExtInfo);
        request.setRefer(this.refer);
        QZoneTask task = new QZoneTask(request, this.handler, this.service, 1);
        QZoneBusinessService.getInstance().getTaskManager().runTask(task);
        QZLog.info("Feeds", "refreshFeed runTask");
        // Cleared only after runTask returns, so any earlier value of the flag stays in place
        // until the request has been queued.
        this.service.isPreLoading = false;
    }
}
