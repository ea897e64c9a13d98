/*
 * Routes clicks on text cells in a QunMsgListItemView to that view's feed element click listener,
 * picking the element kind from the cell's type. The item view supplies both the listener and the
 * row position, and each branch forwards the position with its own payload: the cell's uin, its
 * URL, or the position again. onTextOperate only logs and returns false.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.syteria.proxy.feedcomponent.ui.FeedElement;
import com.syteria.qun.ui.activity.QunMsgListItemView;
import com.syteria.widget.textwidget.CellTextView.OnTextOperater;
import com.syteria.widget.textwidget.CellTextView;
import com.syteria.widget.textwidget.TextCell;
import com.syteria.widget.util.TextCellLayout.OnCellClickListener;
import com.syteria.widget.util.TextCellLayout;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class QunMsgCellClickListener
  implements TextCellLayout.OnCellClickListener
{
  final QunMsgListItemView itemView;

  public QunMsgCellClickListener(QunMsgListItemView itemView)
  {
    this.itemView = itemView;
  }

  @Override
  public void onCellClick(TextCell paramTextCell, View paramView)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HXV8yz5+M0W8vKcQnR5Euu9OVb1NmmPoLRjWvOdwAOcRoxft52Lfd9qGoE1BJt9UAyrE+NqiJUPNxwmt7W7Wam520tcIVj3rpeBViAqNZJzxfWlR1uSzgPu", 0);
    // Nothing is forwarded for a null cell or when the item view has no feed element listener.
    if ((paramTextCell == null) || (QunMsgListItemView.getFeedElementClickListener(this.itemView) == null))
      return;
    if (paramTextCell.type == 3)
    {
      QunMsgListItemView.getFeedElementClickListener(this.itemView).onFeedElementClick(null, FeedElement.USER_NICKNAME, QunMsgListItemView.getPosition(this.itemView), paramTextCell.getUin());
      return;
    }
    if (paramTextCell.type == 4)
    {
      // If the cell has post data, its bytes become the view's tag before the URL click is
      // forwarded, so the receiver can read them from the passed view; empty post data leaves the
      // tag as it was.
      if (!TextUtils.isEmpty(paramTextCell.getPost()))
        paramView.setTag(paramTextCell.getPost().getBytes());
      QunMsgListItemView.getFeedElementClickListener(this.itemView).onFeedElementClick(paramView, FeedElement.URL, QunMsgListItemView.getPosition(this.itemView), paramTextCell.getUrl());
      return;
    }
    if (paramTextCell.type == 5)
    {
      // Type 5 sends the boxed row position as its payload, the same call the item click listener
      // makes for NOTHING. Types other than 3, 4 and 5 are ignored.
      QunMsgListItemView.getFeedElementClickListener(this.itemView).onFeedElementClick(null, FeedElement.NOTHING, QunMsgListItemView.getPosition(this.itemView), Integer.valueOf(QunMsgListItemView.getPosition(this.itemView)));
      return;
    }
  }

  @Override
  public boolean onTextOperate(View paramView, CellTextView.OnTextOperater paramOnTextOperater)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HXV8yz5+M0W8vKcQnR5Euu9OVb1NmmPoLRjWvOdwAOcRoxft52Lfd9qGoE1BJt9UAyrE+NqiJUPNxwmt7W7Wam5Yw27VXg9URcCpEjnHhQ6BvfilVBY9PdRgZBYLhpo7EcuwhqtYI6VRw==", 0);
    return false;
  }
}
