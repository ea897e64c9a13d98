/*
 * Handles the reply to a music-list task for a QusicService. On error code 0 it logs the result.
 * If the payload is a GetMusicListRsp that QusicService.updateFeedMusic accepts, it then pushes
 * the service's current state to listeners through notifyStateChanged with true. A non-zero error
 * code ends the call without logging or updating anything.
 */
package unnamed;

import NS_MOBILE_MUSIC.GetMusicListRsp;

import com.qq.taf.jce.JceStruct;
import com.syteria.common.business.IQZoneServiceListener;
import com.syteria.common.business.task.QZoneTask;
import com.syteria.music.IQusicListener.StateWrapper;
import com.syteria.music.business.QusicService;
import com.syteria.util.QZLog;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class FeedMusicResponseListener implements IQZoneServiceListener {
    final QusicService service;

    public FeedMusicResponseListener(QusicService service) {
        this.service = service;
    }

    @Override // com.syteria.common.business.IQZoneServiceListener
    public void onTaskResponse(QZoneTask qZoneTask) {
        CrowdLogCat.getInstance()
                .log(this,
                "xuHq0qG73HXshJSU+og9CLCMW0ZzaAztnrsaQkSWU6Qtc7/7HRPlCil7gQbsOXx8oCtJRnMa5hnCTp3cOARY6pDQ56BvzTBc3eVBxBTNdhevk0ukD3RBvJZBZD4VRavT643mdahrY2I=",
                0);
        if (qZoneTask.errorCode == 0) {
            JceStruct rsp = qZoneTask.request.rsp;
            QZLog.log("QusicService", "pullFeedMusicInfo ret:" + qZoneTask.errorCode + ",data" + rsp);
            // The instanceof test guards the cast. The boolean from updateFeedMusic decides
            // whether listeners hear about the change, so a false return leaves the new data
            // unannounced.
            if ((rsp instanceof GetMusicListRsp) && QusicService.updateFeedMusic(this.service, (GetMusicListRsp) rsp)) {
                StateWrapper state = this.service.getCurrentState();
                QusicService.notifyStateChanged(this.service, state, true);
            }
        }
    }
}
