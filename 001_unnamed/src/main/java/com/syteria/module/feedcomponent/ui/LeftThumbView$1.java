package com.syteria.module.feedcomponent.ui;

import android.view.View;

import com.syteria.proxy.feedcomponent.ui.FeedElement;

/**
 * Whole-view click reports LEFT_THUMB with the feed position and cell data. Without a listener it
 * does nothing.
 */
class LeftThumbView$1 implements View.OnClickListener {
    final LeftThumbView thumbView;

    LeftThumbView$1(LeftThumbView view) {
        thumbView = view;
    }

    @Override
    public void onClick(View v) {
        if (LeftThumbView.getClickListener(thumbView) != null) {
            LeftThumbView.getClickListener(thumbView).onClick(v,
                    FeedElement.LEFT_THUMB,
                    LeftThumbView.getFeedPos(thumbView),
                    LeftThumbView.getCellData(thumbView));
        }
    }
}
