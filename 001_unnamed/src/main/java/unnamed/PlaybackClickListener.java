/*
 * Pauses a playing full-screen feed video on click, then refreshes the play/pause image and
 * schedules the controller to hide after the default delay.
 */
package unnamed;

import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.mobileqq.qzoneplayer.ui.common.VideoControllerView;
import com.tencent.mobileqq.qzoneplayer.video.FeedAutoVideoControllerView;
import com.tencent.mobileqq.qzoneplayer.video.FeedAutoVideoFull;

import mqq.app.MobileQQ;

public class PlaybackClickListener
  implements View.OnClickListener
{
  final FeedAutoVideoFull videoFull;
  
  public PlaybackClickListener(FeedAutoVideoFull videoFull)
  {
    this.videoFull = videoFull;
    // Class reference kept for the dalvik verification hack
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }
  
  @Override
  public void onClick(View view)
  {
    // Only the playing case is handled; a click while the video is not playing changes nothing, so
    // this listener never resumes playback.
    if (FeedAutoVideoFull.getMediaControl(this.videoFull).isPlaying())
    {
      FeedAutoVideoFull.getMediaControl(this.videoFull).pause();
      FeedAutoVideoFull.getControllerView(this.videoFull).updatePlayPauseImage();
      FeedAutoVideoFull.hideControllerDelayed(this.videoFull, FeedAutoVideoControllerView.defaultHideDelay);
    }
  }
}
