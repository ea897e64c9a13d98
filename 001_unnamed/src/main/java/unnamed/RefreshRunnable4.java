/*
 * Runs when one item of the activity's photo batch has downloaded. It lowers the remaining count
 * and raises the downloaded count. Unless the batch was cancelled, it either starts the next
 * download or ends the batch by dismissing the loading dialog, showing the save hint dialog and
 * setting remaining to 0.
 */
package unnamed;

import com.syteria.qun.ui.activity.QzoneTroopAlbumViewPhotoActivity;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class RefreshRunnable4
        implements Runnable
{
    final QzoneTroopAlbumViewPhotoActivity activity;

    public RefreshRunnable4(QzoneTroopAlbumViewPhotoActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void run()
    {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HXV8yz5+M0W8vKcQnR5Euu9OVb1NmmPoLS5pvpTF/O2GdopDuvKkRKqnGb7+W1VAfW5Mv5tByTaAbXurRponJuo5whF41HpCbSK+bvS0HPCQ3WiAEd2QVQZwul32rU8putT8Jih/BYrXQ==", 1);
        if (activity.isFinishing()) {
            return;
        }
        // Example: with 2 remaining the count drops to 1 and callStartNextDownload runs. With 1
        // remaining it drops to 0 and the batch ends.
        QzoneTroopAlbumViewPhotoActivity.subtractRemaining(this.activity, 1);
        QzoneTroopAlbumViewPhotoActivity.addDownloaded(this.activity, 1);
        // The counters are updated before this check, so a cancelled batch still records the
        // finished item but starts nothing further.
        if (QzoneTroopAlbumViewPhotoActivity.isDownloadCancelled(this.activity)) {
            return;
        }
        if (QzoneTroopAlbumViewPhotoActivity.getRemaining(this.activity) == 0) {
            if (QzoneTroopAlbumViewPhotoActivity.getLoadingDialog(this.activity) != null && QzoneTroopAlbumViewPhotoActivity.getLoadingDialog(this.activity).isShowing())
                QzoneTroopAlbumViewPhotoActivity.getLoadingDialog(this.activity).dismiss();
            QzoneTroopAlbumViewPhotoActivity.callShowSaveHintDialog(this.activity);
            QzoneTroopAlbumViewPhotoActivity.setRemaining(this.activity, 0);
        } else {
            QzoneTroopAlbumViewPhotoActivity.callStartNextDownload(this.activity);
        }
    }
}
