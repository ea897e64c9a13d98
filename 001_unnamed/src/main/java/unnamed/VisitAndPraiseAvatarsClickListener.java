/*
 * Reports taps on the visitor area of a visit-and-praise avatars view as a VISIT element, passing
 * the view's feed row and its visitor info; taps on any other area type, or with no listener set,
 * are ignored.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.module.feedcomponent.ui.SubAreaShell;
import com.syteria.module.feedcomponent.ui.VisitAndPraiseAvatarsView;
import com.syteria.proxy.feedcomponent.adapter.text.TextCell;
import com.syteria.proxy.feedcomponent.ui.FeedElement;

import mqq.app.MobileQQ;

public class VisitAndPraiseAvatarsClickListener
        implements SubAreaShell.OnAreaClickListener {
    /**
     * This view supplies both the listener and the data sent with the click.
     */
    final VisitAndPraiseAvatarsView view;

    public VisitAndPraiseAvatarsClickListener(VisitAndPraiseAvatarsView view) {
        this.view = view;
        // Dalvik class verification workaround
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void onAreaClick(SubAreaShell shell, TextCell cell) {
        // 30: visitor area
        if ((this.view.feedElementClickListener != null) && (shell.getAreaType() == 30))
            this.view.feedElementClickListener.onClick(this.view, FeedElement.VISIT, this.view.feedRow, VisitAndPraiseAvatarsView.getVisitorInfo(this.view));
    }
}
