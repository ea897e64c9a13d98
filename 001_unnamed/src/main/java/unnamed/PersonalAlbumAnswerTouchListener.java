/*
 * Asks the answer activity to hide the input method when a touch goes down outside its edit text.
 * It returns true only if the touch was outside and requestHideInputMethod returned true.
 */
package unnamed;

import android.view.MotionEvent;

import com.syteria.album.ui.activity.QZonePersonalAlbumAnswerActivity;
import com.syteria.widget.ExtendLinearLayout.OnDownListener;
import com.syteria.widget.ExtendLinearLayout;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class PersonalAlbumAnswerTouchListener
    implements ExtendLinearLayout.OnDownListener
{
    final QZonePersonalAlbumAnswerActivity activity;

    public PersonalAlbumAnswerTouchListener(QZonePersonalAlbumAnswerActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public boolean onDown(MotionEvent e)
    {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HVBKmdQHiUo2GMTGwcomVTLV9Ra85fURPstPpfYewA9JDyD9oNX6N3L+G/A7oAf1t9n0MXlsdBAWhSw9yrrJwmsXPEQhzyxQ7fwzdbqlgxNeZrh4KYAvI+CWk3emsxcDA1qy6qx2GuOPaG+6S75f0TN7EzxBbnODIA=", 1);
        // The && short-circuit means requestHideInputMethod is never called for a touch inside the
        // edit text.
        return (!QZonePersonalAlbumAnswerActivity.isTouchInEditText(this.activity, e)) && (QZonePersonalAlbumAnswerActivity.requestHideInputMethod(this.activity));
    }
}
