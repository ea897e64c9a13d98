/*
 * Routes clicks on the host list view's areas to its feed element listener. A type-30 area sends a
 * VISIT event with the view's visitor info, and a type-25 area holding a user name cell sends a
 * USER_NICKNAME event with that cell's uin.
 */
package unnamed;

import com.syteria.module.feedcomponent.ui.SubAreaShell;
import com.syteria.module.feedcomponent.ui.VisitAndPraiseListView;
import com.syteria.proxy.feedcomponent.adapter.FeedEnv;
import com.syteria.proxy.feedcomponent.adapter.text.TextCell;
import com.syteria.proxy.feedcomponent.adapter.text.UserNameCell;
import com.syteria.proxy.feedcomponent.ui.FeedElement;

public class VisitListClickListener implements SubAreaShell.OnAreaClickListener {
    final VisitAndPraiseListView view;

    public VisitListClickListener(VisitAndPraiseListView hostView) {
        view = hostView;
    }

    @Override
		public void onAreaClicked(SubAreaShell area, TextCell cell) {
        if (view.feedElementClickListener != null &&
                area.getType() == 30) {
            FeedElement element = FeedElement.VISIT;
            view.feedElementClickListener.onClick(view, element, view.feedRow, VisitAndPraiseListView.getVisitorInfo(view));
        }
        // The two checks are separate ifs, but an area has a single type, so at most one event
        // fires per click.
        if (view.feedElementClickListener != null &&
                area.getType() == 25 && (cell instanceof UserNameCell)) {
            FeedElement element = FeedElement.USER_NICKNAME;
            long uin = ((UserNameCell) cell).getUin();
            view.feedElementClickListener.onClick(view, element, view.feedRow, uin);
            // The nickname click is reported with the view's current width only when the view
            // counts as liked, and only after the listener call returns.
            if (VisitAndPraiseListView.isLiked(view)) {
                FeedEnv.reportNicknameClick(view.getWidth());
            }
        }
    }
}
