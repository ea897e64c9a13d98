/*
 * Click handler for the album info screen that opens the name editor only when the clicked view is
 * the name field. It passes the album's id and current name as extras.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.syteria.album.share.ui.activity.QZoneShareAlbumEditName;
import com.syteria.album.share.ui.activity.QZoneShareAlbumInfoActivity;
import com.tencent.mobileqq.app.utils.CrowdLogCat;
import com.syteria.R;

public class AlbumInfoEditNameListener implements View.OnClickListener
{
    final QZoneShareAlbumInfoActivity activity;

    public AlbumInfoEditNameListener(QZoneShareAlbumInfoActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HVBKmdQHiUo2Ol21byO956M8pxCdHkS6705VvU2aY+gtEdiTn6B15y/7jb5UzpBgMF3N+H6+hhSabH89pIw5yi1fmXD/8fLsyogkp1rm3ojPAKkSOceFDoGnivA/P4xVL0=", 1);
        switch (view.getId())
        {
            case R.id.qz_share_album_info_et_name:
                Intent intent = new Intent(activity, QZoneShareAlbumEditName.class);
                intent.putExtra("albumId", activity.albumId);
                intent.putExtra("albumName", activity.albumName);
                // The edited result returns to the info activity under request code 101, so that
                // activity's result handling has to match this code.
                activity.startActivityForResult(intent, 101);
                break;
            // Any other view id is ignored, so attaching this listener to another view has no
            // effect.
            default:
                break;
        }
    }
}
