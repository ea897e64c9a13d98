/*
 * Runnable queued by GuideLoadCallback onto the UI thread. It puts the checked history list into
 * the activity's adapter and tells the adapter to redraw.
 */
package unnamed;

import com.syteria.album.ui.activity.QzoneHistoryPhotoGroupActivity;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.mobileqq.PreciseLogCat_raven;

import java.util.ArrayList;

import mqq.app.MobileQQ;

/**
 * 在 UI 线程刷新历史照片分组列表
 */
 class HistoryListUpdater implements Runnable {
    /**
     * Used only to reach the activity; the adapter is fetched again through
     * QzoneHistoryPhotoGroupActivity.getAdapter on each use.
     */
    final GuideLoadCallback listener;
    final ArrayList list;

    /**
     * The list is stored by reference, so the adapter receives the same list object that the check
     * delivered.
     */
    HistoryListUpdater(GuideLoadCallback listener, ArrayList list) {
        this.listener = listener;
        this.list = list;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void run() {
        PreciseLogCat_raven.getInstance().arxVerify(this, "xuHq0qG73HVBKmdQHiUo2GMTGwcomVTLV9Ra85fURPtRRPp/9VkfOainqn3NavqSdKnZ/CnRNL25Mv5tByTaAb55XcoZzI1BUtSPk5TaTGRiPD/zGci5i8tMoZGgk/8c7HxgcBpLsnB9SzQAaF5qsQzOFOEV491bcaSfkOOZANvrh6UOmh+dWw9yd2uCjPUP7L2GA4nQ+hrr3fwHab+oLHI/pnPJUCjP0vQKZTNp9No=");
        // setGroups must come before notifyDataSetChanged, or the list redraws from the old data.
        QzoneHistoryPhotoGroupActivity.getAdapter(listener.activity).setGroups(list);
        // This has to run on the UI thread, because notifyDataSetChanged makes the attached list
        // view query the adapter again.
        QzoneHistoryPhotoGroupActivity.getAdapter(listener.activity).notifyDataSetChanged();
    }
}
