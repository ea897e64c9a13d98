package unnamed;

import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.music.ui.BaseMusicPlayerBar;

import mqq.app.MobileQQ;

/**
 * Forwards a click on the bar itself to openDetail, which each bar implements.
 */
public class PlayerBarPlayClickListener
  implements View.OnClickListener
{
  final BaseMusicPlayerBar bar;
  
  public PlayerBarPlayClickListener(BaseMusicPlayerBar bar)
  {
    this.bar = bar;
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }
  
  public void onClick(View view)
  {
    this.bar.openDetail();
  }
}
