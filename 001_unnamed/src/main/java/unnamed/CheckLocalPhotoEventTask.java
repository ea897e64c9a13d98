package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.syteria.util.LocalPhotoRecommendManager;
import com.syteria.util.LocalPhotoRecommendUtil;
import com.tencent.qphone.base.util.BaseApplication;

import java.util.ArrayList;

/**
 * Background check for new photo events on the device: groups the recent gallery photos by day
 * (over the last few days, more on Wi-Fi), keeps the groups worth suggesting, stores them in the
 * manager with the time of the check, and reports the result on the main thread.
 */
public class CheckLocalPhotoEventTask implements Runnable {
    /** Photos smaller than this (thumbnails, stickers) are not counted. */
    private static final int MIN_PHOTO_BYTES = 20 * 1024;
    /** Each event covers one day. */
    private static final int DAYS_PER_GROUP = 1;

    final LocalPhotoRecommendManager manager;
    final boolean isWifi;
    final LocalPhotoRecommendManager.CheckLocalPhotoEventListener callback;

    public CheckLocalPhotoEventTask(LocalPhotoRecommendManager manager, boolean isWifi,
            LocalPhotoRecommendManager.CheckLocalPhotoEventListener callback) {
        this.manager = manager;
        this.isWifi = isWifi;
        this.callback = callback;
    }

    @Override
    public void run() {
        int searchDays = isWifi ? LocalPhotoRecommendManager.getWifiMaxDays(manager)
                : LocalPhotoRecommendManager.getNonWifiMaxDays(manager);
        ArrayList groups = LocalPhotoRecommendUtil.groupPhotosByDay(BaseApplication.getContext(),
                LocalPhotoRecommendManager.getStartHour(manager), DAYS_PER_GROUP, MIN_PHOTO_BYTES,
                Integer.MAX_VALUE, searchDays);
        ArrayList events = manager.filterEventGroups(manager.convertGroups(groups));
        LocalPhotoRecommendManager.setEventGroups(manager, events != null ? events : new ArrayList());
        manager.saveLastCheckTime(System.currentTimeMillis());
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                manager.finishCheck(callback);
            }
        });
    }
}
