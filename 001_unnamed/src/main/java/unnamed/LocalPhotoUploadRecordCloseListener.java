/*
 * Close callback that drops the cacheManager reference kept by the
 * LocalPhotoUploadRecord.DataManager passed to its constructor.
 */
package unnamed;

import com.syteria.album.business.model.LocalPhotoUploadRecord;
import com.syteria.component.cache.database.DbCacheManager;
import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

public class LocalPhotoUploadRecordCloseListener
  implements DbCacheManager.OnCloseListener
{
  final LocalPhotoUploadRecord.DataManager dataManager;
  
  public LocalPhotoUploadRecordCloseListener(LocalPhotoUploadRecord.DataManager dataManager)
  {
    this.dataManager = dataManager;
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }
  
  @Override
  public void onClose(DbCacheManager manager)
  {
    // The closing manager is ignored, so the stored reference is set to null whichever manager
    // closed.
    this.dataManager.cacheManager = null;
  }
}
