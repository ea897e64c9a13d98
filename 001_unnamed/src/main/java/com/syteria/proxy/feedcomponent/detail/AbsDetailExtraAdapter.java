/*
 * Base list adapter for extra content under a feed detail; it keeps only the detail-mode flag and
 * leaves binding, loading and footer display to subclasses.
 */
package com.syteria.proxy.feedcomponent.detail;

import android.widget.BaseAdapter;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.feedcomponent.model.BusinessFeedData;
import com.syteria.proxy.feedcomponent.model.User;

import mqq.app.MobileQQ;

public abstract class AbsDetailExtraAdapter extends BaseAdapter {

    /** Shown on the detail page (rather than in a feed list): the items show in full. */
    protected boolean detailMode;

    public void setDetailMode(boolean detailMode) {
        this.detailMode = detailMode;
    }

    public boolean isDetailMode() {
        return detailMode;
    }

    public AbsDetailExtraAdapter(){
        if(NotDoVerifyClasses.sForceLoadMobileQQ){
            MobileQQ.class.getName();
        }
    }

    public abstract void bindData(BusinessFeedData data);

    /**
     * A binding variant that also receives a User; the subclass decides which fields it uses.
     */
    public abstract void bindDataWithUser(BusinessFeedData data, User user);

    public abstract void setLoading(boolean visible);

    public abstract void setFooterVisible(boolean visible);
}
