package unnamed;

import com.syteria.album.ui.activity.QzoneHistoryPhotoGroupActivity;
import com.syteria.dalvikhack.NotDoVerifyClasses;

import java.util.ArrayList;

import mqq.app.MobileQQ;

/**
 * Pushes a freshly loaded group list into the history activity's adapter and redraws it.
 * LocalPhotoLoadCallback posts it to the UI thread.
 */
class HistoryPhotoGroupUpdateRunnable implements Runnable {
    final LocalPhotoLoadCallback callback;
    final ArrayList groups;

    HistoryPhotoGroupUpdateRunnable(LocalPhotoLoadCallback localPhotoLoadCallback, ArrayList arrayList) {
        this.callback = localPhotoLoadCallback;
        this.groups = arrayList;
        // keeps this class from being pre-verified
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void run() {
        QzoneHistoryPhotoGroupActivity.getAdapter(this.callback.activity).setGroups(this.groups);
        // The list is notified only after the groups are replaced, so the redraw shows the new
        // data.
        QzoneHistoryPhotoGroupActivity.getAdapter(this.callback.activity).notifyDataSetChanged();
    }
}
