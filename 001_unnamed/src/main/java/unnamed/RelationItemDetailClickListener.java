/*
 * Sends a go-to-detail element click with no payload for the item's position whenever the bound
 * view is tapped.
 */
package unnamed;

import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.feed.ui.component.FeedRelationListItemView;
import com.syteria.proxy.feedcomponent.ui.FeedElement;

import mqq.app.MobileQQ;

public class RelationItemDetailClickListener
  implements View.OnClickListener
{
  final FeedRelationListItemView itemView;

  public RelationItemDetailClickListener(FeedRelationListItemView itemView)
  {
    this.itemView = itemView;
    // Dalvik verification hack
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  @Override
  public void onClick(View view)
  {
    // There is no null check on the element listener here, so one must be set on the item before a
    // click arrives.
    FeedRelationListItemView.getElementClickListener(this.itemView).onElementClick(view, FeedElement.FEED_SIGN_GOTO_DETAIL, FeedRelationListItemView.getPosition(this.itemView), null);
  }
}
