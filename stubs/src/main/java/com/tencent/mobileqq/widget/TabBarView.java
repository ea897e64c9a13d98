// Stand-in for the host messenger app's tab bar.
package com.tencent.mobileqq.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A row of tabs; one is selected at a time, and a change is told to the
 * {@link OnTabChangeListener}.
 */
public class TabBarView extends LinearLayout {
    private OnTabChangeListener listener;
    private int selected = -1;

    public TabBarView(Context context) {
        this(context, null);
    }

    public TabBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /** Adds a tab with this title; the first one added is selected. */
    public TextView addTab(CharSequence title) {
        final int index = getChildCount();
        TextView tab = new TextView(getContext());
        tab.setText(title);
        tab.setGravity(Gravity.CENTER);
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setSelectedTab(index);
            }
        });
        addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        if (selected < 0) {
            selected = 0;
            tab.setSelected(true);
        }
        return tab;
    }

    /** Selects the tab at {@code index} and tells the listener when it changed. */
    public void setSelectedTab(int index) {
        if (index < 0 || index >= getChildCount() || index == selected) {
            return;
        }
        int old = selected;
        selected = index;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == index);
        }
        if (listener != null) {
            listener.onTabChanged(old, index);
        }
    }

    public int getSelectedTabIndex() {
        return selected;
    }

    public void setOnTabChangeListener(OnTabChangeListener listener) {
        this.listener = listener;
    }

    /** Told when the selected tab changes. */
    public interface OnTabChangeListener {
        void onTabChanged(int oldIndex, int newIndex);
    }
}
