/*
 * Click listener for a VisitAndPraiseAvatarsView that reports a VISIT element, with the feed row
 * and the view's visitor info, when a shell of type 30 is tapped.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.module.feedcomponent.ui.SubAreaShell;
import com.syteria.module.feedcomponent.ui.VisitAndPraiseAvatarsView;
import com.syteria.proxy.feedcomponent.adapter.text.TextCell;
import com.syteria.proxy.feedcomponent.ui.FeedElement;

import mqq.app.MobileQQ;

public class VisitAndPraiseAvatarsVisitClickListener
        implements SubAreaShell.OnAreaClickListener
{


      public VisitAndPraiseAvatarsVisitClickListener(VisitAndPraiseAvatarsView visitandpraiseavatarsviewobj)
      {
            avatarsView = visitandpraiseavatarsviewobj;
            // Class reference used by the dalvik verification hack.
            if(NotDoVerifyClasses.sForceLoadMobileQQ)
                  MobileQQ.class.getName();
      }

      @Override
      public void onAreaClick(SubAreaShell subareashellobj, TextCell textcellobj)
      {
            // Taps on other shell types, and any tap while the view has no
            // feedElementClickListener, are ignored; the text cell argument is never consulted.
            if(avatarsView.feedElementClickListener != null && subareashellobj.getType() == 30)
                  avatarsView.feedElementClickListener.onElementClick(avatarsView, FeedElement.VISIT, avatarsView.feedRow, VisitAndPraiseAvatarsView.getVisitorInfo(avatarsView));
      }

      final VisitAndPraiseAvatarsView avatarsView;
}
