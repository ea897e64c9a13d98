package unnamed;

import com.syteria.common.activities.base.PhotoActivity;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.util.image.ImageInfo;
import com.syteria.util.image.MediaStoreImgUtil;

import cooperation.qzone.util.RecentPhotoManger;

import java.util.Iterator;
import java.util.List;

import mqq.app.MobileQQ;

/**
 * Background task that adds every recent image path to three recent-photo blacklists.
 */
public class RecentPhotoBlacklistTask
  implements Runnable
{
  final PhotoActivity photoActivity;

  public RecentPhotoBlacklistTask(PhotoActivity paramPhotoActivity)
  {
    this.photoActivity = paramPhotoActivity;
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  @Override
  public void run()
  {
    // The media query may return null; in that case nothing is blacklisted.
    List<ImageInfo> localList = MediaStoreImgUtil.queryRecentImages(this.photoActivity.getApplicationContext());
    if (localList != null)
    {
      Iterator<ImageInfo> localIterator = localList.iterator();
      while (localIterator.hasNext())
      {
        ImageInfo localImageInfo = localIterator.next();
        // Each path goes into the shuoshuo, personal album and banner lists, so it is excluded
        // from all three recent-photo sources.
        RecentPhotoManger.addToBlacklist("key_shuoshuo_recent_photo_blacklist", localImageInfo.mPath);
        RecentPhotoManger.addToBlacklist("key_personal_album_recent_photo_blacklist", localImageInfo.mPath);
        RecentPhotoManger.addToBlacklist("key_banner_recent_photo_blacklist", localImageInfo.mPath);
      }
    }
  }
}
