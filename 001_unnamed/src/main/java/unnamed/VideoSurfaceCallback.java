/*
 * Tracks whether a video view's drawing surface is usable and, on creation, attaches that surface
 * to the view when a video is already assigned.
 */
package unnamed;

import android.view.SurfaceHolder;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.mobileqq.qzoneplayer.ui.common.QZoneVideoView;
import com.tencent.mobileqq.qzoneplayer.util.PlayerUtils;

import mqq.app.MobileQQ;

public class VideoSurfaceCallback
  implements SurfaceHolder.Callback
{
  final QZoneVideoView view;

  public VideoSurfaceCallback(QZoneVideoView view)
  {
    this.view = view;
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  public void surfaceChanged(SurfaceHolder holder, int format, int width, int height)
  {
    // Any size or format change also marks the surface ready, so readiness is restored even when
    // creation was missed.
    QZoneVideoView.setSurfaceReady(this.view, true);
    PlayerUtils.log(3, "QZoneVideoView", "surfaceChanged");
  }

  public void surfaceCreated(SurfaceHolder holder)
  {
    PlayerUtils.log(3, "QZoneVideoView", "surfaceCreated");
    QZoneVideoView.setSurfaceReady(this.view, true);
    // With no video info yet, only the ready flag is set and the surface is not attached at this
    // point.
    if (QZoneVideoView.getVideoInfo(this.view) != null)
    {
      PlayerUtils.log(3, "QZoneVideoView", "surfaceCreated: videoInfo != null");
      QZoneVideoView.setupSurface(this.view, holder);
    }
  }

  public void surfaceDestroyed(SurfaceHolder holder)
  {
    PlayerUtils.log(3, "QZoneVideoView", "surfaceDestroyed");
    // Clearing the flag marks the surface as unusable for later playback until it is created
    // again.
    QZoneVideoView.setSurfaceReady(this.view, false);
  }
}
