/*
 * Handles a playback error in the video player activity. It logs the event, sends the error to the
 * player's reporter when there is one, reports it to the feed environment with the video URL, and
 * deletes the cached copy of that URL.
 */
package unnamed;

import android.media.MediaPlayer;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.preview.VideoPlayerActivity;
import com.syteria.proxy.feedcomponent.adapter.FeedEnv;
import com.syteria.proxy.feedcomponent.manager.QZoneVideoLoader;
import com.tencent.mobileqq.PreciseLogCat_raven;
import com.tencent.mobileqq.qzoneplayer.PlayerConfig;
import com.tencent.mobileqq.qzoneplayer.ui.common.QZoneVideoView;

import mqq.app.MobileQQ;

public class VideoErrorListener2
  implements QZoneVideoView.OnErrorListener
{
  final VideoPlayerActivity activity;

  public VideoErrorListener2(VideoPlayerActivity activity)
  {
    this.activity = activity;
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  @Override
  public boolean onError(MediaPlayer mp, int what, int extra)
  {
    PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HVgCp+3knaD6/aIBnPImr/C7isnjM7CEHCauj7HeGPZUwC2duOt405QLvczno1cAt/XJg3gNrwxrC2ZL83mOP2BqGkkwBFfiGx6ud+klgojcJ4rwPz+MVS9");
    String str;
    // The reporter is called only when both the reporter and the activity's video view exist,
    // because the current playback position is read from the view.
    if ((PlayerConfig.getInstance().getReporter() != null) && (VideoPlayerActivity.getVideoView(this.activity) != null))
      PlayerConfig.getInstance().getReporter().onError(VideoPlayerActivity.getVideoUrl(this.activity), what, extra, VideoPlayerActivity.getVideoView(this.activity).getCurrentPosition());
    // A missing video info or URL becomes the literal "null"; the check below looks for that same
    // string, so no cache is deleted in that case.
    if ((VideoPlayerActivity.getVideoInfo(this.activity) == null) || (VideoPlayerActivity.getVideoInfo(this.activity).getVideoUrl() == null))
      str = "null";
    else
      str = VideoPlayerActivity.getVideoInfo(this.activity).getVideoUrl();
    FeedEnv.reportVideoError(this.activity, false, str, "", what, extra, 0, 1);
    if (!"null".equals(str))
      QZoneVideoLoader.getInstance().deleteCache(str);
    // Returns true in every case, whatever the reporting steps did.
    return true;
  }
}
