/*
 * On a long press in debug mode, shows a toast with the video's diagnostic details. The press is
 * always consumed, whether or not debug mode is on.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.mobileqq.qzoneplayer.proxy.VideoManager;
import com.tencent.mobileqq.qzoneplayer.video.BaseVideo;
import com.tencent.mobileqq.qzoneplayer.video.FeedVideoEnv;

import mqq.app.MobileQQ;

public class VideoLongClickListener
  implements View.OnLongClickListener
{
  final Context context;
  final BaseVideo video;

  public VideoLongClickListener(BaseVideo video, Context context)
  {
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
    this.video = video;
    this.context = context;
  }

  @Override
  public boolean onLongClick(View view)
  {
    if (FeedVideoEnv.externalFunc.isDebugMode())
    {
      // With no play info the toast reads just null. Otherwise textureView and the cover view must
      // be non-null, and the text joins the log tag, the views, the play info and the proxy's
      // cached size for the default URL.
      FeedVideoEnv.externalFunc.showToast(
          this.video.getVideoPlayInfo() == null ? "null"
          : this.video.logTag + "@this=" + view.toString() + "\n,textureview=" + this.video.textureView.toString() + "\n,cover="
          + BaseVideo.getCoverView(this.video).toString() + "\n,videoplayinfo=" + this.video.getVideoPlayInfo().toString() + "\n,cache="
          + VideoManager.getInstance().getCachedSize(this.video.getVideoPlayInfo().getDefaultUrl()));
    }
    // Returning true stops the long press from also being delivered as a normal click.
    return true;
  }
}
