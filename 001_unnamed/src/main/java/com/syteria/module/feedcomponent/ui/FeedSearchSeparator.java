/*
 * Plain TextView that, on construction, takes its text colour from FeedResources.getColor(1); its
 * text, size and everything else come from the attributes passed to the super constructor.
 */
package com.syteria.module.feedcomponent.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.feedcomponent.adapter.FeedResources;

import mqq.app.MobileQQ;

public class FeedSearchSeparator  extends TextView{
    public FeedSearchSeparator(Context context, AttributeSet attrs){

        super(context, attrs);
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }

        setTextColor(FeedResources.getColor(1));
    }
}
