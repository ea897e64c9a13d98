/*
 * Dialog button handler whose click dismisses the dialog that raised it, whichever button index
 * was pressed.
 */
package unnamed;

import android.content.DialogInterface;

import com.syteria.album.ui.activity.QZonePersonalAlbumSelectActivity;
import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

public class NewAlbumCancelListener
    implements android.content.DialogInterface.OnClickListener
{

    public NewAlbumCancelListener(QZonePersonalAlbumSelectActivity qzonepersonalalbumselectactivity)
    {
        activity = qzonepersonalalbumselectactivity;
        if(NotDoVerifyClasses.sForceLoadMobileQQ)
            MobileQQ.class.getName();
    }

    public void onClick(DialogInterface dialoginterface, int i)
    {
        dialoginterface.dismiss();
    }

    final QZonePersonalAlbumSelectActivity activity;
}
