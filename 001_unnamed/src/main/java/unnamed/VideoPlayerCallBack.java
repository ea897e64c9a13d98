/*
 * Receives player events for VideoPlayerActivity and turns them into toasts, reports and updates
 * of the activity's volume-changed and flow-tip state. Each callback first ignores any
 * PlayerCallBack other than the one the activity holds now, so events from a replaced player are
 * dropped. onPlayerEvent tests the event code against a chain of constants and returns after the
 * first match. onHttpError also requires the reported id to match the current video id before it
 * reports anything.
 */
package unnamed;

import android.text.TextUtils;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.preview.VideoPlayerActivity;
import com.syteria.proxy.feedcomponent.FeedComponentProxy;
import com.syteria.proxy.feedcomponent.adapter.FeedEnv;
import com.syteria.util.ToastUtil;
import com.tencent.mobileqq.qzoneplayer.PlayerConfig;
import com.tencent.mobileqq.qzoneplayer.model.PlayerCallBack;
import com.tencent.mobileqq.qzoneplayer.model.VideoInfo;
import com.tencent.mobileqq.qzoneplayer.util.PlayerUtils;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Map;

import mqq.app.MobileQQ;
import android.view.View;

public class VideoPlayerCallBack
  extends PlayerCallBack
{
  final VideoPlayerActivity activity;
  
  public VideoPlayerCallBack(VideoPlayerActivity activity)
  {
    this.activity = activity;
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }
  
  @Override
  public void onPlayerEvent(PlayerCallBack paramPlayerCallBack, int paramInt, String paramString, VideoInfo paramVideoInfo)
  {
    // This is an identity comparison, not equals, so only the exact callback object the activity
    // holds is served.
    if (paramPlayerCallBack != VideoPlayerActivity.getPlayerCallBack(this.activity)) {
      return;
    }
    if (new WeakReference<VideoPlayerActivity>(this.activity).get() == null) {
      return;
    }
    // Every event code and message is logged before dispatch, including codes that no branch
    // handles.
    PlayerUtils.log(4, "QzoneVideoPlayer", String.format("event what=%s msg=%s", new Object[] { Integer.valueOf(paramInt), paramString }));
    if (paramInt == PlayerCallBack.EVENT_ERROR)
    {
      // Offline errors show a resource toast. Online, only messages containing
      // MEDIA_ERROR_MALFORMED show "Sorry, an error occurred while playing the video"; all other
      // errors are only logged.
      if (!PlayerUtils.isNetworkAvailable()) {
        ToastUtil.show(2131564655);
      } else if (paramString.contains("MEDIA_ERROR_MALFORMED")) {
        ToastUtil.showText("抱歉，视频播放时发生错误");
      }
      return;
    }
    // The prepared event needs no work but returns early to skip the remaining checks.
    if (paramInt == PlayerCallBack.EVENT_PREPARED) {
      return;
    }
    if (paramInt == PlayerCallBack.EVENT_PLAY_START)
    {
      // The reporter gets the id, duration and current position. The feed play report needs a
      // VideoInfo for its URL, but the feed state report is sent in every case, with a different
      // state argument than the pause branch.
      if ((VideoPlayerActivity.getVideoView(this.activity) != null) && (PlayerConfig.getInstance().getVideoReporter() != null)) {
        PlayerConfig.getInstance().getVideoReporter().reportPlay(VideoPlayerActivity.getCurrentVideoId(this.activity), VideoPlayerActivity.getVideoView(this.activity).getDuration(), VideoPlayerActivity.getVideoView(this.activity).getCurrentPosition());
      }
      if (paramVideoInfo != null) {
        FeedEnv.reportVideoPlay(this.activity, true, paramVideoInfo.getVideoUrl(), "", 0, 0, 0, 1);
      }
      FeedComponentProxy.INSTANCE.getUiInterface().reportVideoState(VideoPlayerActivity.getFeedData(this.activity), VideoPlayerActivity.getFeedVideoPosition(this.activity), 1, false, 30);
      return;
    }
    if (paramInt == PlayerCallBack.EVENT_PAUSE)
    {
      FeedComponentProxy.INSTANCE.getUiInterface().reportVideoState(VideoPlayerActivity.getFeedData(this.activity), VideoPlayerActivity.getFeedVideoPosition(this.activity), 2, false, 30);
      return;
    }
    if (paramInt == PlayerCallBack.EVENT_VOLUME_CHANGED)
    {
      // Volume changes are remembered so that completion can report them, and the reset event
      // clears the flag.
      VideoPlayerActivity.setVolumeChanged(this.activity, true);
      return;
    }
    if (paramInt == PlayerCallBack.EVENT_VOLUME_RESET)
    {
      VideoPlayerActivity.setVolumeChanged(this.activity, false);
      return;
    }
    if (paramInt == PlayerCallBack.EVENT_RESTART)
    {
      if (PlayerConfig.getInstance().getVideoReporter() != null) {
        PlayerConfig.getInstance().getVideoReporter().reportStart(VideoPlayerActivity.getCurrentVideoId(this.activity));
      }
      return;
    }
    if (paramInt == PlayerCallBack.EVENT_BUFFERING_SLOW)
    {
      // Slow buffering shows the offline toast when there is no network; otherwise it advises
      // retrying later.
      if (!PlayerUtils.isNetworkAvailable())
      {
        ToastUtil.show(2131564655);
        return;
      }
      ToastUtil.showText("网速太慢了，建议稍候重试");
      return;
    }
    if (paramInt == PlayerCallBack.EVENT_COMPLETE)
    {
      if ((PlayerConfig.getInstance().getVideoReporter() != null) && (VideoPlayerActivity.getVideoView(this.activity) != null))
      {
        // The stop flag is true when the view is still playing or the volume changed since
        // playback began; for example, not playing with the volume unchanged gives false.
        boolean bool = (VideoPlayerActivity.getVideoView(this.activity).isPlaying()) || (VideoPlayerActivity.isVolumeChanged(this.activity));
        PlayerConfig.getInstance().getVideoReporter().reportStop(VideoPlayerActivity.getCurrentVideoId(this.activity), VideoPlayerActivity.getVideoView(this.activity).getCurrentPosition(), bool);
      }
      // The volume flag is cleared whether or not a stop report was sent.
      VideoPlayerActivity.setVolumeChanged(this.activity, false);
      return;
    }
    if (paramInt == PlayerCallBack.EVENT_SEEK)
    {
      // A seek reports the new current position for the current video id.
      if ((PlayerConfig.getInstance().getVideoReporter() != null) && (VideoPlayerActivity.getVideoView(this.activity) != null)) {
        PlayerConfig.getInstance().getVideoReporter().reportPosition(VideoPlayerActivity.getCurrentVideoId(this.activity), VideoPlayerActivity.getVideoView(this.activity).getCurrentPosition());
      }
      return;
    }
    if (paramInt == PlayerCallBack.EVENT_SHOW_FLOW_TIP)
    {
      // The tip is shown only while showFlowTip is still set, and VideoPlayButtonListener clears
      // it; hiding the tip needs only the view to exist.
      if ((VideoPlayerActivity.isShowFlowTip(this.activity)) && (VideoPlayerActivity.getFlowTipView(this.activity) != null)) {
        VideoPlayerActivity.getFlowTipView(this.activity).setVisibility(View.VISIBLE);
      }
      return;
    }
    if ((paramInt == PlayerCallBack.EVENT_HIDE_FLOW_TIP) && (VideoPlayerActivity.getFlowTipView(this.activity) != null)) {
      VideoPlayerActivity.getFlowTipView(this.activity).setVisibility(View.GONE);
    }
  }
  
  @Override
  public void onHttpError(PlayerCallBack paramPlayerCallBack, String paramString1, String paramString2, int paramInt1, String paramString3, Map<String, List<String>> paramMap, int paramInt2, long paramLong1, long paramLong2)
  {
    if (paramPlayerCallBack != VideoPlayerActivity.getPlayerCallBack(this.activity)) {
      return;
    }
    // paramString1 is the video id in this callback. An empty id is logged and ignored, and an id
    // that differs from the current one drops errors from an earlier video.
    if (TextUtils.isEmpty(paramString1))
    {
      PlayerUtils.log(6, "QzoneVideoPlayer", "uuid is null, should not happen");
      return;
    }
    if (!paramString1.equals(VideoPlayerActivity.getCurrentVideoId(this.activity)))
    {
      PlayerUtils.log(4, "QzoneVideoPlayer", "uuid isnt match uuid=" + paramString1 + ", expected uuid=" + VideoPlayerActivity.getCurrentVideoId(this.activity));
      return;
    }
    if (PlayerConfig.getInstance().getVideoReporter() != null) {
      // Error code -1000 is sent with paramLong1 and the buffered position, or 0 when there is no
      // video view.
      PlayerConfig.getInstance().getVideoReporter().reportError(paramString1, -1000, paramLong1, VideoPlayerActivity.getVideoView(this.activity) != null ? VideoPlayerActivity.getVideoView(this.activity).getBufferedPosition() : 0);
    }
    // The feed report is sent even when no reporter is configured, and it passes false where the
    // play-start report passes true.
    FeedEnv.reportVideoPlay(this.activity, false, paramString2, "", paramInt1, 0, 0, 1);
  }
  
  @Override
  public void onProgress(PlayerCallBack paramPlayerCallBack, long paramLong1, long paramLong2)
  {
    // progress updates are not handled
    if (paramPlayerCallBack != VideoPlayerActivity.getPlayerCallBack(this.activity)) {}
  }
}
