/*
 * Routes clicks on the face, vip_icon and no views of a relation feed item to the item's element
 * click listener through onElementClick. The FeedElement is chosen from the clicked view's id.
 */
package unnamed;

import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.feed.ui.component.FeedRelationListItemView;
import com.syteria.proxy.feedcomponent.ui.FeedElement;

import mqq.app.MobileQQ;
import com.syteria.R;

public class FeedRelationItemIdClickListener implements View.OnClickListener {
    final FeedRelationListItemView itemView;

    public FeedRelationItemIdClickListener(FeedRelationListItemView itemView) {
        this.itemView = itemView;
        // references MobileQQ so this class is not pre-verified
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.face:
                // Avatar and VIP icon clicks pass whatever tag the clicked view carries at that
                // moment as payload, and the no view passes null.
                FeedRelationListItemView.getElementClickListener(this.itemView).onElementClick(v, FeedElement.USER_AVATAR, FeedRelationListItemView.getPosition(this.itemView), v.getTag());
                return;
            case R.id.vip_icon:
                FeedRelationListItemView.getElementClickListener(this.itemView).onElementClick(v, FeedElement.VIP_ICON, FeedRelationListItemView.getPosition(this.itemView), v.getTag());
                return;
            case R.id.no:
                FeedRelationListItemView.getElementClickListener(this.itemView).onElementClick(v, FeedElement.NOTHING, FeedRelationListItemView.getPosition(this.itemView), null);
                return;
            // Clicks from any other view id are ignored.
            default:
                return;
        }
    }

}
