/*
 * Forwards clicks on views of a QunMsgListItemView row to the row's feed element listener,
 * choosing the element by view id. Id 2131234128 sends USER_AVATAR with the clicked view and its
 * tag, id 2131233978 sends NOTHING with the row position, and any other id is ignored.
 */
package unnamed;

import android.view.View;

import com.syteria.proxy.feedcomponent.ui.FeedElement;
import com.syteria.qun.ui.activity.QunMsgListItemView;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class QunMsgItemClickListener
  implements View.OnClickListener
{
  final QunMsgListItemView itemView;

  public QunMsgItemClickListener(QunMsgListItemView itemView)
  {
    this.itemView = itemView;
  }

  @Override
  public void onClick(View paramView)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HXV8yz5+M0W8vKcQnR5Euu9OVb1NmmPoLRjWvOdwAOcRoxft52Lfd9q/LMO0lyH+qdIN86UMYukbxXMB8VZyeThAQW9ycJcwVY=", 0);
    switch (paramView.getId())
    {
    default:
      return;
    case 2131234128:
      QunMsgListItemView.getFeedElementClickListener(this.itemView).onFeedElementClick(paramView, FeedElement.USER_AVATAR, QunMsgListItemView.getPosition(this.itemView), paramView.getTag());
      return;
    // This case has no body, so control leaves the switch and reaches the NOTHING call below.
    case 2131233978:
    }
    QunMsgListItemView.getFeedElementClickListener(this.itemView).onFeedElementClick(null, FeedElement.NOTHING, QunMsgListItemView.getPosition(this.itemView), Integer.valueOf(QunMsgListItemView.getPosition(this.itemView)));
  }
}
