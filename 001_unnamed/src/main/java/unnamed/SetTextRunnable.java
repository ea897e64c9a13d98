/*
 * Carries a text string into a Runnable that writes it to a video's time view, so the change runs
 * on whichever thread the task is posted to.
 */
package unnamed;

import com.tencent.mobileqq.qzoneplayer.video.BaseVideoManager;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.mobileqq.qzoneplayer.video.BaseVideo;

import mqq.app.MobileQQ;

class SetTextRunnable
  implements Runnable
{
  final BaseVideoManager.ManagerHandler player;
  final BaseVideo video;
  final String text;

  SetTextRunnable(BaseVideoManager.ManagerHandler player, BaseVideo video, String text)
  {
    this.player = player;
    this.video = video;
    this.text = text;
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  @Override
  public void run()
  {
    // The text was captured at construction, so a later change by the caller does not affect this
    // update.
    this.video.timeView.setText(this.text);
  }
}
