/*
 * Runnable that holds one BusinessContentCacheData item and its cache type, and passes both to the
 * service's saveCacheData when run, after logging through CrowdLogCat.
 */
package unnamed;

import com.syteria.common.business.model.BusinessContentCacheData;
import com.syteria.common.business.service.QZoneContentCacheService;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class ContentCacheSaveTask
  implements Runnable
{
  final QZoneContentCacheService service;
  final BusinessContentCacheData data;
  final int cacheType;

  /**
   * The values are stored unchecked. The data object is held by reference, so changes made to it
   * before run() executes are what gets saved.
   */
  public ContentCacheSaveTask(QZoneContentCacheService service, BusinessContentCacheData data, int cacheType)
  {
    this.service = service;
    this.data = data;
    this.cacheType = cacheType;
  }

  @Override
  public void run()
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HUmig7pTCSqb7MQdhfcbCOpJvuTVXU4P37RfhAdCQjRyYFotpK3ttahp/jSNjOOT6DIzoJT3QNQoVB6x+t36G1q1TT0ibA5NctbGmk9+t8g1Se4SEC0relG05ePLI2npzKBBKjxfLEmD5SmvqBweCPt64b65BtmphlT8Jih/BYrXQ==", 0);
    this.service.saveCacheData(this.data, this.cacheType);
  }
}
