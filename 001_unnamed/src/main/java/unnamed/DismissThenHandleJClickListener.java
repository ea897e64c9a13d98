/*
 * Dialog button handler that logs the click, closes the dialog and then starts the activity's
 * download. The button index is ignored.
 */
package unnamed;

import android.content.DialogInterface;

import com.syteria.qun.ui.activity.QzoneTroopAlbumViewPhotoActivity;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class DismissThenHandleJClickListener
        implements DialogInterface.OnClickListener
{
    final QzoneTroopAlbumViewPhotoActivity activity;

    public DismissThenHandleJClickListener(QzoneTroopAlbumViewPhotoActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HXV8yz5+M0W8vKcQnR5Euu9OVb1NmmPoLS5pvpTF/O2GdopDuvKkRKqnGb7+W1VAfW5Mv5tByTaATAd4XDqN4GxkEqh5EcQICncY3jB3OUJzaua5QtwF+ULmHbcDaYKfGVSVvsTPEfnb1fmpoYg8x4t+6MXYXCvW0Fkh9t+w+2k3ttLXCFY966XE9Che6g4NHXQ75hVelR4X7xekSailADm", 1);
        dialog.dismiss();
        // Starting the download after the dismiss means any progress UI the activity shows does
        // not appear beneath the dialog that is still open.
        this.activity.startDownload();
    }
}
