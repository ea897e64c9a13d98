/*
 * Handles clicks in the recommend header's feedback area using two independent checks. One click
 * can both run the header's own button handling and report FEEDBACK_BAR.
 */
package unnamed;

import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.module.feedcomponent.ui.FeedRecommHeader;
import com.syteria.proxy.feedcomponent.adapter.FeedResources;
import com.syteria.proxy.feedcomponent.ui.FeedElement;

import mqq.app.MobileQQ;

public class FeedRecommHeaderFeedbackListener implements View.OnClickListener {
    final FeedRecommHeader header;

    public FeedRecommHeaderFeedbackListener(FeedRecommHeader header) {
        this.header = header;
        // class verification workaround
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void onClick(View view) {
        // Only the view whose id matches resource key 2222 triggers the button handling, and only
        // when header data exists to supply btnType.
        if ((view.getId() == FeedResources.getViewId(2222)) && (FeedRecommHeader.getHeaderData(header) != null)) {
            FeedRecommHeader.handleClickStatic(header, view, FeedRecommHeader.getHeaderData(header).btnType);
        }
        // Runs regardless of the first check, for any view this listener is attached to.
        if ((FeedRecommHeader.isFeedFlag(header)) && (header.elementClickListener != null)) {
            header.elementClickListener.onClick(view, FeedElement.FEEDBACK_BAR, header.feedPosition, Integer.valueOf(header.feedPosition));
        }
    }
}
