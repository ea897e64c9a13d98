/*
 * Handles the reply to a feed music list request. On result code 0 the response is logged when
 * debug is on and, if it is a GetMusicListRsp, passed to updateMusicList. The listeners are
 * notified with the current state only when that call reports a change.
 */
package unnamed;

import NS_MOBILE_MUSIC.GetMusicListRsp;

import com.qq.taf.jce.JceStruct;
import com.syteria.common.business.IQZoneServiceListener;
import com.syteria.common.business.task.QZoneTask;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.music.IQusicListener;
import com.syteria.music.business.QusicService;
import com.syteria.util.QZLog;

import mqq.app.MobileQQ;

public class PullMusicListResponseListener implements IQZoneServiceListener {

    public PullMusicListResponseListener(QusicService tmp
    ) {
        service = tmp;
        // 校验标志打开时引用 MobileQQ 类
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void onTaskResponse(QZoneTask task) {
        if (task.mResultCode == 0) {
            // The response is read from the request carried by the task. A failed task is ignored
            // entirely, with no logging.
            JceStruct response = task.mRequest.rsp;
            if (QZLog.isDebugEnabled()) {
                QZLog.log("QusicService", 2,
                        "pullFeedMusicInfo ret:" + task.mResultCode + ",data"
                                + response);
            }
            if (response instanceof GetMusicListRsp) {
                GetMusicListRsp musicListRsp = (GetMusicListRsp) response;
                boolean isChanged = QusicService.updateMusicList(service, musicListRsp);
                if (isChanged) {
                    IQusicListener.StateWrapper state = service
                            .getCurrentState();
                    // The true flag matches the one QusicServiceHandler passes for its own
                    // notifications.
                    QusicService.notifyStateChanged(service, state, true);
                }

            }

        }
    }

    final QusicService service;
}
