/*
 * Clears the stored favorite state for one key when run, so the caller can hand the work to
 * another thread or executor.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.favorite.service.QzoneFavoriteService;
import com.syteria.favorite.util.QzoneFavorStateUtil;

import mqq.app.MobileQQ;

public class FavoriteStateClearTask
  implements Runnable
{
  final QzoneFavoriteService service;
  final String key;

  public FavoriteStateClearTask(QzoneFavoriteService service, String key)
  {
    this.service = service;
    this.key = key;
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  @Override
  public void run()
  {
    // The captured key reaches clearState unchanged, including when it is null.
    QzoneFavorStateUtil.clearState(this.key);
  }
}
