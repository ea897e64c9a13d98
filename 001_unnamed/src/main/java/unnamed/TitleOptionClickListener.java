/*
 * Reports any click on the view it is attached to as event 112 on the container, with no payload.
 */
package unnamed;

import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.detail2.ui.FeedTitleContainer;

import mqq.app.MobileQQ;

public class TitleOptionClickListener implements View.OnClickListener {

    final FeedTitleContainer container;

    public TitleOptionClickListener(FeedTitleContainer container) {
        this.container = container;
        // 引用其他dex中的类，避免类被预校验
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void onClick(View v) {
        container.notifyEvent(container, 112);
    }
}
