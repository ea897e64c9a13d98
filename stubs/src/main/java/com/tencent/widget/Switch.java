// Stand-in for the host messenger app's on/off switch widget (the Android Switch).
package com.tencent.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;

public class Switch extends android.widget.Switch {
    public Switch(Context context) {
        super(context);
    }

    public Switch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The host's theme gives the style attribute; a theme without it gets the platform's switch. */
    public Switch(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr,
                hasValue(context, defStyleAttr) ? 0 : android.R.style.Widget_Material_CompoundButton_Switch);
    }

    private static boolean hasValue(Context context, int attr) {
        return context.getTheme().resolveAttribute(attr, new TypedValue(), true);
    }
}
