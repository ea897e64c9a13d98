/*
 * Starts playback from the beginning when the play button is tapped, provided a video view and a
 * non-empty video URL exist.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.preview.VideoPlayerActivity;
import com.tencent.mobileqq.qzoneplayer.PlayerConfig;

import mqq.app.MobileQQ;

public class VideoPlayButtonListener
  implements View.OnClickListener
{
  final VideoPlayerActivity activity;
  
  public VideoPlayButtonListener(VideoPlayerActivity activity)
  {
    this.activity = activity;
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }
  
  @Override
  public void onClick(View view)
  {
    if ((VideoPlayerActivity.getVideoView(this.activity) == null) || (TextUtils.isEmpty(VideoPlayerActivity.getVideoUrl(this.activity)))) {
      return;
    }
    // A start report for the current video id is sent only when a reporter is configured.
    if (PlayerConfig.getInstance().getVideoReporter() != null) {
      PlayerConfig.getInstance().getVideoReporter().reportStart(VideoPlayerActivity.getCurrentVideoId(this.activity));
    }
    // Clearing the volume-changed flag and setting the saved position to 0 make the new playback
    // start from a clean state.
    VideoPlayerActivity.setVolumeChanged(this.activity, false);
    VideoPlayerActivity.setSavedPosition(this.activity, 0L);
    VideoPlayerActivity.getVideoView(this.activity).startPlay(1);
    // Hiding the flow tip and clearing showFlowTip stop later show-tip events from bringing it
    // back; skipNetworkCheck is set because this tap started playback.
    VideoPlayerActivity.getFlowTipView(this.activity).setVisibility(View.GONE);
    VideoPlayerActivity.setShowFlowTip(this.activity, false);
    VideoPlayerActivity.setSkipNetworkCheck(this.activity, true);
  }
}
