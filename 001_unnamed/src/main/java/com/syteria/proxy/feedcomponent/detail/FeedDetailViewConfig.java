/*
 * Mutable options for a feed detail view; a new instance shows the title and, by Java's default,
 * is not compact.
 */
package com.syteria.proxy.feedcomponent.detail;

import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

public class FeedDetailViewConfig {
    public boolean showTitle;

    public boolean compactMode;

    public FeedDetailViewConfig() {
        if(NotDoVerifyClasses.sForceLoadMobileQQ){
            MobileQQ.class.getName();
        }
        showTitle = true;
    }
}
