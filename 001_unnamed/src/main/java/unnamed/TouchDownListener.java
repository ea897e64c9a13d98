/*
 * Down-touch hook for the new-album screen's layout that hides the soft keyboard when a press
 * lands outside the activity's edit fields.
 */
package unnamed;

import android.view.MotionEvent;

import com.syteria.album.ui.activity.QZoneNewAlbumActivity;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.widget.ExtendLinearLayout;

import mqq.app.MobileQQ;

public class TouchDownListener
    implements ExtendLinearLayout.OnDownListener
{

    public TouchDownListener(QZoneNewAlbumActivity qzonenewalbumactivity)
    {
        activity = qzonenewalbumactivity;
        if(NotDoVerifyClasses.sForceLoadMobileQQ)
            MobileQQ.class.getName();
    }

    @Override
    public boolean onDown(MotionEvent motionevent)
    {
        // The && short-circuits: a press inside an edit field returns false without calling
        // hideSoftInput, and elsewhere the result of hideSoftInput is returned.
        return !QZoneNewAlbumActivity.isActivityTouchInEdit(activity, motionevent) && QZoneNewAlbumActivity.hideSoftInput(activity);
    }

    final QZoneNewAlbumActivity activity;
}
