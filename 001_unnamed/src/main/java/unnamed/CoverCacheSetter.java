/*
 * Runnable that applies a cover to the container. It uses the cover data it was given or, when
 * that is null, the cover cached for the uin, and stores it on the container. It then works out
 * the cover type and whether a guide should be shown, and posts both to the container's handler in
 * one message. Any exception is logged and swallowed, so a failure leaves the handler without a
 * message.
 */
package unnamed;

import android.os.Message;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.common.business.QZoneBusinessService;
import com.syteria.cover.ui.QZoneCoverContainer;
import com.syteria.proxy.covercomponent.env.CoverEnv;
import com.syteria.proxy.feedcomponent.adapter.FLog;

import cooperation.qzone.model.CoverCacheData;

import mqq.app.MobileQQ;

public class CoverCacheSetter
  implements Runnable
{
  final QZoneCoverContainer container;
  final CoverCacheData cacheData;
  final long uin;

  public CoverCacheSetter(QZoneCoverContainer container, CoverCacheData cacheData, long uin)
  {
    this.container = container;
    this.cacheData = cacheData;
    this.uin = uin;
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  @Override
  public void run()
  {
    try
    {
      CoverCacheData localCoverCacheData = this.cacheData;
      // A null cacheData means the cover is looked up in the cache for uin; a non-null one is used
      // as it is.
      if (localCoverCacheData == null)
        localCoverCacheData = QZoneBusinessService.getInstance().getCoverService().getCachedCover(this.uin);
      QZoneCoverContainer.accessSetCoverData(this.container, localCoverCacheData);
      // The stored value is read back from the container rather than taken from the local
      // variable; if it is null, nothing is posted.
      if (QZoneCoverContainer.accessCoverData(this.container) == null)
      {
        FLog.log("QZoneCoverContainer", FLog.LEVEL_ERROR, "cover cache is null,exit setCacheCover,uin=" + this.uin);
        return;
      }
      int j = QZoneCoverContainer.accessResolveCoverType(this.container, QZoneCoverContainer.accessCoverData(this.container));
      int i = 0;
      // The guide flag becomes 1 only for cover type 3 when the environment also reports the guide
      // as due. For example, type 3 with the guide due posts arg2 = 1, while any other type posts
      // 0.
      if ((j == 3) && (CoverEnv.needShowCoverGuide(this.container.getContext())))
        i = 1;
      if (FLog.isDebugEnabled())
        FLog.log("QZoneCoverContainer", FLog.LEVEL_ERROR, "setCacheCover, cover type:" + j + ", cover guide:" + i);
      // arg1 carries the cover type and arg2 the guide flag; obtain takes a pooled Message already
      // targeted at the same handler that sends it.
      Message localMessage = Message.obtain(QZoneCoverContainer.accessHandler(this.container), 1000024, j, i);
      QZoneCoverContainer.accessHandler(this.container).sendMessage(localMessage);
      return;
    }
    catch (Exception localException)
    {
      FLog.warnWithThrowable("QZoneCoverContainer", "setCacheCover error", localException);
    }
  }
}
