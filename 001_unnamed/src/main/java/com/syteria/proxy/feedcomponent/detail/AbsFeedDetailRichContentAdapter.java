/*
 * Base list adapter for the rich content of a feed detail page: beyond the detail-mode flag, it
 * declares binding a feed (optionally with a CellTheme), replacing the item list, updating one
 * item by position and new id, and loading and footer visibility.
 */
package com.syteria.proxy.feedcomponent.detail;

import android.widget.BaseAdapter;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.feedcomponent.model.BusinessFeedData;
import com.syteria.proxy.feedcomponent.model.CellTheme;

import java.util.List;

import mqq.app.MobileQQ;

public abstract class AbsFeedDetailRichContentAdapter extends BaseAdapter {

    /** Shown on the detail page (rather than in a feed list): the items show in full. */
    protected boolean detailMode;

    public void setDetailMode(boolean detailMode) {
        this.detailMode = detailMode;
    }

    public boolean isDetailMode() {
        return detailMode;
    }

    public AbsFeedDetailRichContentAdapter(){
        if(NotDoVerifyClasses.sForceLoadMobileQQ){
            MobileQQ.class.getName();
        }
    }

    public abstract void setLoading(boolean visible);

    public abstract void setFooterVisible(boolean visible);

    public abstract void bindData(BusinessFeedData feed);

    public abstract void bindDataWithTheme(BusinessFeedData data, CellTheme theme);

    public abstract void updateItem(int position, int newId);

    /**
     * Items are untyped Objects, so subclasses must check each item's type before using it.
     */
    public abstract void setItems(List<Object> items);
}
