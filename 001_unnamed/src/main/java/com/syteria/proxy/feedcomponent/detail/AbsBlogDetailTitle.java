/*
 * Abstract FrameLayout title bar for a blog detail page; subclasses apply the title text, boldness
 * and background.
 */
package com.syteria.proxy.feedcomponent.detail;

import android.content.Context;
import android.widget.FrameLayout;

import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

public abstract class AbsBlogDetailTitle extends FrameLayout {

    public AbsBlogDetailTitle(Context context) {
        super(context);
        // Touches MobileQQ only when the flag is set; the result is discarded.
        if(NotDoVerifyClasses.sForceLoadMobileQQ){
            MobileQQ.class.getName();
        }
    }

    public abstract void setTitle(String title);

    public abstract void setTextBold(boolean bold);

    public abstract void setNeedBackground(boolean needBackground);
}
