/*
 * Background load for the recent-photo list: it queries the media store for images from a
 * configured window ending now, copies up to the activity's recent-photo count into the given
 * list, sorts them, loads the blacklist, then posts MoodRecentPhotosUiTask to the UI thread.
 * Nothing is posted when the query returns null.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.publish.ui.activity.QZonePublishMoodActivity;
import com.syteria.util.image.MediaStoreImgUtil;
import com.tencent.qphone.base.util.BaseApplication;

import common.config.service.QzoneConfig;

import java.util.List;

import mqq.app.MobileQQ;

public class MoodRecentPhotosLoadTask implements Runnable {
    final RecentPhotoAdapter loader;
    final List photos;

    public MoodRecentPhotosLoadTask(RecentPhotoAdapter loader, List photos) {
        this.loader = loader;
        this.photos = photos;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void run() {
        // configured look-back in minutes, converted to milliseconds
        long limit = QzoneConfig.getInstance().getConfig("PhotoUpload",
                "MoodRecentPhotoTime", 60) * 60 * 1000;
        // One timestamp serves as the window end and as the base of its start; with the default
        // 60, the window covers the last 3,600,000 ms.
        long currentTimeMillis = System.currentTimeMillis();
        loader.recentPhotos = (MediaStoreImgUtil.queryRecentImages(
                BaseApplication.getContext(), 20480,
                currentTimeMillis - limit, currentTimeMillis, 2));

        if (loader.recentPhotos != null) {
            for (int i = 0; i < loader.recentPhotos.size() && i < QZonePublishMoodActivity.getRecentPhotoCount(loader.activity); i++) {
                photos.add(loader.recentPhotos.get(i));
            }
            RecentPhotoAdapter.sortByDate(loader, photos);
            loader.loadBlacklist();
            loader.activity.runOnUiThread(new MoodRecentPhotosUiTask(this));
        }
    }
}
