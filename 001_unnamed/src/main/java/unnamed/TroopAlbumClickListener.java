/*
 * On click, shows the group album list's panel and then opens the album picker, both through
 * static accessors on the activity, in that order. The clicked view is not inspected.
 */
package unnamed;

import android.view.View;

import com.syteria.qun.ui.activity.QZoneTroopAlbumListActivity;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class TroopAlbumClickListener implements View.OnClickListener {

    public TroopAlbumClickListener(QZoneTroopAlbumListActivity qzonetroopalbumlist) {
        activity = qzonetroopalbumlist;
    }

    @Override
    public void onClick(View view) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HXV8yz5+M0W8vKcQnR5Euu9OVb1NmmPoLTfL4krEOYCivByiIUcZETHLlCDzAJWk1fipgeTQzeI5zXdSJJOVdT0JL/y6m3nx4nbS1whWPeul9LhEveNcDEm", 1);
        QZoneTroopAlbumListActivity.invokeShowPanel(activity);
        QZoneTroopAlbumListActivity.invokeAlbumPicker(activity);
    }

    final QZoneTroopAlbumListActivity activity;
}
