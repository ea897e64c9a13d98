/*
 * Shows a titled screen with three clickable views. All three report to one
 * InvisibleVisitClickListener built with this activity, and what each click does is decided in
 * that listener.
 */
package com.syteria.setting;

import android.os.Bundle;
import android.view.View;

import com.syteria.common.activities.base.QZoneTitleBarActivity;
import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

import unnamed.InvisibleVisitClickListener;

public class QZoneInvisbleVisitSetting extends QZoneTitleBarActivity {
    private View.OnClickListener clickListener;

    public QZoneInvisbleVisitSetting() {
        if (NotDoVerifyClasses.sForceLoadMobileQQ)
            MobileQQ.class.getName();
        // Built in the constructor, before onCreate, so the same listener instance is ready when
        // initViews attaches it to all three views.
        this.clickListener = new InvisibleVisitClickListener(this);
    }

    /**
     * The layout is set first so that the findViewById calls below return views from it; any view
     * passed to findViewById must exist in that layout or the call yields null.
     */
    private void initViews() {
        setContentView(2130904955);
        setTitle(2131564279);
        setLeftButtonText(2131564109);
        findViewById(2131370118).setOnClickListener(this.clickListener);
        findViewById(2131370116).setOnClickListener(this.clickListener);
        findViewById(2131370120).setOnClickListener(this.clickListener);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
    }
}
