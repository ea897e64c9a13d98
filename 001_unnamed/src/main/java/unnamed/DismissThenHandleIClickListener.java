/*
 * Confirms a dialog choice by logging, dismissing the dialog and then asking the activity to
 * delete its selected photos. The button index is ignored.
 */
package unnamed;

import android.content.DialogInterface;

import com.syteria.qun.ui.activity.QzoneTroopAlbumViewPhotoActivity;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class DismissThenHandleIClickListener
        implements DialogInterface.OnClickListener
{
    final QzoneTroopAlbumViewPhotoActivity activity;

    public DismissThenHandleIClickListener(QzoneTroopAlbumViewPhotoActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HXV8yz5+M0W8vKcQnR5Euu9OVb1NmmPoLS5pvpTF/O2GdopDuvKkRKqnGb7+W1VAfW5Mv5tByTaAXeacbFkHun3g95XGDW2+P4yvPDaO2Ecm5XS2IVEc6dlmJCtEOpiEcY6F0UsbATZn871k1DhMPfUk3F8S3OJYH/3OlQJdrzM+ooRp8WMhGh67Y55H/kzs3OYF/56CS+VI9x1mbngFvSpA4oVoK0nl3c=", 1);
        dialog.dismiss();
        // The dismiss comes first, so the dialog is already closed when the activity begins
        // deleting the selected photos.
        QzoneTroopAlbumViewPhotoActivity.callDeleteSelectedPhotos(this.activity);
    }
}
