/*
 * Activity that copies a uin and a setting flag from its launching intent into public fields in
 * onCreate. It creates a VisitorNotifyClickListener for itself in the constructor.
 */
package com.syteria.setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

import unnamed.VisitorNotifyClickListener;

public class QZoneVisitorNotifySetting extends Activity {

    private View.OnClickListener clickListener;
    public long uin;
    public static final String EXTRA_UIN = "uin";
    public static final String EXTRA_IS_SETTING = "issetting";
    public boolean isSetting;

    public QZoneVisitorNotifySetting() {
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
        this.clickListener = new VisitorNotifyClickListener(this);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Intent intent = getIntent();
        // The literal keys equal EXTRA_UIN and EXTRA_IS_SETTING. A missing uin gives 0, and a
        // missing flag gives true.
        this.uin = intent.getLongExtra("uin", 0L);
        this.isSetting = intent.getBooleanExtra("issetting", true);
    }
}
