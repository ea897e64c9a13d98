/*
 * Forwards a click to the container as event 120 with the container's feed data, read at click
 * time rather than at construction, so a rebound container passes its newest data.
 */
package unnamed;

import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.detail2.ui.FeedTitleContainer;

import mqq.app.MobileQQ;

public class TitleButtonClickListener implements View.OnClickListener {

    final FeedTitleContainer container;

    public TitleButtonClickListener(FeedTitleContainer container) {
        this.container = container;
        // 引用其他dex中的类，避免类被预校验
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void onClick(View v) {
        container.handleEvent(container, 120, container.feedData);
    }
}
