/*
 * Runnable that calls updateAllPhotosExposured on one event group's cache data, saves it, and then
 * records the group's start date as an exposure day with LocalPhotoDayStateManager.
 */
package unnamed;

import com.syteria.album.business.model.LocalPhotoEventGroupCacheData;
import com.syteria.album.ui.activity.QzoneHistoryPhotoGroupAdapter;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.util.LocalPhotoDayStateManager;
import com.tencent.mobileqq.PreciseLogCat_raven;

import mqq.app.MobileQQ;

/**
 * 负责将曝光状态标记为已曝光并保存
 */
public class ExposureTask implements Runnable {

    final QzoneHistoryPhotoGroupAdapter adapter;
    final LocalPhotoEventGroupCacheData cacheData;

    public ExposureTask(QzoneHistoryPhotoGroupAdapter adapter, LocalPhotoEventGroupCacheData data) {
        this.adapter = adapter;
        this.cacheData = data;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void run() {
        PreciseLogCat_raven.getInstance().arxVerify(this, "xuHq0qG73HVBKmdQHiUo2GMTGwcomVTLV9Ra85fURPtRRPp/9VkfOainqn3NavqSdKnZ/CnRNL1MlEnJVqLmHO9NzOCcfdIISsI86m6HA3OObxPcH/n+nsbuzHAmmtmGYDVlLEDaN7XTVzl19gHGLeUPA+bXaJDwqSAD1OftdHpwlR5NxzHAUFY4uNuUtYeUqSAD1OftdHqRUYki6tLPYyIS3C87xdN6wcuWvDZNygcuwhqtYI6VRw==");
        cacheData.updateAllPhotosExposured();
        // Saving after the update means the stored copy holds the new exposure flags.
        cacheData.save();
        // mStartDate is boxed to a Long for addExposureDayFromAlbum, and this runs after the save,
        // so a failing save stops the day from being recorded.
        LocalPhotoDayStateManager.getInstance().addExposureDayFromAlbum(Long.valueOf(cacheData.mStartDate));
    }
}
