// Stand-in for the host messenger app's pull-to-refresh list header.
package com.tencent.mobileqq.widget;

import android.content.Context;
import android.text.format.DateUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The header a list shows while it is pulled down: "pull to refresh", "release to refresh", then a
 * spinner while refreshing. The long argument is the time of the last refresh (0: never), shown
 * under the state.
 */
public class PullRefreshHeader extends LinearLayout {
    private final ProgressBar spinner;
    private final TextView state;
    private final TextView time;

    public PullRefreshHeader(Context context) {
        this(context, null);
    }

    public PullRefreshHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                context.getResources().getDisplayMetrics());
        setPadding(pad, pad, pad, pad);
        spinner = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        spinner.setVisibility(GONE);
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        texts.setGravity(Gravity.CENTER_HORIZONTAL);
        state = new TextView(context);
        time = new TextView(context);
        time.setVisibility(GONE);
        texts.addView(state);
        texts.addView(time);
        addView(spinner);
        addView(texts);
        showPullToRefresh(0L);
    }

    public void showPullToRefresh(long lastRefreshTime) {
        show("Pull to refresh", false, lastRefreshTime);
    }

    public void showReleaseToRefresh(long lastRefreshTime) {
        show("Release to refresh", false, lastRefreshTime);
    }

    public void showRefreshing(long lastRefreshTime) {
        show("Refreshing\u2026", true, lastRefreshTime);
    }

    private void show(CharSequence text, boolean refreshing, long lastRefreshTime) {
        state.setText(text);
        spinner.setVisibility(refreshing ? VISIBLE : GONE);
        if (lastRefreshTime > 0) {
            time.setText(DateUtils.getRelativeTimeSpanString(lastRefreshTime));
            time.setVisibility(VISIBLE);
        } else {
            time.setVisibility(View.GONE);
        }
    }
}
