/*
 * Handles the more/dropdown button of a recommendation header, sending one of two events depending
 * on whether the header shows friend recommendations inside a container.
 */
package unnamed;

import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.module.feedcomponent.ui.FeedRecommHeader;
import com.syteria.proxy.feedcomponent.model.ClickedPoint;
import com.syteria.proxy.feedcomponent.ui.FeedElement;

import mqq.app.MobileQQ;

public class RecommHeaderDropdownListener implements View.OnClickListener {
   final FeedRecommHeader header;

   public RecommHeaderDropdownListener(FeedRecommHeader header) {
      this.header = header;
      if(NotDoVerifyClasses.sForceLoadMobileQQ) {
         // class reference only, the result is unused
         MobileQQ.class.getName();
      }
   }

   @Override
   public void onClick(View view) {
      if(this.header.elementClickListener != null) {
         if(FeedRecommHeader.isFriendRecommInContainer(this.header)) {
            // In a container, the more view's bounds relative to its parent go into a
            // ClickedPoint; left 900, top 20, width 60, height 60 gives ClickedPoint(900, 20, 0,
            // 0, 60, 60), sent as DROPDOWN_BUTTON with the header as source.
            int left = FeedRecommHeader.getMoreView(this.header).getLeft();
            int top = FeedRecommHeader.getMoreView(this.header).getTop();
            int width = FeedRecommHeader.getMoreView(this.header).getWidth();
            int height = FeedRecommHeader.getMoreView(this.header).getHeight();
            ClickedPoint point = new ClickedPoint(left, top, 0, 0, width, height);
            this.header.elementClickListener.onClick(this.header, FeedElement.DROPDOWN_BUTTON, this.header.feedPosition, point);
         } else {
            // Otherwise a FEEDBACK event goes out with the more view as source and the feed
            // position repeated as the extra value.
            View moreView = FeedRecommHeader.getMoreView(this.header);
            FeedElement element = FeedElement.FEEDBACK;
            this.header.elementClickListener.onClick(moreView, element, this.header.feedPosition, Integer.valueOf(this.header.feedPosition));
         }
      }

   }
}
