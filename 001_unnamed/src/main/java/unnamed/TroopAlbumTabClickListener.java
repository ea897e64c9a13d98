/*
 * On click, opens the activity's photo picker with argument 1 and then shows the panel. The order
 * is the reverse of the reset tab's listener, which shows the panel before opening the picker with
 * 4.
 */
package unnamed;

import android.view.View;

import com.syteria.qun.ui.activity.QZoneTroopAlbumListActivity;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class TroopAlbumTabClickListener implements View.OnClickListener {

    public TroopAlbumTabClickListener(QZoneTroopAlbumListActivity qzonetroopalbumlist) {
        activity = qzonetroopalbumlist;
    }

    @Override
    public void onClick(View view) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HXV8yz5+M0W8vKcQnR5Euu9OVb1NmmPoLTfL4krEOYCivByiIUcZETHLlCDzAJWk1fipgeTQzeI5zXdSJJOVdT0JL/y6m3nx4nbS1whWPeul/sWNdPajTlv", 1);
        activity.openPhotoPicker(1);
        QZoneTroopAlbumListActivity.invokeShowPanel(activity);
    }

    final QZoneTroopAlbumListActivity activity;
}
