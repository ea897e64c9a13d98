/*
 * Handles the reply to a feed music-info pull. On a zero result code it logs the reply at color
 * level and hands a GetMusicListRsp reply to the service. It then notifies listeners of the
 * current state, but only when handleFeedMusicList returns true.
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

public class FeedMusicInfoCallback
  implements IQZoneServiceListener
{
  final QusicService service;
  
  public FeedMusicInfoCallback(QusicService service)
  {
    this.service = service;
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }
  
  public void onTaskResponse(QZoneTask paramQZoneTask)
  {
    // A nonzero result code is dropped silently, with no log, unlike the background-list handler.
    if (paramQZoneTask.mResultCode == 0)
    {
      JceStruct localJceStruct = paramQZoneTask.mRequest.rsp;
      if (QZLog.isColorLevel()) {
        QZLog.log("QusicService", 2, "pullFeedMusicInfo ret:" + paramQZoneTask.mResultCode + ",data" + localJceStruct);
      }
      // The instanceof test also rejects a null reply. The && chain means listeners hear of the
      // state only after handling returned true.
      if ((localJceStruct instanceof GetMusicListRsp) && (QusicService.handleFeedMusicList(this.service, (GetMusicListRsp)localJceStruct)))
      {
        IQusicListener.StateWrapper localStateWrapper = this.service.getStateWrapper();
        QusicService.notifyStateChanged(this.service, localStateWrapper, true);
      }
    }
  }
}
