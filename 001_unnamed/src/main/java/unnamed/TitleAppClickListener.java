/*
 * Routes a click in a feed title to the container as event 103 when the feed carries common info
 * with a nonzero app id, and as event 115 otherwise.
 */
package unnamed;

import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.detail2.ui.FeedTitleContainer;

import mqq.app.MobileQQ;

public class TitleAppClickListener implements View.OnClickListener {

    final FeedTitleContainer container;

    public TitleAppClickListener(FeedTitleContainer container) {
        this.container = container;
        // 引用其他dex中的类，避免类被预校验
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void onClick(View v) {
        // A missing common-info object falls through to event 115, just like an app id of 0.
        if (container.feedData.getFeedCommInfo() != null
                && container.feedData.getFeedCommInfo().appId != 0) {
            container.notifyEvent(container, 103);
        } else {
            container.notifyEvent(container, 115);
        }
    }
}
