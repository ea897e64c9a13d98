/*
 * Forwards any click on a relation feed item to that item's element click listener as a
 * FEED_SIGN_GOTO_DETAIL event, with the item's current position and no payload.
 */
package unnamed;

import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.feed.ui.component.FeedRelationListItemView;
import com.syteria.proxy.feedcomponent.ui.FeedElement;

import mqq.app.MobileQQ;

public class FeedRelationItemClickListener implements View.OnClickListener {
    final FeedRelationListItemView itemView;

    public FeedRelationItemClickListener(FeedRelationListItemView itemView) {
        this.itemView = itemView;
        // references MobileQQ so this class is not pre-verified
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void onClick(View v) {
        // The listener is fetched at click time, so one set on the item after construction is
        // still used.
        FeedRelationListItemView.getElementClickListener(this.itemView).onClick(v, FeedElement.FEED_SIGN_GOTO_DETAIL, FeedRelationListItemView.getPosition(this.itemView), null);
    }
}
