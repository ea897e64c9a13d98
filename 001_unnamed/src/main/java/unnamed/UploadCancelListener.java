/*
 * Dialog button listener tied to the album-select activity. Its onClick body is empty, so a click
 * changes neither the dialog nor the activity through this code.
 */
package unnamed;

import android.content.DialogInterface;

import com.syteria.album.ui.activity.QZonePersonalAlbumSelectActivity;
import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

public class UploadCancelListener
    implements android.content.DialogInterface.OnClickListener
{

    public void onClick(DialogInterface dialoginterface, int i)
    {
    }

    final QZonePersonalAlbumSelectActivity activity;

    public UploadCancelListener(QZonePersonalAlbumSelectActivity qzonepersonalalbumselectactivity)
    {
        activity = qzonepersonalalbumselectactivity;
        if(NotDoVerifyClasses.sForceLoadMobileQQ)
            MobileQQ.class.getName();
    }
}
