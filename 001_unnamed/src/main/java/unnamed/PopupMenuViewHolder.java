/*
 * Holds the icon and title views that PopupMenuAdapter finds in a menu row, so the row's children
 * are looked up once, when the row is inflated. Either view can be null, and the adapter checks
 * before using it.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.albumcomponent.ui.widget.PopupMenu;

import mqq.app.MobileQQ;

public class PopupMenuViewHolder
{
  ImageView icon;
  TextView title;
  final PopupMenu menu;

  PopupMenuViewHolder(PopupMenu paramPopupMenu)
  {
    this.menu = paramPopupMenu;
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }
}
