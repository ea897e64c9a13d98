/*
 * Intercepts touches on a view of the group album list and checks the panel's visibility on each
 * event. onTouch fires for down, move and up alike, so one gesture can call invokeShowPanel
 * several times while the panel stays visible.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.syteria.qun.ui.activity.QZoneTroopAlbumListActivity;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class TroopAlbumTouchListener implements View.OnTouchListener {

    public TroopAlbumTouchListener(QZoneTroopAlbumListActivity qzonetroopalbumlist) {
        activity = qzonetroopalbumlist;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionevent) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HXV8yz5+M0W8vKcQnR5Euu9OVb1NmmPoLTfL4krEOYCivByiIUcZETHLlCDzAJWk1fipgeTQzeI5zXdSJJOVdT0JL/y6m3nx4nvF8OCRpSt/9+V+AWWZd1b2doct3jAoU2eK8D8/jFUvQ==", 1);
        // invokeShowPanel runs only while the panel shows. Returning true
        // consumes every touch on this view.
        if(QZoneTroopAlbumListActivity.getPanel(activity).getVisibility() == View.VISIBLE)
            QZoneTroopAlbumListActivity.invokeShowPanel(activity);
        return true;
    }

    final QZoneTroopAlbumListActivity activity;
}
