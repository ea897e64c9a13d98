/*
 * Click handler on the album info screen that takes the member list out of edit mode. Clicks made
 * while the list is not in edit mode do nothing.
 */
package unnamed;

import android.view.View;

import com.syteria.album.share.ui.activity.QZoneShareAlbumInfoActivity;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class AlbumInfoToggleListener implements View.OnClickListener
{
    final QZoneShareAlbumInfoActivity activity;

    public AlbumInfoToggleListener(QZoneShareAlbumInfoActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HVBKmdQHiUo2Ol21byO956M8pxCdHkS6705VvU2aY+gtEdiTn6B15y/7jb5UzpBgMF3N+H6+hhSaeKmB5NDN4jnCDNxbAPs9aYzgs+hV+RTGa/7QsJK6NfjJuPTXFHGEG4X6w+20nlFL6iAxcojit0UAqRI5x4UOgaeK8D8/jFUvQ==", 1);
        // This check stops setEditMode(false) from being called again when the adapter is already
        // out of edit mode.
        if (activity.memberAdapter.isEditMode())
        {
            activity.memberAdapter.setEditMode(false);
        }
    }
}
