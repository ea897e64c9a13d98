// Stand-in for the host messenger app's header-wrapping list adapter (the Android one).
package com.tencent.widget;

import android.view.View;
import android.widget.ListAdapter;

import java.util.ArrayList;

public class HeaderViewListAdapter extends android.widget.HeaderViewListAdapter {
    public HeaderViewListAdapter(ArrayList<android.widget.ListView.FixedViewInfo> headerViewInfos,
            ArrayList<android.widget.ListView.FixedViewInfo> footerViewInfos, ListAdapter adapter) {
        super(headerViewInfos, footerViewInfos, adapter);
    }
}
