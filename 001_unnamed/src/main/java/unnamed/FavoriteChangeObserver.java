/*
 * A content observer that, on each change notification delivered through the given Handler, tells
 * the QzoneFavoriteService instance that favorites changed. It also writes a debug log line when
 * debug logging is on.
 */
package unnamed;

import android.database.ContentObserver;
import android.os.Handler;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.favorite.service.QzoneFavoriteService;
import com.syteria.util.QZLog;

import mqq.app.MobileQQ;

public class FavoriteChangeObserver
  extends ContentObserver
{
  public FavoriteChangeObserver(Handler paramHandler)
  {
    super(paramHandler);
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }
  
  @Override
  public void onChange(boolean paramBoolean)
  {
    super.onChange(paramBoolean);
    QzoneFavoriteService.getInstance().onFavoritesChanged();
    if (QZLog.isDebugEnabled()) {
      QZLog.debug("QzoneFavoriteService", 2, "onchange ");
    }
  }
}
