/*
 * Handles a tap in the album photo viewer by branching on the activity's current mode. Mode 0
 * opens the action sheet with argument 1, and mode 1 switches the activity back to normal mode.
 * Any other mode only writes the log entry.
 */
package unnamed;

import android.view.View;

import com.syteria.qun.ui.activity.QzoneTroopAlbumViewPhotoActivity;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class AlbumPhotoClickListener
        implements View.OnClickListener
{
    final QzoneTroopAlbumViewPhotoActivity activity;

    public AlbumPhotoClickListener(QzoneTroopAlbumViewPhotoActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HXV8yz5+M0W8vKcQnR5Euu9OVb1NmmPoLS5pvpTF/O2GdopDuvKkRKqnGb7+W1VAfW5Mv5tByTaAUWVC/GV9MhVJhPlBZa1tbbbS1whWPeulyJQfx/oAfyL", 1);
        // The mode is read through the activity's static accessor at each test, so a change made
        // between the two checks is seen by the second one.
        if (QzoneTroopAlbumViewPhotoActivity.getMode(this.activity) == 0)
            this.activity.showActionSheet(1);
        else if (QzoneTroopAlbumViewPhotoActivity.getMode(this.activity) == 1)
            QzoneTroopAlbumViewPhotoActivity.callSwitchToNormalMode(this.activity);
    }
}
