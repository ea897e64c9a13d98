/*
 * Receives the result of the local photo event check for a history photo group activity. A
 * successful, non-empty group list is moved to the UI thread, where
 * HistoryPhotoGroupUpdateRunnable installs it in the adapter.
 */
package unnamed;

import com.syteria.album.business.model.LocalPhotoEventGroupCacheData;
import com.syteria.album.ui.activity.QzoneHistoryPhotoGroupActivity;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.util.LocalPhotoGuideManager;

import java.util.ArrayList;

import mqq.app.MobileQQ;

/**
 * 本地照片事件加载 回调
 */
public class LocalPhotoLoadCallback implements LocalPhotoGuideManager.CheckLocalPhotoEventListener {
    final QzoneHistoryPhotoGroupActivity activity;

    public LocalPhotoLoadCallback(QzoneHistoryPhotoGroupActivity activity) {
        this.activity = activity;
        // keeps this class from being pre-verified
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void onCheckFinished(boolean z, ArrayList<LocalPhotoEventGroupCacheData> arrayList) {
        // A failed check, a null list or an empty list leaves the adapter's current groups in
        // place.
        if (z && arrayList != null && !arrayList.isEmpty()) {
            // runOnUiThread makes sure the adapter is only touched on the UI thread.
            this.activity.runOnUiThread(new HistoryPhotoGroupUpdateRunnable(this, arrayList));
        }
    }
}
