/*
 * Handles clicks on a recommendation header's feedback bar with two separate checks, so one click
 * can trigger both the header's own button handling and a FEEDBACK_BAR event.
 */
package unnamed;

import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.module.feedcomponent.ui.FeedRecommHeader;
import com.syteria.proxy.feedcomponent.adapter.FeedResources;
import com.syteria.proxy.feedcomponent.ui.FeedElement;

import mqq.app.MobileQQ;

public class RecommHeaderFeedbackBarListener implements View.OnClickListener {
   final FeedRecommHeader header;

   public RecommHeaderFeedbackBarListener(FeedRecommHeader header) {
      this.header = header;
      if(NotDoVerifyClasses.sForceLoadMobileQQ) {
         // class reference only, the result is unused
         MobileQQ.class.getName();
      }
   }

   @Override
   public void onClick(View view) {
      // Only the view with id 2222 runs handleClickStatic, and only once header data exists,
      // passing that data's btnType.
      if(view.getId() == FeedResources.getViewId(2222) && FeedRecommHeader.getHeaderData(this.header) != null) {
         FeedRecommHeader.handleClickStatic(this.header, view, FeedRecommHeader.getHeaderData(this.header).btnType);
      }

      // This check does not depend on the first; the event is sent only when the header's feed
      // flag is set and a listener exists.
      if(FeedRecommHeader.isFeedFlag(this.header) && this.header.elementClickListener != null) {
         FeedElement element = FeedElement.FEEDBACK_BAR;
         this.header.elementClickListener.onClick(view, element, this.header.feedPosition, Integer.valueOf(this.header.feedPosition));
      }

   }
}
