/*
 * Closes the album screen when the dialog button it is attached to is clicked. The listener keeps
 * the activity passed at construction, logs the click and calls finish on that activity without
 * looking at which button was pressed.
 */
package unnamed;

import android.content.DialogInterface;

import com.syteria.album.ui.activity.QZoneNewAlbumActivity;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.mobileqq.PreciseLogCat_raven;

import mqq.app.MobileQQ;

public class DiscardConfirmListener implements DialogInterface.OnClickListener {
    final QZoneNewAlbumActivity activity;

    public DiscardConfirmListener(QZoneNewAlbumActivity activity) {
        this.activity = activity;
        // Dalvik class-verification workaround
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            // getName is called only for its effect of loading the class; its return value is
            // discarded.
            MobileQQ.class.getName();
        }
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        PreciseLogCat_raven.getInstance().log(this,
                "xuHq0qG73HVBKmdQHiUo2GMTGwcomVTLV9Ra85fURPt8a0fEuaqlhP28pnf3wIMBjpDCKKM/Q+2B5Wx94f/oqMMy5yxDxyWaEwjo0zlR7hj3sZozpz/7C3I1YsC2bL4TQWIlv+yjz2X7oxdhcK9bQaJKApAJ6D1HZmmi3vQTyd4jQ6WU86dHTRgCbEDZhouXJjXU1fGMIN18nD+9qbRGOyoS5ofCxop14aj4OmILBzd6GgNdoDbX3g==");
        // The which argument is never checked, so any dialog button that reuses this listener
        // finishes the activity.
        this.activity.finish();
    }
}
