package unnamed;

import com.syteria.common.activities.base.PhotoActivity;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.util.image.ImageInfo;
import com.syteria.util.image.MediaStoreImgUtil;

import common.config.service.QzoneConfig;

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

  public RecentPhotoBlacklistTask(PhotoActivity photoActivity)
  {
    this.photoActivity = photoActivity;
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  @Override
  public void run()
  {
    // The media query may return null; in that case nothing is blacklisted. "Recent" is the window
    // the recent-photo rows offer (config PhotoUpload/MoodRecentPhotoTime, in minutes, default 60)
    // with their 20480-byte minimum; flag -1 applies no blacklist, so every such image is listed.
    long end = System.currentTimeMillis();
    long window = QzoneConfig.getInstance().getConfig("PhotoUpload", "MoodRecentPhotoTime", 60) * 60 * 1000L;
    List<ImageInfo> localList = MediaStoreImgUtil.queryRecentImages(this.photoActivity.getApplicationContext(), 20480, end - window, end, -1);
    if (localList != null)
    {
      Iterator<ImageInfo> localIterator = localList.iterator();
      while (localIterator.hasNext())
      {
        ImageInfo localImageInfo = localIterator.next();
        // Each path goes into the shuoshuo, personal album and banner lists, so it is excluded
        // from all three recent-photo sources.
        RecentPhotoManger.addToBlacklist("key_shuoshuo_recent_photo_blacklist", localImageInfo.path);
        RecentPhotoManger.addToBlacklist("key_personal_album_recent_photo_blacklist", localImageInfo.path);
        RecentPhotoManger.addToBlacklist("key_banner_recent_photo_blacklist", localImageInfo.path);
      }
    }
  }
}
