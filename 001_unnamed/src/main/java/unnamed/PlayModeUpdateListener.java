/*
 * Handles the reply to a play-mode update. On a zero result code it may switch the live player's
 * mode. It then stores the new mode in the user info and caches that info with the friend service.
 */
package unnamed;

import com.syteria.common.account.LoginData;
import com.syteria.common.business.IQZoneServiceListener;
import com.syteria.common.business.task.QZoneTask;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.friend.business.service.QzoneFriendService;
import com.syteria.homepage.business.model.BusinessUserInfoData;
import com.syteria.music.business.QusicService;

import mqq.app.MobileQQ;

public class PlayModeUpdateListener
  implements IQZoneServiceListener
{
  final QusicService service;
  final int mode;
  final BusinessUserInfoData userInfo;
  
  public PlayModeUpdateListener(QusicService service, int mode, BusinessUserInfoData userInfo)
  {
    this.service = service;
    this.mode = mode;
    this.userInfo = userInfo;
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }
  
  public void onTaskResponse(QZoneTask task)
  {
    if (task.mResultCode == 0)
    {
      // The player is switched only when the current play source belongs to the logged-in user and
      // its playState is 2.
      if ((QusicService.getPlaySource(this.service).hostUin == LoginData.getInstance().getUin()) && (QusicService.getPlaySource(this.service).playState == 2))
      {
        // Mode 0 maps to 103 and mode 1 to 105, matching the refresh task's order types. Any other
        // mode leaves the player alone but is still stored below.
        if (this.mode == 0) {
          QusicService.getPlayer(this.service).setPlayMode(103);
        } else if (this.mode == 1) {
          QusicService.getPlayer(this.service).setPlayMode(105);
        }
      }
      // The int is narrowed to a byte, so values outside -128..127 wrap around.
      this.userInfo.playMode = Integer.valueOf(this.mode).byteValue();
      QzoneFriendService.getInstance().cacheUserInfo(this.userInfo);
    }
  }
}
