/*
 * Handles clicks on the enter-host-space widget. A click is forwarded as
 * DETAIL_WIDGET_ENTER_HOST_SPACE_CLICK, together with the widget's host-space tag, only when that
 * tag is a User and the widget has a click listener. In every other case the click does nothing.
 */
package unnamed;

import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.module.feedcomponent.detail.FeedDetailEnterHostSpaceWidgetView;
import com.syteria.proxy.feedcomponent.model.User;
import com.syteria.proxy.feedcomponent.ui.FeedElement;

import mqq.app.MobileQQ;

public class HostSpaceClickListener implements View.OnClickListener {
    final FeedDetailEnterHostSpaceWidgetView widgetView;

    @Override
    public void onClick(View view) {
        // instanceof is false for null, so a missing tag is ignored as well.
        if (FeedDetailEnterHostSpaceWidgetView.getHostSpaceTag(this.widgetView) instanceof User) {
            User hostSpaceTagAlt = (User) FeedDetailEnterHostSpaceWidgetView.getHostSpaceTag(this.widgetView);
            // The listener may be absent, so it is checked before the call.
            if (FeedDetailEnterHostSpaceWidgetView.getClickListener(this.widgetView) != null) {
                FeedDetailEnterHostSpaceWidgetView.getClickListener(this.widgetView).onElementClick(view, FeedElement.DETAIL_WIDGET_ENTER_HOST_SPACE_CLICK, 0, hostSpaceTagAlt);
            }
        }
    }

    public HostSpaceClickListener(FeedDetailEnterHostSpaceWidgetView view) {
        this.widgetView = view;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }
}
