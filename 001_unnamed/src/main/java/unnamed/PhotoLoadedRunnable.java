/*
 * Finishes the bookkeeping for one item of the activity's photo batch and decides whether the
 * batch continues or ends. It removes the photo from the selection, refreshes the list, adjusts
 * the remaining and failed counters, and sends a thumbnail notice for the photo's downloaded path.
 * Unless the batch was cancelled, it then starts the next download or closes the batch with a hint
 * dialog or a toast.
 */
package unnamed;

import com.syteria.qun.business.model.QunPhotoCacheData;
import com.syteria.qun.ui.activity.QzoneTroopAlbumViewPhotoActivity;
import com.syteria.util.image.ImageUtil;
import com.tencent.mobileqq.app.utils.CrowdLogCat;
import com.tencent.qphone.base.util.BaseApplication;

public class PhotoLoadedRunnable
        implements Runnable
{
    final QzoneTroopAlbumViewPhotoActivity activity;
    final QunPhotoCacheData photoData;
    final String photoId;

    public PhotoLoadedRunnable(QzoneTroopAlbumViewPhotoActivity activity, QunPhotoCacheData photoData, String photoId)
    {
        this.activity = activity;
        this.photoData = photoData;
        this.photoId = photoId;
    }

    @Override
    public void run()
    {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HXV8yz5+M0W8vKcQnR5Euu9OVb1NmmPoLS5pvpTF/O2GdopDuvKkRKqnGb7+W1VAfW5Mv5tByTaAbXurRponJuojYvYIdGKaICVqJyh/ov2oYT1zx5uHzKgKC/D0YuT6jmDd5Mg+PacIw==", 1);
        // Returns before any counter or UI change once the activity is finishing, so no dialog or
        // toast is raised on a closing screen.
        if (activity.isFinishing()) {
            return;
        }
        if (this.activity.isPhotoSelected(this.photoData)) {
            QzoneTroopAlbumViewPhotoActivity.callRemoveSelectedPhoto(this.activity, this.photoData);
        }
        if (QzoneTroopAlbumViewPhotoActivity.getAdapter(this.activity) != null)
            QzoneTroopAlbumViewPhotoActivity.getListAdapter(this.activity).notifyDataSetChanged();
        // Each run lowers the remaining count by one and adds one through addFailed. For example,
        // 3 remaining becomes 2, and the else branch below starts the next download.
        QzoneTroopAlbumViewPhotoActivity.subtractRemaining(this.activity, 1);
        QzoneTroopAlbumViewPhotoActivity.addFailed(this.activity, 1);
        // The path is looked up in the activity's downloaded-path map by photoId; the value is
        // cast to String and passed to the thumbnail notifier.
        ImageUtil.notifyCreateThumbnail(BaseApplication.getContext(), (String)QzoneTroopAlbumViewPhotoActivity.getDownloadedPaths(this.activity).get(photoId));
        // Cancellation is checked only after the counters and the thumbnail notice, so the counts
        // stay current. Once cancelled, no further download is started and no end-of-batch UI is
        // shown.
        if (QzoneTroopAlbumViewPhotoActivity.isDownloadCancelled(this.activity)) {
            return;
        }
        // At 0 the batch is over: the loading dialog is dismissed only if it exists and is
        // showing, then a result is shown.
        if (QzoneTroopAlbumViewPhotoActivity.getRemaining(this.activity) == 0) {
            if (QzoneTroopAlbumViewPhotoActivity.getLoadingDialog(this.activity) != null && QzoneTroopAlbumViewPhotoActivity.getLoadingDialog(this.activity).isShowing())
                QzoneTroopAlbumViewPhotoActivity.getLoadingDialog(this.activity).dismiss();
            // With a positive downloaded count the save hint dialog is shown. Otherwise the toast
            // text is a string resource, the activity's default path and a fixed suffix, shown
            // with duration argument 2.
            if (QzoneTroopAlbumViewPhotoActivity.getDownloadedCount(this.activity) > 0) {
                QzoneTroopAlbumViewPhotoActivity.callShowSaveHintDialog(this.activity);
            } else {
                this.activity.showToastWithDuration(activity.getResources().getString(2131561155) + QzoneTroopAlbumViewPhotoActivity.getDefaultPath(this.activity) + "目录下。", 2);
            }
            QzoneTroopAlbumViewPhotoActivity.setRemaining(this.activity, 0);
        } else {
            QzoneTroopAlbumViewPhotoActivity.callStartNextDownload(this.activity);
        }
    }
}
