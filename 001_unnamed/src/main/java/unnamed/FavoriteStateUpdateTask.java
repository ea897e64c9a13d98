/*
 * Writes one key/value favorite state through QzoneFavorStateUtil when run, so the write can be
 * posted off the calling thread.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.favorite.service.QzoneFavoriteService;
import com.syteria.favorite.util.QzoneFavorStateUtil;

import mqq.app.MobileQQ;

public class FavoriteStateUpdateTask
  implements Runnable
{
  final QzoneFavoriteService service;
  final String key;
  final String value;

  public FavoriteStateUpdateTask(QzoneFavoriteService service, String key, String value)
  {
    this.service = service;
    this.key = key;
    this.value = value;
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  @Override
  public void run()
  {
    // Key and value are final fields holding immutable strings, so the task writes exactly what it
    // was given at construction.
    QzoneFavorStateUtil.updateState(this.key, this.value);
  }
}
