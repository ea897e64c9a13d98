/*
 * Handles the header's "more" button in one of two ways, chosen by whether the header shows friend
 * recommendations inside a container. In that case it reports DROPDOWN_BUTTON with the more view's
 * bounds; otherwise it reports FEEDBACK with the more view as source.
 */
package unnamed;

import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.module.feedcomponent.ui.FeedRecommHeader;
import com.syteria.proxy.feedcomponent.model.ClickedPoint;
import com.syteria.proxy.feedcomponent.ui.FeedElement;

import mqq.app.MobileQQ;

public class FeedRecommHeaderDropdownListener implements View.OnClickListener {
    /**
     * Header supplying the listener, the more view and the feed position.
     */
    final FeedRecommHeader header;

    public FeedRecommHeaderDropdownListener(FeedRecommHeader header) {
        this.header = header;
        // class verification workaround
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void onClick(View view) {
        if (header.elementClickListener != null) {
            // The container case must return here, or the FEEDBACK event below would fire as well.
            if (FeedRecommHeader.isFriendRecommInContainer(header)) {
                // Left and top come from getLeft and getTop, so they are relative to the more
                // view's parent; the two middle arguments are fixed at 0.
                ClickedPoint localClickedPoint = new ClickedPoint(FeedRecommHeader.getMoreView(header).getLeft(), FeedRecommHeader.getMoreView(header).getTop(), 0, 0, FeedRecommHeader.getMoreView(header).getWidth(), FeedRecommHeader.getMoreView(header).getHeight());
                // The header, not the clicked view, is the source for the dropdown event.
                header.elementClickListener.onClick(header, FeedElement.DROPDOWN_BUTTON, header.feedPosition, localClickedPoint);
                return;
            }
            // The feed position is sent both as the position and, boxed, as the data.
            header.elementClickListener.onClick(FeedRecommHeader.getMoreView(header), FeedElement.FEEDBACK, header.feedPosition, Integer.valueOf(header.feedPosition));
        }
    }
}
