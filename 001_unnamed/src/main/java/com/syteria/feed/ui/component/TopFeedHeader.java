/*
 * Inflates a fixed header layout into itself and shows or hides the whole view for each feed.
 */
package com.syteria.feed.ui.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.syteria.R;
import com.syteria.feed.business.model.CellFeedCommInfo;

/**
 * 顶部占位view，按feed数据控制显示或隐藏
 */
public class TopFeedHeader extends BaseFeedView {

    public TopFeedHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Passing this as the root attaches the inflated layout as children of the header.
        LayoutInflater.from(context).inflate(R.layout.qz_widget_top_feed_header, TopFeedHeader.this);

    }

    public void setData(int position, CellFeedCommInfo feedCommInfo) {
        // Visibility follows needShowHeader alone, and GONE takes the header out of the layout
        // instead of leaving a blank gap.
        if (feedCommInfo.needShowHeader()) {
            this.setVisibility(View.VISIBLE);
        } else {
            this.setVisibility(View.GONE);
        }
    }
}
