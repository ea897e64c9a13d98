// Stand-in for the host messenger app's grid widget: the Android GridView with host-type listeners.
package com.tencent.widget;

import android.content.Context;
import android.util.AttributeSet;

public class GridView extends android.widget.GridView implements AdapterView<android.widget.ListAdapter> {
    public GridView(Context context) {
        super(context);
    }

    public GridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GridView(Context context, AttributeSet attrs, int defStyle) {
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
