package com.syteria.share;

import android.app.Activity;
import android.content.DialogInterface;

import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

/**
 * Cancel button of a third-party share's preview: the share is not sent, the sharing app hears it
 * failed and the screen closes.
 */
public class ThirdPartSharePreviewCancelListener implements DialogInterface.OnClickListener {
    final ThirdPartShareLogic logic;
    final Activity activity;

    public ThirdPartSharePreviewCancelListener(ThirdPartShareLogic logic, Activity activity) {
        this.logic = logic;
        this.activity = activity;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ThirdPartShareLogic.setPreviewShowing(this.logic, false);
        if (this.activity == null || this.activity.isFinishing()) {
            return;
        }
        this.logic.onShareCanceled();
    }
}
