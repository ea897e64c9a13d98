/*
 * Click handler that, on every click from whichever view fired it, tells the owning new-album
 * activity to save the album through its static saveAlbum entry point.
 */
package unnamed;

import android.view.View;

import com.syteria.album.ui.activity.QZoneNewAlbumActivity;
import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

public class BottomClickListener
    implements android.view.View.OnClickListener
{

    public void onClick(View view)
    {
        QZoneNewAlbumActivity.saveAlbum(activity);
    }

    final QZoneNewAlbumActivity activity;

    public BottomClickListener(QZoneNewAlbumActivity qzonenewalbumactivity)
    {
        activity = qzonenewalbumactivity;
        if(NotDoVerifyClasses.sForceLoadMobileQQ)
            MobileQQ.class.getName();
    }
}
