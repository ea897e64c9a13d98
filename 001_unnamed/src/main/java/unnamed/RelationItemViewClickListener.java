/*
 * Dispatches clicks from child views of a relation item by view id, mapping each known id to a
 * feed element. Avatar and VIP icon clicks forward the tapped view's tag as the payload.
 */
package unnamed;

import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.feed.ui.component.FeedRelationListItemView;
import com.syteria.proxy.feedcomponent.ui.FeedElement;

import mqq.app.MobileQQ;

public class RelationItemViewClickListener
  implements View.OnClickListener
{
  final FeedRelationListItemView itemView;

  public RelationItemViewClickListener(FeedRelationListItemView itemView)
  {
    this.itemView = itemView;
    // Dalvik verification hack
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  @Override
  public void onClick(View view)
  {
    // Ids not listed fall to the default case and are ignored.
    switch (view.getId())
    {
    case 2131370481:
      // This id sends the nothing element with no payload.
      FeedRelationListItemView.getElementClickListener(this.itemView).onElementClick(view, FeedElement.NOTHING, FeedRelationListItemView.getPosition(this.itemView), null);
      break;
    case 2131370483:
      // The view's tag is passed as is, so whoever binds the avatar view must set the tag the
      // listener expects.
      FeedRelationListItemView.getElementClickListener(this.itemView).onElementClick(view, FeedElement.USER_AVATAR, FeedRelationListItemView.getPosition(this.itemView), view.getTag());
      break;
    case 2131370485:
      FeedRelationListItemView.getElementClickListener(this.itemView).onElementClick(view, FeedElement.VIP_ICON, FeedRelationListItemView.getPosition(this.itemView), view.getTag());
      break;
    default:
      break;
    }
  }
}
