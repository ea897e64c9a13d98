/*
 * Runnable that records one event group's start date as a closed day with
 * LocalPhotoDayStateManager. Unlike MarkClosedTask, it neither changes nor saves the cache data;
 * it only reads mStartDate.
 */
package unnamed;

import com.syteria.album.business.model.LocalPhotoEventGroupCacheData;
import com.syteria.album.ui.activity.QzoneHistoryPhotoGroupAdapter;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.util.LocalPhotoDayStateManager;
import com.tencent.mobileqq.PreciseLogCat_raven;

import mqq.app.MobileQQ;

/**
 * 负责记录该日期分组的关闭状态
 */
public class ReportCloseTask implements Runnable {

    final QzoneHistoryPhotoGroupAdapter adapter;
    final LocalPhotoEventGroupCacheData cacheData;

    public ReportCloseTask(QzoneHistoryPhotoGroupAdapter adapter, LocalPhotoEventGroupCacheData data) {
        this.adapter = adapter;
        this.cacheData = data;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void run() {
        PreciseLogCat_raven.getInstance().arxVerify(this, "xuHq0qG73HVBKmdQHiUo2GMTGwcomVTLV9Ra85fURPtRRPp/9VkfOainqn3NavqSdKnZ/CnRNL1MlEnJVqLmHPc0ICJkBscPo2cCFQ66HaXGH3hb4IRuFGXANgYFNby5YP33tCRTY+0knCs7EtxAS1tJ9986hSxTJvkpCcLbuv/xWBHEYPF9AltJ9986hSxTLgllkg4omQUQby5z2G9jJiLxld+84fg+0vQKZTNp9No=");
        // mStartDate is boxed to a Long for addCloseDayFromAlbum; the same date is used by
        // ExposureTask for exposure days.
        LocalPhotoDayStateManager.getInstance().addCloseDayFromAlbum(Long.valueOf(cacheData.mStartDate));
    }
}
