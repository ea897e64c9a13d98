/*
 * Looks up a recent local photo to offer in the header bubble, but only when both the bubble
 * switch and the recent-photo switch are on. A found photo is stored on the header, the check time
 * is recorded, its path is added to two recent-photo blacklists, and the find is reported. Once
 * the switches pass, a delayed header update is then requested.
 */
package unnamed;

import com.syteria.config.preference.QZoneConfigHelper;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.network.report.ClickReport;
import com.syteria.util.image.ImageInfo;
import com.syteria.util.image.MediaStoreImgUtil;
import com.syteria.widget.QZoneFeedsHeader;

import cooperation.qzone.util.RecentPhotoManger;

import mqq.app.MobileQQ;

public class RecentPhotoFetchRunnable
  implements Runnable
{
  final QZoneFeedsHeader header;

  public RecentPhotoFetchRunnable(QZoneFeedsHeader header)
  {
    if (NotDoVerifyClasses.sForceLoadMobileQQ) 
      MobileQQ.class.getName(); 
    this.header = header;
  }
  
  @Override
  public void run()
  {
    // If either switch is zero, the method returns before any query, and no header update is
    // requested.
    if ((QZoneConfigHelper.getPhotoBubbleSwitch() == 0) || (QZoneConfigHelper.getRecentPhotoSwitch() == 0))
      return;
    ImageInfo localImageInfo = null;
    try
    {
      localImageInfo = MediaStoreImgUtil.findBubbleImage(this.header.activity);
    }
    catch (Throwable localThrowable)
    {
      // no recent photo is shown when the query fails
    }
    // A failed query leaves the image info null, so it is handled the same as finding no photo.
    if (localImageInfo != null)
    {
      QZoneFeedsHeader.setLocalImageInfo(this.header, localImageInfo);
      MediaStoreImgUtil.setBubbleCheckTime(System.currentTimeMillis());
      RecentPhotoManger.addToBlacklist("key_bubble_recent_photo_blacklist", localImageInfo.path);
      RecentPhotoManger.addToBlacklist("key_shuoshuo_recent_photo_blacklist", localImageInfo.path);
      ClickReport.report(String.valueOf(302), String.valueOf(57), String.valueOf(1));
    }
    // The header update is requested whether or not a photo was found.
    QZoneFeedsHeader.requestDelayedHeaderUpdate(this.header);
  }
}
