package unnamed;

import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.music.ui.BaseMusicPlayerBar;

import mqq.app.MobileQQ;

/**
 * Forwards a click on the close button to the bar's dismiss.
 */
public class PlayerBarTertiaryClickListener
  implements View.OnClickListener
{
  final BaseMusicPlayerBar bar;
  
  public PlayerBarTertiaryClickListener(BaseMusicPlayerBar bar)
  {
    this.bar = bar;
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }
  
  public void onClick(View view)
  {
    this.bar.dismiss();
  }
}
