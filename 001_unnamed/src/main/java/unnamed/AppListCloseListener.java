/*
 * Listens for the database cache closing and resets the cache record that
 * QzoneAppListService.getCacheRecord returns for the service passed at construction.
 */
package unnamed;

import com.syteria.component.cache.database.DbCacheManager;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.homepage.business.service.QzoneAppListService;

import mqq.app.MobileQQ;

public class AppListCloseListener implements DbCacheManager.OnCloseListener{
  final QzoneAppListService service;
  public AppListCloseListener(QzoneAppListService service) {
    this.service = service;
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }
  @Override
  public void onClose(DbCacheManager dbCache) {
    // The closed cache argument is ignored; only the held service's record is touched.
    QzoneAppListService.getCacheRecord(this.service).reset();
  }
}
