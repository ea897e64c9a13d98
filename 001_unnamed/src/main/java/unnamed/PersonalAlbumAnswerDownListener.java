/*
 * Touch-down hook for an extended linear layout on the answer screen. A press inside the edit text
 * returns false at once and leaves the input method alone. Any other press asks the activity to
 * hide the input method and returns that call's result.
 */
package unnamed;

import android.view.MotionEvent;

import com.syteria.album.ui.activity.QZonePersonalAlbumAnswerActivity;
import com.syteria.widget.ExtendLinearLayout;

public class PersonalAlbumAnswerDownListener implements ExtendLinearLayout.OnDownListener {

    final QZonePersonalAlbumAnswerActivity activity;

    public PersonalAlbumAnswerDownListener(QZonePersonalAlbumAnswerActivity qZonePersonalAlbumAnswerActivity) {
        this.activity = qZonePersonalAlbumAnswerActivity;
    }

    @Override
    public boolean onDown(MotionEvent motionEvent) {
        if (QZonePersonalAlbumAnswerActivity.isTouchInEditText(this.activity, motionEvent)) {
            return false;
        }
        return QZonePersonalAlbumAnswerActivity.requestHideInputMethod(this.activity);
    }
}
