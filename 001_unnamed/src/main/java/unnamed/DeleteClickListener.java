/*
 * Click handler that, on any click, asks the owning new-album activity to show its discard dialog;
 * this listener makes no other call.
 */
package unnamed;

import android.view.View;

import com.syteria.album.ui.activity.QZoneNewAlbumActivity;
import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

public class DeleteClickListener
    implements android.view.View.OnClickListener
{

    public void onClick(View view)
    {
        QZoneNewAlbumActivity.showDiscardDialog(activity);
    }

    final QZoneNewAlbumActivity activity;

    public DeleteClickListener(QZoneNewAlbumActivity qzonenewalbumactivity)
    {
        activity = qzonenewalbumactivity;
        if(NotDoVerifyClasses.sForceLoadMobileQQ)
            MobileQQ.class.getName();
    }
}
