/*
 * Handles the reply to a background-music list pull. On a zero result code with a
 * GetAllBgMusicListRsp reply, it passes the reply and the request time to the service. If the
 * service reports a change, it notifies listeners of the current state. It then saves the reply.
 */
package unnamed;

import NS_MOBILE_MUSIC.GetAllBgMusicListRsp;

import com.qq.taf.jce.JceStruct;
import com.syteria.common.business.IQZoneServiceListener;
import com.syteria.common.business.task.QZoneTask;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.music.IQusicListener;
import com.syteria.music.business.QusicService;
import com.syteria.util.QZLog;

import mqq.app.MobileQQ;

public class BgMusicListResponseListener
  implements IQZoneServiceListener
{
  final QusicService service;
  final long requestTime;
  
  public BgMusicListResponseListener(QusicService service, long requestTime)
  {
    this.service = service;
    this.requestTime = requestTime;
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }
  
  public void onTaskResponse(QZoneTask paramQZoneTask)
  {
    // Any nonzero code ends here. Nothing is parsed, saved or announced, and the code is logged
    // only at color level.
    if (paramQZoneTask.mResultCode != 0)
    {
      if (QZLog.isColorLevel()) {
        QZLog.log("QusicService", 2, "pullBackgroundMusicList ret:" + paramQZoneTask.mResultCode);
      }
      return;
    }
    JceStruct localJceStruct = paramQZoneTask.mRequest.rsp;
    if ((localJceStruct instanceof GetAllBgMusicListRsp))
    {
      if (QusicService.handleBgMusicList(this.service, (GetAllBgMusicListRsp)localJceStruct, this.requestTime))
      {
        IQusicListener.StateWrapper localStateWrapper = this.service.getStateWrapper();
        QusicService.notifyStateChanged(this.service, localStateWrapper, true);
      }
      // Saving runs whether or not handleBgMusicList returned true, with the same requestTime. A
      // null reply fails the instanceof check and skips both steps.
      QusicService.saveBgMusicListRsp(this.service, this.requestTime, localJceStruct);
    }
  }
}
