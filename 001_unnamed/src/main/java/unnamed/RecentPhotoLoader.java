/*
 * Runs on a background handler thread to collect recent photos for RecentPhotoAdapter, then hands
 * the result to the UI thread through RecentPhotoRefreshTask.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.publish.ui.activity.QZonePublishMoodActivity;
import com.syteria.util.image.MediaStoreImgUtil;
import com.tencent.mobileqq.PreciseLogCat_raven;
import com.tencent.qphone.base.util.BaseApplication;

import common.config.service.QzoneConfig;

import java.util.List;

import mqq.app.MobileQQ;

class RecentPhotoLoader
  implements Runnable
{
  final RecentPhotoAdapter adapter;
  final List resultList;

  RecentPhotoLoader(RecentPhotoAdapter paramRecentPhotoAdapter, List paramList)
  {
    this.adapter = paramRecentPhotoAdapter;
    this.resultList = paramList;
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
    {
      MobileQQ.class.getName();
    }
  }

  @Override
	public void run()
  {
    PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv1fT1K0RA0rtBl/B18a3BvUbrZKC+DMZycm1zU0UhJzi9LHRP5qAA98SJAA/lYTPVsRL2h0G4VQwSWQ+uAx3iQBd6mPfNjqGHON2NlrmXziVzaeYoKJoxdeJBpWFL2f85trBslA12PPlzaeYoKJoxdwMa5KV5HKGwHt1CIRRVW0AuOAHlhOLcvnivA/P4xVL0=");
    // The window comes from config in minutes; the default 60 gives 60 * 60 * 1000 = 3,600,000 ms,
    // so photos from the last hour are queried.
    long l1 = QzoneConfig.getInstance().getConfig("PhotoUpload", "MoodRecentPhotoTime", 60) * 60 * 1000;
    long l2 = System.currentTimeMillis();
    this.adapter.recentPhotos = MediaStoreImgUtil.queryRecentImages(BaseApplication.getContext(), 20480, l2 - l1, l2, 2);
    // A null query result posts nothing, which leaves the adapter's empty display list in place.
    if (this.adapter.recentPhotos != null)
    {
      // The cap keeps the first entries in query order, and only those entries are sorted newest
      // first below.
      for (int i = 0; (i < this.adapter.recentPhotos.size()) && (i < QZonePublishMoodActivity.getRecentPhotoCount(this.adapter.activity)); i++)
        this.resultList.add(this.adapter.recentPhotos.get(i));
      RecentPhotoAdapter.sortByDate(this.adapter, this.resultList);
      this.adapter.loadBlacklist();
      this.adapter.activity.runOnUiThread(new RecentPhotoRefreshTask(this));
    }
  }
}
