/*
 * Forwards a tap on the praise-avatar area of a visit-and-praise avatars view to that view's feed
 * element listener, sending along the clicked data the shell recorded and the view's feed row.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.module.feedcomponent.ui.SubAreaShell;
import com.syteria.module.feedcomponent.ui.VisitAndPraiseAvatarsView;
import com.syteria.proxy.feedcomponent.adapter.text.TextCell;
import com.syteria.module.feedcomponent.ui.PraiseAvatarsArea.PraiseAvatarsAreaClickInfo;
import com.syteria.proxy.feedcomponent.ui.FeedElement;

import mqq.app.MobileQQ;

public class PraiseAvatarsClickListener
        implements SubAreaShell.OnAreaClickListener {
    final VisitAndPraiseAvatarsView view;

    public PraiseAvatarsClickListener(VisitAndPraiseAvatarsView view) {
        this.view = view;
        // Dalvik class verification workaround
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void onAreaClick(SubAreaShell shell, TextCell cell) {
        // The cast runs before the area-type and listener checks, so every shell passed here must
        // hold a PraiseAvatarsAreaClickInfo or null as its clicked data, or a ClassCastException
        // is thrown.
        PraiseAvatarsAreaClickInfo clickInfo = (PraiseAvatarsAreaClickInfo) shell.getClickedData();
        // 36: praise avatars area
        if ((this.view.feedElementClickListener != null) && (shell.getAreaType() == 36))
            this.view.feedElementClickListener.onClick(this.view, FeedElement.PRAISE_AVATAR, this.view.feedRow, clickInfo);
    }
}
