/*
 * Click handler on the share album list screen that starts a new share album through the
 * activity's openNewShareAlbum. It performs the same action as AlbumListRetryClickListener.
 */
package unnamed;

import android.view.View;

import com.syteria.album.share.ui.activity.QZoneShareAlbumListActivity;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class AlbumListActionClickListener implements View.OnClickListener
{
    final QZoneShareAlbumListActivity activity;

    public AlbumListActionClickListener(QZoneShareAlbumListActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HVBKmdQHiUo2Ol21byO956M8pxCdHkS6705VvU2aY+gtEdiTn6B15y/S0Bc1wHIXEUuUIPMAlaTV+KmB5NDN4jn+zz9pH7r1AYwgtHAv4t+JuczPHg75MFG8M3W6pYMTXm8vCxTXcVjVrhg36kII4w2OAW8Q2TyQ0MBBb3JwlzBVg==", 1);
        activity.openNewShareAlbum();
    }
}
