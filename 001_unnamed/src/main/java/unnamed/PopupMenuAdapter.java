/*
 * List adapter for a popup menu. It sizes itself from the menu's item list and builds each row
 * from an item's icon, text and visibility flag. Rows are inflated once and then reused through a
 * PopupMenuViewHolder kept in the view's tag, so each call only sets the per-item values. A null
 * item list reads as an empty menu.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.albumcomponent.ui.widget.PopupMenu;

import mqq.app.MobileQQ;

public final class PopupMenuAdapter extends BaseAdapter
{
  final PopupMenu menu;

  private PopupMenuAdapter(PopupMenu menu)
  {
    this.menu = menu;
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }

  public int getCount()
  {
    // With no item list the count is zero, so the list asks getView for no rows.
    return this.menu.items != null ? this.menu.items.size() : 0;
  }

  public Object getItem(int position)
  {
    return this.menu.items != null ? this.menu.items.get(position) : null;
  }

  public long getItemId(int paramInt)
  {
    // The id is just the position, so an item's id changes if it moves.
    return paramInt;
  }

  public View getView(int position, View paramView, ViewGroup parent)
  {
    PopupMenuViewHolder localPopupMenuViewHolder;
    if (paramView == null)
    {
      // Inflated with a null parent, so the row root's layout attributes are not turned into
      // layout params here.
      paramView = LayoutInflater.from(PopupMenu.getContext(this.menu)).inflate(2130904604, null);
      localPopupMenuViewHolder = new PopupMenuViewHolder(this.menu);
      localPopupMenuViewHolder.icon = ((ImageView)paramView.findViewById(2131296303));
      localPopupMenuViewHolder.title = ((TextView)paramView.findViewById(2131297180));
      paramView.setTag(localPopupMenuViewHolder);
    }
    else
    {
      // A reused row already carries its holder in the tag; this relies on every view passed back
      // having been made by this method.
      localPopupMenuViewHolder = (PopupMenuViewHolder)paramView.getTag();
    }
    String str;
    Drawable localDrawable;
    if (this.menu.items != null)
    {
      localDrawable = this.menu.items.get(position).getIcon();
      str = this.menu.items.get(position).getText();
      // Visibility is set both ways on every call, since a reused row may carry the other state;
      // when the item list is null this child is left as it was.
      if (!this.menu.items.get(position).isVisible())
        paramView.findViewById(2131303384).setVisibility(View.GONE);
      else
        paramView.findViewById(2131303384).setVisibility(View.VISIBLE);
    }
    else
    {
      // A null item list gives an empty title and no icon.
      str = "";
      localDrawable = null;
    }
    // A null drawable clears the icon, so a recycled row does not keep the previous item's icon.
    if (localPopupMenuViewHolder.icon != null)
      localPopupMenuViewHolder.icon.setImageDrawable(localDrawable);
    if (localPopupMenuViewHolder.title != null)
      localPopupMenuViewHolder.title.setText(str);
    return paramView;
  }
}
