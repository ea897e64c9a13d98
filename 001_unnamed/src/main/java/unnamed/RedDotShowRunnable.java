/*
 * Runnable that sets a red dot's visibility from local config, reading the flag stored under the
 * given key joined with the current account's uin.
 */
package unnamed;

import com.syteria.common.account.LoginData;
import com.syteria.config.LocalConfig;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.widget.RedDotImageView;

import mqq.app.MobileQQ;

public class RedDotShowRunnable
  implements Runnable
{
  final String key;
  final RedDotImageView view;
  
  public RedDotShowRunnable(RedDotImageView view, String key)
  {
    this.view = view;
    this.key = key;
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }
  
  @Override
  public void run()
  {
    long l = LoginData.getInstance().getUin();
    // A missing entry defaults to 1, so the dot shows until RedDotHideRunnable stores 0; any
    // stored value other than 1 hides it.
    boolean showDot = LocalConfig.getIntValue(this.key + l, 1) == 1;
    this.view.setShowDot(showDot);
  }
}
