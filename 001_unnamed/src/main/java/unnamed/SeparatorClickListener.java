/*
 * Forwards a click on a feed separator as a SEPARATOR element event.
 */
package unnamed;

import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.module.feedcomponent.ui.FeedSeparator;
import com.syteria.proxy.feedcomponent.ui.FeedElement;

import mqq.app.MobileQQ;

public class SeparatorClickListener implements View.OnClickListener {
   final FeedSeparator separator;

   public SeparatorClickListener(FeedSeparator separator) {
      this.separator = separator;
      if(NotDoVerifyClasses.sForceLoadMobileQQ) {
         // class reference only, the result is unused
         MobileQQ.class.getName();
      }
   }

   @Override
   public void onClick(View view) {
      FeedElement element = FeedElement.SEPARATOR;
      int position = this.separator.feedPosition;
      // elementClickListener is called with no null check, so it must be set before the separator
      // can be clicked; the feed position goes out as position and, boxed, as the extra value.
      this.separator.elementClickListener.onClick(view, element, position, Integer.valueOf(this.separator.feedPosition));
   }
}
