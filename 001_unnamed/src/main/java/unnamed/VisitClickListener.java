/*
 * Sends a VISIT element for taps on a visit view's visitor area, with the view's feed row and
 * visitor info as data; nothing happens for other area types or when the view has no feed element
 * listener.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.module.feedcomponent.ui.SubAreaShell;
import com.syteria.module.feedcomponent.ui.VisitView;
import com.syteria.proxy.feedcomponent.adapter.text.TextCell;
import com.syteria.proxy.feedcomponent.ui.FeedElement;

import mqq.app.MobileQQ;

public class VisitClickListener
        implements SubAreaShell.OnAreaClickListener {
    /**
     * Source of the listener, the row and the visitor info.
     */
    final VisitView view;

    public VisitClickListener(VisitView view) {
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
            this.view.feedElementClickListener.onClick(this.view, FeedElement.VISIT, this.view.feedRow, VisitView.getVisitorInfo(this.view));
    }
}
