/*
 * Forwards a click on a praise-avatar area of the host view to the view's feed element listener.
 * It passes along the area's attached click info and the view's feed row.
 */
package unnamed;

import com.syteria.module.feedcomponent.ui.SubAreaShell;
import com.syteria.module.feedcomponent.ui.VisitAndPraiseAvatarsView;
import com.syteria.proxy.feedcomponent.adapter.text.TextCell;
import com.syteria.module.feedcomponent.ui.PraiseAvatarsArea.PraiseAvatarsAreaClickInfo;
import com.syteria.proxy.feedcomponent.ui.FeedElement;

public class PraiseAvatarClickListener implements SubAreaShell.OnAreaClickListener {
    final VisitAndPraiseAvatarsView view;

    public PraiseAvatarClickListener(VisitAndPraiseAvatarsView hostView) {
        view = hostView;
    }

    @Override
		public void onAreaClick(SubAreaShell area, TextCell cell) {
        // The cast runs before the listener and type checks, so area data of any other class
        // throws ClassCastException even when nothing would be forwarded.
        PraiseAvatarsAreaClickInfo attachData = (PraiseAvatarsAreaClickInfo) area.getData();
        // Nothing is sent unless a listener is set and the area type is 36.
        if (view.feedElementClickListener != null &&
                area.getType() == 36) {
            view.feedElementClickListener.onClick(view, FeedElement.PRAISE_AVATAR, view.feedRow, attachData);
        }
    }
}
