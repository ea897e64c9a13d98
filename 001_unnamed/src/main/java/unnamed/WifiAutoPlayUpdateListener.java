/*
 * Handles the reply to a Wi-Fi autoplay setting update. Only on a zero result code does it store
 * the new flag in the user info and write that info back to the friend service's cache.
 */
package unnamed;

import android.annotation.SuppressLint;

import com.syteria.common.business.IQZoneServiceListener;
import com.syteria.common.business.task.QZoneTask;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.friend.business.service.QzoneFriendService;
import com.syteria.homepage.business.model.BusinessUserInfoData;
import com.syteria.music.business.QusicService;

import mqq.app.MobileQQ;

public class WifiAutoPlayUpdateListener
  implements IQZoneServiceListener
{
  final QusicService service;
  final BusinessUserInfoData userInfo;
  final int autoPlayFlag;
  
  public WifiAutoPlayUpdateListener(QusicService service, BusinessUserInfoData userInfo, int autoPlayFlag)
  {
    this.service = service;
    this.userInfo = userInfo;
    this.autoPlayFlag = autoPlayFlag;
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }
  
  /**
   * SuppressLint only silences the named lint rule and has no effect at runtime.
   */
  @SuppressLint({"UseValueOf"})
  public void onTaskResponse(QZoneTask task)
  {
    if (task.mResultCode == 0)
    {
      // The flag is narrowed to a byte. The homepage refresh task reads wifiAutoPlayFlag from the
      // cached info as the list type, and list type 1 is one of its autoplay conditions.
      this.userInfo.wifiAutoPlayFlag = Integer.valueOf(this.autoPlayFlag).byteValue();
      QzoneFriendService.getInstance().cacheUserInfo(this.userInfo);
    }
  }
}
