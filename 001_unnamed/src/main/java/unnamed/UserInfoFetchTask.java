/*
 * Builds and submits a request for the user info of hostUin on behalf of the logged-in user.
 * Before that, it loads a stored timestamp string for the current uin and parses it into a map.
 * The request, with an optional refer, is wrapped in a task tied to the handler and the friend
 * service and handed to the business looper.
 */
package unnamed;

import android.os.Handler;

import com.syteria.common.account.LoginData;
import com.syteria.common.business.QZoneBusinessLooper;
import com.syteria.common.business.task.QZoneTask;
import com.syteria.common.protocol.request.QZoneRequest;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.friend.business.service.QzoneFriendService;
import com.syteria.homepage.business.protocol.QZoneGetUserInfoRequest;

import cooperation.qzone.LocalMultiProcConfig;
import cooperation.qzone.webviewplugin.MapUtil;

import java.util.Map;

import mqq.app.MobileQQ;

public class UserInfoFetchTask
  implements Runnable
{
  final QzoneFriendService friendService;
  final long hostUin;
  final String refer;
  final Handler handler;

  public UserInfoFetchTask(QzoneFriendService friendService, long hostUin, String refer, Handler handler)
  {
    this.friendService = friendService;
    this.hostUin = hostUin;
    this.refer = refer;
    this.handler = handler;
    // Class-verification workaround
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }

  @Override
  public void run()
  {
    // The key is the prefix followed by the login uin, so uin 10001 reads
    // qzone_bar_time_stamp10001. A missing entry falls back to the default given.
    String str = LocalMultiProcConfig.getString("qzone_bar_time_stamp" + LoginData.getInstance().getUin(), "");
    Map localMap = MapUtil.stringToMap(str);
    // Keys 22 and 25 are forced to 0 when absent.
    if (!localMap.containsKey(Integer.valueOf(22)))
      localMap.put(Integer.valueOf(22), Long.valueOf(0L));
    if (!localMap.containsKey(Integer.valueOf(25)))
      localMap.put(Integer.valueOf(25), Long.valueOf(0L));
    QZoneRequest localQZoneRequest = new QZoneGetUserInfoRequest(LoginData.getInstance().getUin(), this.hostUin);
    // A null refer leaves the request's own refer unchanged.
    if (this.refer != null)
      localQZoneRequest.setRefer(this.refer);
    QZoneTask localQZoneTask = new QZoneTask(localQZoneRequest, this.handler, this.friendService, 2);
    QZoneBusinessLooper.getInstance().runTask(localQZoneTask);
  }
}
