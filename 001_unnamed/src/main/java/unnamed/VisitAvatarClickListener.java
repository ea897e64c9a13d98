/*
 * Turns a click on the host view's type-30 area into a VISIT event for the view's feed element
 * listener. The visitor info is taken from the view itself.
 */
package unnamed;

import com.syteria.module.feedcomponent.ui.SubAreaShell;
import com.syteria.module.feedcomponent.ui.VisitAndPraiseAvatarsView;
import com.syteria.proxy.feedcomponent.adapter.text.TextCell;
import com.syteria.proxy.feedcomponent.ui.FeedElement;

public class VisitAvatarClickListener implements SubAreaShell.OnAreaClickListener {
    final VisitAndPraiseAvatarsView view;

    public VisitAvatarClickListener(VisitAndPraiseAvatarsView hostView) {
        view = hostView;
    }

    @Override
		public void onAreaClicked(SubAreaShell area, TextCell cell) {
        // With no listener set, or any other area type, the click is ignored and the clicked cell
        // is never read.
        if (view.feedElementClickListener != null &&
                area.getType() == 30) {
            FeedElement element = FeedElement.VISIT;
            view.feedElementClickListener.onClick(view, element, view.feedRow, VisitAndPraiseAvatarsView.getVisitorInfo(view));
        }
    }
}
