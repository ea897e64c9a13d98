/*
 * Handles touch-down events on the album screen's layout. A touch inside the edit area is left
 * alone; any other touch hides the soft keyboard, and the event is consumed only when hiding
 * actually happened.
 */
package unnamed;

import android.view.MotionEvent;

import com.syteria.album.ui.activity.QZoneNewAlbumActivity;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.widget.ExtendLinearLayout;
import com.tencent.mobileqq.PreciseLogCat_raven;

import mqq.app.MobileQQ;

public class DownListener implements ExtendLinearLayout.OnDownListener {
    final QZoneNewAlbumActivity activity;

    public DownListener(QZoneNewAlbumActivity activity) {
        this.activity = activity;
        // Dalvik class-verification workaround
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public boolean onDown(MotionEvent event) {
        PreciseLogCat_raven.getInstance().log(this,
                "xuHq0qG73HVBKmdQHiUo2GMTGwcomVTLV9Ra85fURPt8a0fEuaqlhP28pnf3wIMBjpDCKKM/Q+1Ud2ijwYo7ZX+gX2JWr1u0b6Fw2uSWC+ojz2otItI4WxlEEbuSkPOONfa1zRC8s9/Z2hy3eMChTZ4rwPz+MVS9");
        // Returning false before the keyboard is touched means a tap inside the edit area never
        // hides it, and the event is not consumed.
        if (QZoneNewAlbumActivity.isActivityTouchInEdit(this.activity, event)) {
            return false;
        }
        // The result of hideSoftInput becomes the return value: true consumes the down event, and
        // false lets it pass on.
        if (QZoneNewAlbumActivity.hideSoftInput(this.activity)) {
            return true;
        }
        return false;
    }
}
