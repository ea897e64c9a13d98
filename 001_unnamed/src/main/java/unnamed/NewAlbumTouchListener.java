/*
 * Hides the soft keyboard when a touch goes down outside the activity's edit fields. It returns
 * true only if the touch was outside and hideSoftInput returned true.
 */
package unnamed;

import android.view.MotionEvent;

import com.syteria.album.ui.activity.QZoneNewAlbumActivity;
import com.syteria.widget.ExtendLinearLayout.OnDownListener;
import com.syteria.widget.ExtendLinearLayout;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class NewAlbumTouchListener
    implements ExtendLinearLayout.OnDownListener
{
    final QZoneNewAlbumActivity activity;

    public NewAlbumTouchListener(QZoneNewAlbumActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public boolean onDown(MotionEvent e)
    {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HVBKmdQHiUo2GMTGwcomVTLV9Ra85fURPt8a0fEuaqlhP28pnf3wIMBjpDCKKM/Q+1Ud2ijwYo7ZX+gX2JWr1u0b6Fw2uSWC+ojz2otItI4WxlEEbuSkPOONfa1zRC8s9/Z2hy3eMChTZ4rwPz+MVS9", 1);
        // The && short-circuit means hideSoftInput is never called for a touch inside an edit
        // field.
        return (!QZoneNewAlbumActivity.isActivityTouchInEdit(this.activity, e)) && (QZoneNewAlbumActivity.hideSoftInput(this.activity));
    }
}
