/*
 * Click handler that, on any click, opens the album list page of the owning album-select activity
 * through its static openAlbumListPage helper; the view that fired is not consulted.
 */
package unnamed;

import android.view.View;

import com.syteria.album.ui.activity.QZonePersonalAlbumSelectActivity;
import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

public class ConfirmClickListener
    implements android.view.View.OnClickListener
{

    public void onClick(View view)
    {
        QZonePersonalAlbumSelectActivity.openAlbumListPage(activity);
    }

    final QZonePersonalAlbumSelectActivity activity;

    public ConfirmClickListener(QZonePersonalAlbumSelectActivity qzonepersonalalbumselectactivity)
    {
        activity = qzonepersonalalbumselectactivity;
        if(NotDoVerifyClasses.sForceLoadMobileQQ)
            MobileQQ.class.getName();
    }
}
