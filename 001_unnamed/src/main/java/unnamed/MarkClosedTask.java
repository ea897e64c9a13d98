/*
 * Runnable that increments the close count on one event group's cache data and saves it. The count
 * changes in memory first, so save writes the new value. Each run adds one more close, with no
 * guard against repeated runs.
 */
package unnamed;

import com.syteria.album.business.model.LocalPhotoEventGroupCacheData;
import com.syteria.album.ui.activity.QzoneHistoryPhotoGroupAdapter;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.mobileqq.PreciseLogCat_raven;

import mqq.app.MobileQQ;

public class MarkClosedTask implements Runnable {

    final QzoneHistoryPhotoGroupAdapter adapter;
    final LocalPhotoEventGroupCacheData cacheData;

    public MarkClosedTask(QzoneHistoryPhotoGroupAdapter adapter, LocalPhotoEventGroupCacheData data) {
        this.adapter = adapter;
        this.cacheData = data;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void run() {
        PreciseLogCat_raven.getInstance().arxVerify(this, "xuHq0qG73HVBKmdQHiUo2GMTGwcomVTLV9Ra85fURPtRRPp/9VkfOainqn3NavqSdKnZ/CnRNL1MlEnJVqLmHFo1fBmN/id4A1FkMBHks/wzNwINF7ZSt0m77fvUNvj2puc+n2XW+3rWnmEMVn8VkMO1fHhqax5OSqSfe0Rafs1KgostrtMxIUoBvvZE/tuNrN1k5IGqe6Z3NCXGU1bd4q0PlKSsui3LU/CYofwWK10=");
        // 增加关闭次数并保存
        cacheData.addCloseTimes();
        // Save follows the increment; if the order were swapped, the stored count would lag one
        // behind.
        cacheData.save();
    }
}
