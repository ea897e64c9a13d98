/*
 * Dispatches taps in a visit-and-praise list view to its feed element listener by area type. The
 * visitor area reports VISIT, the praise list reports either a nickname or the whole list, and
 * area 59 reports the shell's bounds. Every report goes through the same listener with the view's
 * feed row.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.module.feedcomponent.ui.SubAreaShell;
import com.syteria.module.feedcomponent.ui.VisitAndPraiseListView;
import com.syteria.proxy.feedcomponent.adapter.FeedEnv;
import com.syteria.proxy.feedcomponent.adapter.text.TextCell;
import com.syteria.proxy.feedcomponent.adapter.text.UserNameCell;
import com.syteria.proxy.feedcomponent.model.ClickedPoint;
import com.syteria.proxy.feedcomponent.ui.FeedElement;

import mqq.app.MobileQQ;

public class VisitAndPraiseListClickListener
        implements SubAreaShell.OnAreaClickListener {
    final VisitAndPraiseListView view;

    public VisitAndPraiseListClickListener(VisitAndPraiseListView view) {
        this.view = view;
        // Dalvik class verification workaround
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void onAreaClick(SubAreaShell shell, TextCell cell) {
        long uin;
        // 30: visitor area
        if ((this.view.feedElementClickListener != null) && (shell.getAreaType() == 30)) {
            this.view.feedElementClickListener.onClick(this.view, FeedElement.VISIT, this.view.feedRow, VisitAndPraiseListView.getVisitorInfo(this.view));
        }

        // 25: praise list, 59: dropdown button
        if ((this.view.feedElementClickListener != null) && (shell.getAreaType() == 25))
            if ((cell instanceof UserNameCell)) {
                uin = ((UserNameCell) cell).getUin();
                this.view.feedElementClickListener.onClick(this.view, FeedElement.FRIEND_NICKNAME, this.view.feedRow, Long.valueOf(uin));
                // The nickname click is reported with the view's full width, and only when isLiked
                // is true.
                if (VisitAndPraiseListView.isLiked(this.view))
                    FeedEnv.reportNicknameClick(this.view.getWidth());
            } else {
                this.view.feedElementClickListener.onClick(this.view, FeedElement.PRAISE_LIST, this.view.feedRow, null);
            }
        else if ((this.view.feedElementClickListener != null) && (shell.getAreaType() == 59)) {
            // Left and top give the shell's position and width and height its size; the two middle
            // arguments are passed as 0.
            ClickedPoint clickedPoint = new ClickedPoint(shell.getLeft(), shell.getTop(), 0, 0, shell.getWidth(), shell.getHeight());
            this.view.feedElementClickListener.onClick(this.view, FeedElement.DROPDOWN_BUTTON, this.view.feedRow, clickedPoint);
        }
    }
}
