/*
 * Runnable that hides a red dot and records that choice by storing 0 under the given key joined
 * with the logged-in account's uin, then turns the dot off.
 */
package unnamed;

import com.syteria.common.account.LoginData;
import com.syteria.config.LocalConfig;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.widget.RedDotImageView;

import mqq.app.MobileQQ;

public class RedDotHideRunnable
  implements Runnable
{
  final String key;
  final RedDotImageView view;
  
  public RedDotHideRunnable(RedDotImageView view, String key)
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
    // The key is per account; for example, key "k" and uin 123 give "k123", so each account keeps
    // its own flag.
    LocalConfig.putIntValue(this.key + l, 0);
    this.view.setShowDot(false);
  }
}
