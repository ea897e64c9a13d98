/*
 * Turns player error and timeout events into toasts for the user, but only for events from the
 * callback the manager currently holds. Network loss is checked first in both cases, so an offline
 * failure always shows the same no-network text.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.mobileqq.qzoneplayer.model.PlayerCallBack;
import com.tencent.mobileqq.qzoneplayer.model.VideoInfo;
import com.tencent.mobileqq.qzoneplayer.util.PlayerUtils;
import com.tencent.mobileqq.qzoneplayer.video.BaseVideoManager;
import com.tencent.mobileqq.qzoneplayer.video.FeedVideoEnv;

import java.util.Map;

import mqq.app.MobileQQ;

public class PlayerErrorCallBack extends PlayerCallBack
{
  final BaseVideoManager manager;

  public PlayerErrorCallBack(BaseVideoManager manager)
  {
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
    this.manager = manager;
  }

  @Override
  public void onPlayerEvent(PlayerCallBack callBack, int errorType, String message, VideoInfo videoInfo)
  {
    // The comparison is by identity, so events from any other callback object are ignored.
    if (callBack == BaseVideoManager.getPlayerCallBack(this.manager))
    {
      if (errorType == PlayerCallBack.EVENT_ERROR)
      {
        // When the network is up, an EVENT_ERROR shows a toast only if the message contains
        // MEDIA_ERROR_MALFORMED. Other errors show nothing. The message must be non-null on this
        // path.
        if (!PlayerUtils.isNetworkAvailable())
          FeedVideoEnv.externalFunc.showToast("视频播放失败，网络无连接");
        else if (message.contains("MEDIA_ERROR_MALFORMED"))
          FeedVideoEnv.externalFunc.showToast("抱歉，视频播放时发生错误");
      }
      else if (errorType == PlayerCallBack.ERROR_TIME_OUT)
      {
        // A timeout shows the no-network toast when offline and a separate timeout toast
        // otherwise, so every timeout from the current callback shows exactly one toast.
        if (!PlayerUtils.isNetworkAvailable())
          FeedVideoEnv.externalFunc.showToast("视频播放失败，网络无连接");
        else
          FeedVideoEnv.externalFunc.showToast("加载视频超时");
      }
    }
  }

  /**
   * HTTP errors and progress are accepted and ignored.
   */
  @Override
  public void onHttpError(PlayerCallBack callBack, String first, String second, int code, String third, Map extras, int extraCode, long firstValue, long secondValue)
  {
  }

  @Override
  public void onProgress(PlayerCallBack callBack, long current, long total)
  {
  }
}
