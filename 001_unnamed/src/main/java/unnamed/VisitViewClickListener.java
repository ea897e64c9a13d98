/*
 * Reports a VISIT element for a VisitView, carrying its feed row and visitor info, when a shell of
 * type 30 is tapped and the view has a feedElementClickListener.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.module.feedcomponent.ui.SubAreaShell;
import com.syteria.module.feedcomponent.ui.VisitView;
import com.syteria.proxy.feedcomponent.adapter.text.TextCell;
import com.syteria.proxy.feedcomponent.ui.FeedElement;

import mqq.app.MobileQQ;

public class VisitViewClickListener
        implements SubAreaShell.OnAreaClickListener
{


      public VisitViewClickListener(VisitView visitviewobj)
      {
            visitView = visitviewobj;
            // Class reference used by the dalvik verification hack.
            if(NotDoVerifyClasses.sForceLoadMobileQQ)
                  MobileQQ.class.getName();
      }

      @Override
      public void onAreaClick(SubAreaShell subareashellobj, TextCell textcellobj)
      {
            // Any other shell type produces no event, and the tapped text cell plays no part in
            // the decision.
            if(visitView.feedElementClickListener != null && subareashellobj.getType() == 30)
                  visitView.feedElementClickListener.onElementClick(visitView, FeedElement.VISIT, visitView.feedRow, VisitView.getVisitorInfo(visitView));
      }

      final VisitView visitView;
}
