/*
 * Reports a tap on a recommendation header's shield control as a SHIELD_RECOMM event when an
 * element listener is set.
 */
package unnamed;

import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.module.feedcomponent.ui.FeedRecommHeader;
import com.syteria.proxy.feedcomponent.ui.FeedElement;

import mqq.app.MobileQQ;

public class RecommHeaderShieldListener implements View.OnClickListener {
   final FeedRecommHeader header;

   public RecommHeaderShieldListener(FeedRecommHeader header) {
      this.header = header;
      if(NotDoVerifyClasses.sForceLoadMobileQQ) {
         // class reference only, the result is unused
         MobileQQ.class.getName();
      }
   }

   @Override
   public void onClick(View view) {
      if(this.header.elementClickListener != null) {
         // The feed position is both the position argument and, boxed, the extra value.
         this.header.elementClickListener.onClick(view, FeedElement.SHIELD_RECOMM, this.header.feedPosition, Integer.valueOf(this.header.feedPosition));
      }

   }
}
