package unnamed;

import android.content.Intent;
import android.net.Uri;

import com.syteria.album.share.business.model.SharePhotoCacheData;
import com.syteria.album.share.ui.activity.QZoneSharePhotoManagementtActivity;

import java.io.File;

/**
 * Posted to the UI thread when one photo of a share-album batch download was saved: the file is
 * announced to the media scanner so the gallery shows it, the photo leaves the selection, the
 * success is counted, and the next photo is downloaded or the batch result shown.
 */
public class DownloadSucceedRunnable implements Runnable {

    final QZoneSharePhotoManagementtActivity activity;

    final SharePhotoCacheData photo;

    final String url;

    public DownloadSucceedRunnable(QZoneSharePhotoManagementtActivity activity, SharePhotoCacheData photo, String url) {
        this.activity = activity;
        this.photo = photo;
        this.url = url;
    }

    @Override
    public void run() {
        if (this.activity.isFinishing()) {
            return;
        }
        String path = (String) QZoneSharePhotoManagementtActivity.getDownloadedFileNames(this.activity).get(this.url);
        if (path != null) {
            this.activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(path))));
        }
        if (this.photo != null) {
            QZoneSharePhotoManagementtActivity.unselectPhoto(this.activity, this.photo);
            if (QZoneSharePhotoManagementtActivity.getAdapter(this.activity) != null) {
                QZoneSharePhotoManagementtActivity.getAdapter(this.activity).notifyDataSetChanged();
            }
        }
        if (QZoneSharePhotoManagementtActivity.isDownloadCancelled(this.activity)) {
            return;
        }
        QZoneSharePhotoManagementtActivity.increaseSuccessCount(this.activity, 1);
        nextOrFinish(this.activity);
    }

    /**
     * One photo of the batch is done: the next one is downloaded, or after the last one the
     * progress dialog closes, the result is shown and the selection cleared.
     */
    static void nextOrFinish(QZoneSharePhotoManagementtActivity activity) {
        int pending = QZoneSharePhotoManagementtActivity.decreasePendingDownloadCount(activity, 1);
        if (pending > 0) {
            QZoneSharePhotoManagementtActivity.downloadNext(activity);
            return;
        }
        QZoneSharePhotoManagementtActivity.setPendingDownloadCount(activity, 0);
        if (QZoneSharePhotoManagementtActivity.getLoadingDialog(activity) != null
                && QZoneSharePhotoManagementtActivity.getLoadingDialog(activity).isShowing()) {
            QZoneSharePhotoManagementtActivity.getLoadingDialog(activity).dismiss();
        }
        QZoneSharePhotoManagementtActivity.showDownloadResult(activity);
        QZoneSharePhotoManagementtActivity.clearSelection(activity);
    }
}
