/*
 * Runnable that shows a fixed string resource as a toast through ToastUtil. The stored activity is
 * not read by run.
 */
package unnamed;

import com.syteria.album.share.ui.activity.QZoneShareAlbumInfoActivity;
import com.syteria.util.ToastUtil;
import com.tencent.mobileqq.app.utils.CrowdLogCat;
import com.syteria.R;

public class AlbumInfoToastRunnable implements Runnable
{
    final QZoneShareAlbumInfoActivity activity;

    public AlbumInfoToastRunnable(QZoneShareAlbumInfoActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void run()
    {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HVBKmdQHiUo2Ol21byO956M8pxCdHkS6705VvU2aY+gtEdiTn6B15y/7jb5UzpBgMF3N+H6+hhSabO5xi7KFtu/YrWSxX775x6utT98AEBcVVRXqM+Dvyr0nivA/P4xVL0=", 1);
        // The toast needs no context from the activity, because ToastUtil.show takes only the
        // resource id.
        ToastUtil.show(R.string.qz_share_album_no_members_1_quit);
    }
}
