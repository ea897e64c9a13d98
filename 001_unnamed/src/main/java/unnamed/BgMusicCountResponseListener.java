/*
 * Handles the reply to a background-music count request by copying the total music count from a
 * GetAllBgMusicListRsp reply into the task's result, then sending that result on.
 */
package unnamed;

import NS_MOBILE_MUSIC.GetAllBgMusicListRsp;

import com.qq.taf.jce.JceStruct;
import com.syteria.common.business.IQZoneServiceListener;
import com.syteria.common.business.result.QZoneResult;
import com.syteria.common.business.task.QZoneTask;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.music.business.QusicService;

import mqq.app.MobileQQ;

public class BgMusicCountResponseListener
  implements IQZoneServiceListener
{
  final QusicService service;
  
  public BgMusicCountResponseListener(QusicService service)
  {
    this.service = service;
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }
  
  public void onTaskResponse(QZoneTask paramQZoneTask)
  {
    JceStruct localJceStruct = paramQZoneTask.mRequest.rsp;
    // The result for code 1000087 is fetched no matter what the reply holds. A null or differently
    // typed reply still sends a result, just with no data set on it.
    QZoneResult localQZoneResult = paramQZoneTask.getResult(1000087);
    if ((localJceStruct != null) && ((localJceStruct instanceof GetAllBgMusicListRsp))) {
      localQZoneResult.setData(((GetAllBgMusicListRsp)localJceStruct).all_music_nums);
    }
    paramQZoneTask.sendResultMsg(localQZoneResult);
  }
}
