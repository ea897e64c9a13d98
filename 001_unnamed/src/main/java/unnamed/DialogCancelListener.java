/*
 * Reacts to the dialog being cancelled, as DialogInterface defines it, by logging the event and
 * asking the activity to cancel its download. Merely dismissing the dialog does not call this
 * listener, so it only fires on cancellation.
 */
package unnamed;

import android.content.DialogInterface;

import com.syteria.qun.ui.activity.QzoneTroopAlbumViewPhotoActivity;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class DialogCancelListener
        implements DialogInterface.OnCancelListener
{
    final QzoneTroopAlbumViewPhotoActivity activity;

    public DialogCancelListener(QzoneTroopAlbumViewPhotoActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog)
    {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HXV8yz5+M0W8vKcQnR5Euu9OVb1NmmPoLS5pvpTF/O2GdopDuvKkRKqnGb7+W1VAfW5Mv5tByTaAcV2KkM3bY+Aqbo0RLUzM3AmrXl5HFvU1vfF/n+MwV8bjtVbCCnuUay/Tf/eN37u1d/yBba2fZUvGUQRu5KQ8475EUtchf/nt5gX/noJL5UjpF//qe8aN7s=", 1);
        QzoneTroopAlbumViewPhotoActivity.callCancelDownload(this.activity);
    }
}
