/*
 * On click, shows the group album list's panel first and then opens the photo picker with argument
 * 4. The clicked view is ignored, so every view using this listener behaves the same.
 */
package unnamed;

import android.view.View;

import com.syteria.qun.ui.activity.QZoneTroopAlbumListActivity;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class TroopAlbumTabResetClickListener implements View.OnClickListener {

    public TroopAlbumTabResetClickListener(QZoneTroopAlbumListActivity qzonetroopalbumlist) {
        activity = qzonetroopalbumlist;
    }

    @Override
    public void onClick(View view) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HXV8yz5+M0W8vKcQnR5Euu9OVb1NmmPoLTfL4krEOYCivByiIUcZETHLlCDzAJWk1fipgeTQzeI5zXdSJJOVdT0JL/y6m3nx4nbS1whWPeul4tAdiT8pTX5", 1);
        QZoneTroopAlbumListActivity.invokeShowPanel(activity);
        activity.openPhotoPicker(4);
    }

    final QZoneTroopAlbumListActivity activity;
}
