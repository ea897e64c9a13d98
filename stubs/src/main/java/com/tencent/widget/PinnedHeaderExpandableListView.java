// Stand-in for the host messenger app's expandable list widget: the Android ExpandableListView
// with host-type listeners.
package com.tencent.widget;

import android.content.Context;
import android.util.AttributeSet;

public class PinnedHeaderExpandableListView extends android.widget.ExpandableListView implements AdapterView<android.widget.ListAdapter> {
    public PinnedHeaderExpandableListView(Context context) {
        super(context);
    }

    public PinnedHeaderExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PinnedHeaderExpandableListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        super.setOnItemClickListener(ListBridge.click(this, listener));
    }

    @Override
    public void setOnItemLongClickListener(AdapterView.OnItemLongClickListener listener) {
        super.setOnItemLongClickListener(ListBridge.longClick(this, listener));
    }
}
