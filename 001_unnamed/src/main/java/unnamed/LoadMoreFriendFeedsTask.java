/*
 * Builds and queues a request for the next page of friend feeds. It first gathers local feed
 * information from the service, starting at the current feed count. It then creates a friend feeds
 * request carrying the feed list's last attach info. Finally it hands the request to the business
 * task manager as a task of type 2, with the handler receiving the reply.
 */
package unnamed;

import android.os.Handler;

import com.syteria.common.business.QZoneBusinessService;
import com.syteria.common.business.task.QZoneTask;
import com.syteria.config.BaseConfig;
import com.syteria.feed.business.protocol.QZoneGetFriendFeedsRequest;
import com.syteria.feed.business.service.QZoneBaseFeedService;
import com.syteria.feed.business.service.QZoneFeedService;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

import java.util.HashMap;

public class LoadMoreFriendFeedsTask implements Runnable {
    final Handler handler;
    final QZoneFeedService service;

    public LoadMoreFriendFeedsTask(QZoneFeedService service, Handler handler) {
        this.service = service;
        this.handler = handler;
    }

    @Override
    public void run() {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HWjGo2LLmATM9LvtyUx2D/wfxLHViBiUVntCyuWK//MgriaiUynhBhAl0lFP+OcelKVT8NshHl1qWGIg4MOPU2VzjdjZa5l84lc2nmKCiaMXXiQaVhS9n/ObawbJQNdjz5c2nmKCiaMXfA0Ecj95eu8M6Irg+2302uDd5Mg+PacIw==", 0);
        HashMap collectExtInfo = null;
        // With a nonzero request count, local feeds from the feed count onward are collected and
        // their result becomes the extra info. Otherwise fake feeds are collected for 10 items and
        // the extra info stays null.
        if (QZoneFeedService.getRequestCount(this.service) != 0) {
            collectExtInfo = QZoneFeedService.collectLocalFeedsOf(this.service, QZoneFeedService.getFeedCount(this.service), QZoneFeedService.getRequestCount(this.service));
        } else {
            QZoneFeedService.collectFakeFeedsOf(this.service, QZoneFeedService.getFeedCount(this.service), 10);
        }
        // RefreshFriendFeedsTask passes an empty string and 1 in the places where this request
        // passes the list's last attach info and 2.
        QZoneGetFriendFeedsRequest request = new QZoneGetFriendFeedsRequest(QZoneFeedService.getFeedType(this.service), 2, 3, 10, QZoneBaseFeedService.getLastAttachInfo(this.service.feedList), BaseConfig.deviceInfo, QZoneFeedService.getEffectiveUinOf(this.service), collectExtInfo);
        QZoneTask task = new QZoneTask(request, this.handler, this.service, 2);
        QZoneBusinessService.getInstance().getTaskManager().runTask(task);
    }
}
