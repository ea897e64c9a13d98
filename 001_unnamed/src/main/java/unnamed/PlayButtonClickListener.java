package unnamed;

import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.mobileqq.qzoneplayer.ui.common.QZoneVideoView;

import mqq.app.MobileQQ;

/**
 * Click listener that starts playback and then tells the play-state listener.
 */
public class PlayButtonClickListener
  implements View.OnClickListener
{
  final QZoneVideoView view;

  public PlayButtonClickListener(QZoneVideoView view)
  {
    this.view = view;
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  public void onClick(View clickedView)
  {
    // Does nothing when no player is attached yet, and onStart is not sent either.
    if (QZoneVideoView.getPlayer(this.view) != null)
    {
      // The view's start() starts its player and then tells the view's play listeners (if any).
      this.view.start();
    }
  }
}
