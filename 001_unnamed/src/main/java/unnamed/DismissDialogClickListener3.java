/*
 * Dialog button handler that logs the click and then dismisses the dialog it belongs to. The
 * `which` argument is ignored, so every button wired to this listener behaves the same way, and
 * the stored activity is not touched here.
 */
package unnamed;

import android.content.DialogInterface;

import com.syteria.qun.ui.activity.QzoneTroopAlbumViewPhotoActivity;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class DismissDialogClickListener3
        implements DialogInterface.OnClickListener
{
    final QzoneTroopAlbumViewPhotoActivity activity;

    public DismissDialogClickListener3(QzoneTroopAlbumViewPhotoActivity context)
    {
        this.activity = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HXV8yz5+M0W8vKcQnR5Euu9OVb1NmmPoLS5pvpTF/O2GdopDuvKkRKqnGb7+W1VAfW5Mv5tByTaAWY48AK70Khfm9qAwqOZLESmR6AmxQ2QYDaDeJDNMk37OhdFLGwE2Z/O9ZNQ4TD31JNxfEtziWB/JxuSiHqawEra9XZffJvX+z46vBcORxAzFQi+gooJmv68j8FIUsu0Rh+IcA4hNzqR", 1);
        dialog.dismiss();
    }
}
