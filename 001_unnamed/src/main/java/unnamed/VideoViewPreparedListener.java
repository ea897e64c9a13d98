/*
 * Once the preview player is prepared, the video view is sized to the screen width at the video's
 * aspect ratio. If that is too tall, it is shrunk to fit above a 100 dp margin. Playback is then
 * limited to the stored start-to-end span and started.
 */
package unnamed;

import android.media.MediaPlayer;
import android.util.DisplayMetrics;
import android.view.ViewGroup;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.video.activity.VideoViewActivity;
import com.tencent.mobileqq.PreciseLogCat_raven;
import com.tencent.mobileqq.shortvideo.util.ScreenUtil;
import com.tencent.qphone.base.util.QLog;

import mqq.app.MobileQQ;

public class VideoViewPreparedListener
  implements MediaPlayer.OnPreparedListener
{
  final VideoViewActivity activity;
  /**
   * Screen metrics from the activity; their width sets the view width and their height bounds the
   * view height.
   */
  final DisplayMetrics metrics;
  
  public VideoViewPreparedListener(VideoViewActivity activity, DisplayMetrics metrics)
  {
    this.activity = activity;
    this.metrics = metrics;
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }
  
  public void onPrepared(MediaPlayer mp)
  {
    PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HWKX6mt3tEj7W5+uMen1EbYGrK/bzf4wwuctDJMEXnjTbky/m0HJNoBuC8P4Ce4eu6k+ExCoFyWofoFtYAaeltR3UAV4FqTYb9uJPhC8SYyMitMegLOT0Hvwij7YDus6S2y0dPdjN0eOA8xYPakUV0FsjdcQIKi/qI=");
    int videoWidth = mp.getVideoWidth();
    int videoHeight = mp.getVideoHeight();
    ViewGroup.LayoutParams localLayoutParams = VideoViewActivity.getVideoView(this.activity).getLayoutParams();
    localLayoutParams.width = this.metrics.widthPixels;
    // Height follows the aspect ratio in integer math; a 1280 by 720 video on a 1080 px wide
    // screen gives 720 * 1080 / 1280 = 607.
    localLayoutParams.height = (videoHeight * localLayoutParams.width / videoWidth);
    // 100 dp, converted to pixels, is held back from the screen height.
    int margin = ScreenUtil.dip2px(100.0F);
    int remainHeight = this.metrics.heightPixels - margin;
    if (QLog.isColorLevel()) {
      QLog.d(VideoViewActivity.TAG, 2, "remianheight:" + remainHeight + ",lp.height:" + localLayoutParams.height);
    }
    // Too tall: a 720 by 1280 video on a 1080 by 1920 screen with a 300 px margin first gets
    // height 1920, then is capped at 1620 with width 720 * 1620 / 1280 = 911.
    if (localLayoutParams.height > remainHeight)
    {
      localLayoutParams.height = remainHeight;
      localLayoutParams.width = (videoWidth * localLayoutParams.height / videoHeight);
    }
    VideoViewActivity.getVideoView(this.activity).setLayoutParams(localLayoutParams);
    // Start and duration are narrowed to int, with duration computed as end minus start.
    VideoViewActivity.getVideoView(this.activity).setPlayDuration((int)VideoViewActivity.getStartTime(this.activity), (int)(VideoViewActivity.getEndTime(this.activity) - VideoViewActivity.getStartTime(this.activity)));
    VideoViewActivity.getVideoView(this.activity).start();
  }
}
