/*
 * Click handler on the share album list screen that calls openNewShareAlbum, the same action as
 * AlbumListActionClickListener. It touches no other state.
 */
package unnamed;

import android.view.View;

import com.syteria.album.share.ui.activity.QZoneShareAlbumListActivity;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class AlbumListRetryClickListener implements View.OnClickListener
{
    final QZoneShareAlbumListActivity activity;

    public AlbumListRetryClickListener(QZoneShareAlbumListActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HVBKmdQHiUo2Ol21byO956M8pxCdHkS6705VvU2aY+gtEdiTn6B15y/S0Bc1wHIXEUuUIPMAlaTV+KmB5NDN4jnEfS4Ux9Pf2Ch7WMWE53LigKkSOceFDoGnivA/P4xVL0=", 1);
        activity.openNewShareAlbum();
    }
}
