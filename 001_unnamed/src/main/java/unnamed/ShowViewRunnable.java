package unnamed;

import com.tencent.mobileqq.qzoneplayer.video.BaseVideoManager;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.mobileqq.qzoneplayer.video.BaseVideo;

import mqq.app.MobileQQ;
import android.view.View;

/**
 * Shows the video's text view when run, so the change can happen on the UI thread.
 */
class ShowViewRunnable
  implements Runnable
{
  final BaseVideoManager.ManagerHandler player;
  final BaseVideo video;

  ShowViewRunnable(BaseVideoManager.ManagerHandler player, BaseVideo video)
  {
    this.player = player;
    this.video = video;
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  @Override
  public void run()
  {
    // The view's time text must exist when this runs; player is held but not used.
    this.video.timeView.setVisibility(View.VISIBLE);
  }
}
