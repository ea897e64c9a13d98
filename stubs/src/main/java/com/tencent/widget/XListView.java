// Stand-in for the host messenger app's extended list widget.
package com.tencent.widget;

import android.content.Context;
import android.util.AttributeSet;

/** The host's list used in its screens; the list itself is the one its callers scroll. */
public class XListView extends ListView {
    public XListView(Context context) {
        super(context);
    }

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public ListView getInnerListView() {
        return this;
    }
}
