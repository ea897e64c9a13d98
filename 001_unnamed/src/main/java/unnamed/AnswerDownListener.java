/*
 * Down-touch hook for the answer screen's layout that hides the soft keyboard when a press lands
 * outside the activity's edit text.
 */
package unnamed;

import android.view.MotionEvent;

import com.syteria.album.ui.activity.QZonePersonalAlbumAnswerActivity;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.widget.ExtendLinearLayout;

import mqq.app.MobileQQ;

public class AnswerDownListener
    implements ExtendLinearLayout.OnDownListener
{

    public AnswerDownListener(QZonePersonalAlbumAnswerActivity qzonepersonalalbumansweractivity)
    {
        activity = qzonepersonalalbumansweractivity;
        if(NotDoVerifyClasses.sForceLoadMobileQQ)
            MobileQQ.class.getName();
    }

    @Override
    public boolean onDown(MotionEvent motionevent)
    {
        // The && short-circuits: a press inside the edit text returns false without any hide
        // request, and elsewhere the result is whatever requestHideInputMethod reports.
        return !QZonePersonalAlbumAnswerActivity.isTouchInEditText(activity, motionevent) && QZonePersonalAlbumAnswerActivity.requestHideInputMethod(activity);
    }

    final QZonePersonalAlbumAnswerActivity activity;
}
