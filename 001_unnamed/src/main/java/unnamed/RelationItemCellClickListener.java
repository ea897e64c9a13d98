/*
 * Turns taps on text cells in a relation feed item into element clicks for the item's listener.
 * Each cell type code maps to a feed element, sent with the payload that element needs and the
 * item's position.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.feed.ui.component.FeedRelationListItemView;
import com.syteria.proxy.feedcomponent.adapter.text.CellTextView;
import com.syteria.proxy.feedcomponent.adapter.text.TextCell;
import com.syteria.proxy.feedcomponent.adapter.text.TextCellLayout;
import com.syteria.proxy.feedcomponent.model.ClickedLink;
import com.syteria.proxy.feedcomponent.ui.FeedElement;

import mqq.app.MobileQQ;

public class RelationItemCellClickListener
  implements TextCellLayout.OnCellClickListener
{
  final FeedRelationListItemView itemView;

  public RelationItemCellClickListener(FeedRelationListItemView itemView)
  {
    this.itemView = itemView;
    // Dalvik verification hack
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  @Override
  public void onCellClick(TextCell cell, View view)
  {
    // Nothing happens without a cell or without a listener on the item, which lets each branch
    // below call the listener directly.
    if ((cell == null) || (FeedRelationListItemView.getElementClickListener(this.itemView) == null))
      return;
    // Type 3 sends the user nickname element with the cell's uin as payload.
    if (cell.type == 3)
    {
      FeedRelationListItemView.getElementClickListener(this.itemView).onElementClick(view, FeedElement.USER_NICKNAME, FeedRelationListItemView.getPosition(this.itemView), cell.getUin());
    }
    else if (cell.type == 4)
    {
      // When the post text is non-empty, it is stored as bytes in the view's tag before the click
      // goes out. The payload is a ClickedLink carrying the url, the post and the item position.
      if (!TextUtils.isEmpty(cell.getPost()))
        view.setTag(cell.getPost().getBytes());
      FeedRelationListItemView.getElementClickListener(this.itemView).onElementClick(view, FeedElement.URL, FeedRelationListItemView.getPosition(this.itemView), new ClickedLink(cell.getUrl(), cell.getPost(), FeedRelationListItemView.getPosition(this.itemView)));
    }
    else if (cell.type == 5)
    {
      // Types 5 and 18 send their elements with no payload, and any other type is ignored.
      FeedRelationListItemView.getElementClickListener(this.itemView).onElementClick(view, FeedElement.FEED_SIGN_GOTO_DETAIL, FeedRelationListItemView.getPosition(this.itemView), null);
    }
    else if (cell.type == 18)
    {
      FeedRelationListItemView.getElementClickListener(this.itemView).onElementClick(view, FeedElement.SIGN_PACK_OR_UNPACK, FeedRelationListItemView.getPosition(this.itemView), null);
    }
  }

  @Override
  public boolean onCellOperate(View view, CellTextView.OnTextOperater operater)
  {
    // Text operations are never handled here, and this always returns false.
    return false;
  }
}
