/*
 * Runs one video's UI state machine on a given Looper. Each message code shows, hides or refreshes
 * views or drives playback, and some codes schedule later codes on the same handler. After the
 * switch, every message, including unknown codes, is passed to the video's handleVideoMessage.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.mobileqq.qzoneplayer.proxy.VideoManager;
import com.tencent.mobileqq.qzoneplayer.util.PlayerUtils;
import com.tencent.mobileqq.qzoneplayer.video.BaseVideo;
import com.tencent.mobileqq.qzoneplayer.video.BaseVideoManager;

import mqq.app.MobileQQ;

public class VideoMessageHandler extends Handler
{
  final BaseVideo video;

  public VideoMessageHandler(BaseVideo video, Looper looper)
  {
    super(looper);
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
    this.video = video;
  }

  @Override
  public void handleMessage(Message message)
  {
    PlayerUtils.log(4, this.video.logTag, "--------------------handleMessage msg.what=" + message.what + " video=" + PlayerUtils.toLogString(this.video));
    switch (message.what)
    {
    case 1:
    {
      // Resetting the error code here means later messages 2 and 7 show their view and hide
      // controlView again, unless a 403 code is set after this point.
      this.video.changeUrlErrorCode = 0;
      BaseVideo.setViewVisibility(this.video.textureView, 0);
      this.video.startPlay();
      // The same obj comes back as message 17 after getDelay() milliseconds and is then hidden if
      // still visible. With a delay of 300, message 17 arrives at 300 ms and, for auto videos,
      // message 6 at 500 ms.
      this.video.handler.sendMessageDelayed(Message.obtain(this.video.handler, 17, message.obj), this.video.getDelay());
      if (this.video.isAutoVideo())
      {
        int delay = this.video.getDelay() + 200;
        Message autoPlayMessage = Message.obtain(this.video.handler, 6);
        this.video.handler.sendMessageDelayed(autoPlayMessage, delay);
      }
      this.video.prepareUi();
      break;
    }
    case 2:
      // Code 403 keeps the passed view hidden and shows controlView instead. Any other code shows
      // the view and hides controlView.
      if ((message.obj != null) && (this.video.changeUrlErrorCode != 403))
        BaseVideo.setViewVisibility((View)message.obj, 0);
      this.video.controlView.setVisibility(this.video.changeUrlErrorCode == 403 ? View.VISIBLE : View.GONE);
      this.video.updateControls();
      break;
    case 3:
    {
      BaseVideo target = (BaseVideo)message.obj;
      // Messages 3 and 8 differ only in the state they require, 2 and 5 respectively, and obj must
      // be a BaseVideo for both.
      if (target.state == 2)
      {
        BaseVideo.setViewVisibility(this.video.textureView, 0);
        if (BaseVideo.getCoverView(target) != null)
        {
          BaseVideo.getCoverView(target).setVisibility(View.VISIBLE);
          BaseVideo.getCoverView(target).invalidate();
        }
        this.video.refresh();
      }
      break;
    }
    case 4:
      this.video.refresh();
      break;
    case 5:
      // A pending loading message 6 is cancelled, so the loading view does not appear once this
      // message has run.
      this.video.handler.removeMessages(6);
      if ((this.video.getVideoPlayInfo() != null) && (this.video.getVideoPlayInfo().isReady()) && (!this.video.getVideoPlayInfo().isAdvVideo()) && (!TextUtils.isEmpty(this.video.getVideoPlayInfo().title)))
      {
        BaseVideo.updateTitle(this.video);
        if (this.video.textView != null)
        {
          this.video.textView.setText(this.video.getVideoPlayInfo().title);
          BaseVideo.setViewVisibility(this.video.textView, 0);
        }
      }
      this.video.refresh();
      break;
    case 6:
      // Loading is shown only when play info exists and is not ready yet.
      if ((this.video.getVideoPlayInfo() != null) && (!this.video.getVideoPlayInfo().isReady()))
        this.video.showLoading();
      break;
    case 7:
      if ((message.obj != null) && (this.video.changeUrlErrorCode != 403))
        BaseVideo.setViewVisibility((View)message.obj, 0);
      // This does the same as message 2 and then also refreshes the video.
      this.video.controlView.setVisibility(this.video.changeUrlErrorCode != 403 ? View.GONE : View.VISIBLE);
      this.video.updateControls();
      this.video.refresh();
      break;
    case 8:
    {
      BaseVideo target = (BaseVideo)message.obj;
      if (target.state == 5)
      {
        BaseVideo.setViewVisibility(this.video.textureView, 0);
        if (BaseVideo.getCoverView(target) != null)
        {
          BaseVideo.getCoverView(target).setVisibility(View.VISIBLE);
          BaseVideo.getCoverView(target).invalidate();
        }
        this.video.refresh();
      }
      break;
    }
    case 9:
    {
      BaseVideo target = (BaseVideo)message.obj;
      // obj names the video whose manager is told the surface exists, and it need not be this
      // handler's own video.
      target.getVideoManager().surfaceCreated(target);
      break;
    }
    case 17:
      // This hides the view passed with message 1 only if it is still visible, and then makes sure
      // the texture view is shown.
      if ((message.obj != null) && (((View)message.obj).getVisibility() == View.VISIBLE))
      {
        BaseVideo.setViewVisibility((View)message.obj, 8);
        BaseVideo.setViewVisibility(this.video.controlView, 8);
        BaseVideo.setViewVisibility(this.video.textureView, 0);
      }
      break;
    case 18:
      BaseVideoManager.getInstance().removeVideoView(this.video);
      VideoManager.getInstance().getProxyUrl(this.video.getPlayUrl());
      PlayerUtils.log(6, this.video.logTag, "remove illegal video cache:" + this.video.getVideoId());
      break;
    case 20:
      BaseVideo.showVideo(this.video);
      break;
    case 21:
      this.video.onVideoStop();
      break;
    case 22:
      BaseVideo.setVideoSize(this.video, (com.tencent.mobileqq.qzoneplayer.video.VideoPlayInfo.VideoSize)message.obj);
      break;
    default:
      break;
    }
    // This runs after every case, so subclasses see each message after the built-in handling.
    this.video.handleVideoMessage(message);
  }
}
