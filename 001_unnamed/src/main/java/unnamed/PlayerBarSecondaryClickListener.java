package unnamed;

import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.music.ui.BaseMusicPlayerBar;

import mqq.app.MobileQQ;

/**
 * Forwards a click to the bar's startPlay, without the onPlayClick path used by the other play
 * listener.
 */
public class PlayerBarSecondaryClickListener
  implements View.OnClickListener
{
  final BaseMusicPlayerBar bar;
  
  public PlayerBarSecondaryClickListener(BaseMusicPlayerBar paramBaseMusicPlayerBar)
  {
    this.bar = paramBaseMusicPlayerBar;
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }
  
  public void onClick(View paramView)
  {
    this.bar.startPlay();
  }
}
