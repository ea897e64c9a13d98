/*
 * Routes clicks from several album-setting views to activity actions chosen by view id. One id
 * requests a sync, three ids share album-type selection, one opens the birth date picker, and two
 * set the sexual value to 0 or 1. Clicks on any other view do nothing beyond the log call.
 */
package unnamed;

import android.view.View;

import com.syteria.album.ui.activity.QZoneNewAlbumActivity;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.mobileqq.PreciseLogCat_raven;

import mqq.app.MobileQQ;

public class ToggleClickListener implements View.OnClickListener {
    final QZoneNewAlbumActivity activity;

    public ToggleClickListener(QZoneNewAlbumActivity activity) {
        this.activity = activity;
        // Dalvik class-verification workaround
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void onClick(View v) {
        PreciseLogCat_raven.getInstance().log(this,
                "xuHq0qG73HVBKmdQHiUo2GMTGwcomVTLV9Ra85fURPt8a0fEuaqlhP28pnf3wIMBjpDCKKM/Q+1BYpSH706qaBwmt7W7Wam520tcIVj3rpciUH8f6AH8iw==");
        switch (v.getId()) {
            case 2131303833:
                QZoneNewAlbumActivity.requestAlbumSync(this.activity);
                break;
            case 2131303836:
            case 2131303839:
            case 2131303842:
                // The clicked id itself is passed on, so the activity tells the three types apart
                // by the id alone.
                QZoneNewAlbumActivity.selectAlbumType(this.activity, v.getId());
                break;
            case 2131303853:
                this.activity.showBirthDatePicker();
                break;
            case 2131303855:
                this.activity.setSexual(0);
                break;
            case 2131303856:
                this.activity.setSexual(1);
                break;
            // An unlisted id falls through silently, so a view wired to this listener without a
            // case here has no effect.
            default:
                break;
        }
    }
}
