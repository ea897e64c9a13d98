/*
 * Receives the result of a local-photo event check. When the check succeeded with a non-empty
 * list, it hands that list to a HistoryListUpdater run through the activity's runOnUiThread. That
 * call runs the updater at once when already on the UI thread and queues it otherwise.
 */
package unnamed;

import com.syteria.album.ui.activity.QzoneHistoryPhotoGroupActivity;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.util.LocalPhotoGuideManager;
import com.tencent.mobileqq.PreciseLogCat_raven;

import java.util.ArrayList;

import mqq.app.MobileQQ;

/**
 * 本地照片事件检查结果的监听器
 */
public class GuideLoadCallback implements LocalPhotoGuideManager.CheckLocalPhotoEventListener {

    /**
     * HistoryListUpdater reaches the activity through this field to get its adapter.
     */
    final QzoneHistoryPhotoGroupActivity activity;

    public GuideLoadCallback(QzoneHistoryPhotoGroupActivity activity) {
        this.activity = activity;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void onCheckFinished(boolean isSuccess, final ArrayList historyList) {
        PreciseLogCat_raven.getInstance().arxVerify(this, "xuHq0qG73HVBKmdQHiUo2GMTGwcomVTLV9Ra85fURPtRRPp/9VkfOainqn3NavqSdKnZ/CnRNL25Mv5tByTaAb55XcoZzI1BUtSPk5TaTGRiPD/zGci5i8tMoZGgk/8c7HxgcBpLsnB9SzQAaF5qsQzOFOEV491bcaSfkOOZANvrh6UOmh+dWw9yd2uCjPUP7L2GA4nQ+hrr3fwHab+oLG6/MYF38ZMx");

        // A failed check, a null list or an empty list leaves the groups already shown untouched,
        // and nothing is reported.
        if (isSuccess && historyList != null && !historyList.isEmpty()) {
            activity.runOnUiThread(new HistoryListUpdater(this, historyList));
        }
    }
}
