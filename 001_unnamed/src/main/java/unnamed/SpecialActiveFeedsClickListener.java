/*
 * Handles a click on the special active feeds screen by writing a log entry and then calling
 * QZoneJumpUrlManager.jump with the activity this listener was built for. The clicked view is not
 * passed on.
 */
package unnamed;

import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.feed.ui.activity.QZoneSpecialActiveFeedsActivity;
import com.syteria.util.jump.QZoneJumpUrlManager;
import com.tencent.mobileqq.PreciseLogCat_raven;

import mqq.app.MobileQQ;

public class SpecialActiveFeedsClickListener implements View.OnClickListener {
    final QZoneSpecialActiveFeedsActivity activity;

    public SpecialActiveFeedsClickListener(QZoneSpecialActiveFeedsActivity activity) {
        this.activity = activity;
        // references MobileQQ so this class is not pre-verified
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void onClick(View view) {
        PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HUKikCj5pl+YMCO7Uzu7JJRnU5YBQ4kodYWOis7tJs96HWXAcamoKAZUcymr8d8BUe5Mv5tByTaAYDRHEAK8miBiCSpG+8Ds2CyvyzabN1MN7y8LFNdxWNWuGDfqQgjjDY4BbxDZPJDQwEFvcnCXMFW");
        // Each click starts a new jump, because repeated clicks are not filtered here.
        QZoneJumpUrlManager.jump(this.activity);
    }
}
