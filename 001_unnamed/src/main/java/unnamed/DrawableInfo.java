/*
 * Records a drawable placed in a text cell, together with its position index and a snapshot of its
 * bounds taken when it is built.
 */
package unnamed;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.feedcomponent.adapter.text.TextCellLayout;

import mqq.app.MobileQQ;

public class DrawableInfo
{
  final TextCellLayout layout;
  public Rect bounds;
  public Drawable drawable;
  public int index;

  public DrawableInfo(TextCellLayout layout, Drawable drawable, int index)
  {
    this.layout = layout;
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
    this.drawable = drawable;
    this.index = index;
    // copyBounds returns a new Rect, so later changes to the drawable's bounds do not show here.
    this.bounds = drawable.copyBounds();
  }

  @Override
  public boolean equals(Object o)
  {
    if (this == o)
      return true;
    if ((o == null) || (!(o instanceof DrawableInfo)))
      return false;
    // Only the index is compared, so entries for different drawables at the same index are equal.
    return this.index == ((DrawableInfo)o).index;
  }
}
