/*
 * Turns taps on text cells in a relation list item into element-click events for that item's
 * listener. onCellClick logs the call and returns early when the cell or the item's element-click
 * listener is null. Otherwise it maps the cell's type to a FeedElement and passes along the item's
 * position and a payload taken from the cell. Long presses are only logged and never consumed.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.syteria.proxy.feedcomponent.ui.FeedElement;
import com.syteria.feed.ui.component.FeedRelationListItemView;
import com.syteria.widget.textwidget.CellTextView;
import com.syteria.widget.textwidget.TextCell;
import com.syteria.widget.util.TextCellLayout;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class FeedRelationTextClickListener
  implements TextCellLayout.OnCellClickListener
{
  final FeedRelationListItemView itemView;
  
  public FeedRelationTextClickListener(FeedRelationListItemView itemView)
  {
    this.itemView = itemView;
  }
  
  @Override
  public void onCellClick(TextCell paramTextCell, View paramView)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HUKikCj5pl+YH2PIBP9ynAimGRjKb8DLM6yPHS5bUQ+sclLbbvZzvQEjF+3nYt932oagTUEm31QDKsT42qIlQ83HCa3tbtZqbnbS1whWPeul4FWICo1knPF9aVHW5LOA+4=", 0);
    // Both checks come first, so the branches below can call the listener without null checks. A
    // tap when no listener is set does nothing beyond the log line.
    if ((paramTextCell == null) || (FeedRelationListItemView.getElementClickListener(this.itemView) == null)) {
      return;
    }
    // Type 3 sends USER_NICKNAME with the cell's uin as the payload.
    if (paramTextCell.type == 3)
    {
      FeedRelationListItemView.getElementClickListener(this.itemView).onElementClick(paramView, FeedElement.USER_NICKNAME, FeedRelationListItemView.getPosition(this.itemView), paramTextCell.getUin());
      return;
    }
    if (paramTextCell.type == 4)
    {
      // When the post string is non-empty, its bytes are set as the tapped view's tag so the
      // receiver can read them from the view. A null or empty post leaves whatever tag the view
      // already had.
      if (!TextUtils.isEmpty(paramTextCell.getPost())) {
        paramView.setTag(paramTextCell.getPost().getBytes());
      }
      FeedRelationListItemView.getElementClickListener(this.itemView).onElementClick(paramView, FeedElement.URL, FeedRelationListItemView.getPosition(this.itemView), paramTextCell.getUrl());
      return;
    }
    if (paramTextCell.type == 5)
    {
      // Type 5 sends NOTHING with the item's position, boxed as an Integer, as the payload, the
      // same value passed as the position argument. Cells of any other type produce no event.
      FeedRelationListItemView.getElementClickListener(this.itemView).onElementClick(paramView, FeedElement.NOTHING, FeedRelationListItemView.getPosition(this.itemView), Integer.valueOf(FeedRelationListItemView.getPosition(this.itemView)));
      return;
    }
  }
  
  @Override
  public boolean onCellLongClick(View paramView, CellTextView.OnTextOperater paramOnTextOperater)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HUKikCj5pl+YH2PIBP9ynAimGRjKb8DLM6yPHS5bUQ+sclLbbvZzvQEjF+3nYt932oagTUEm31QDKsT42qIlQ83HCa3tbtZqbljDbtVeD1RFwKkSOceFDoG9+KVUFj091GBkFguGmjsRy7CGq1gjpVH", 0);
    // Returning false leaves the long press unhandled, so other handlers may act on it.
    return false;
  }
}
