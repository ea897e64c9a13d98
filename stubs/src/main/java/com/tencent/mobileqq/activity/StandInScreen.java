// Part of the stand-ins for the host messenger app's screens: what the plain host screens share.
package com.tencent.mobileqq.activity;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;


import java.util.ArrayList;
import java.util.Collections;

/**
 * Helpers of the host screen stand-ins: a plain content view that names the screen and lists what
 * it was started with.
 */
public final class StandInScreen {
    private StandInScreen() {
    }

    /**
     * Shows a plain screen: {@code title} and one line per extra of the starting intent. Returns
     * the layout, so a screen can add its own views below.
     */
    public static LinearLayout show(Activity activity, String title) {
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16,
                activity.getResources().getDisplayMetrics());
        layout.setPadding(pad, pad, pad, pad);
        TextView titleView = new TextView(activity);
        titleView.setText(title);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        layout.addView(titleView);
        Bundle extras = activity.getIntent() == null ? null : activity.getIntent().getExtras();
        if (extras != null) {
            ArrayList<String> keys = new ArrayList<String>(extras.keySet());
            Collections.sort(keys);
            for (String key : keys) {
                TextView line = new TextView(activity);
                line.setText(key + " = " + extras.get(key));
                layout.addView(line);
            }
        }
        ScrollView scroll = new ScrollView(activity);
        scroll.addView(layout);
        activity.setContentView(scroll);
        Log.i(activity.getClass().getSimpleName(), "shown with " + (extras == null ? "no extras" : extras.keySet()));
        return layout;
    }

    /** Adds a line of text under the screen's title. */
    public static TextView addLine(LinearLayout layout, CharSequence text) {
        TextView line = new TextView(layout.getContext());
        line.setText(text);
        layout.addView(line);
        return line;
    }
}
