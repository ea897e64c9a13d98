/*
 * Draws a fixed placeholder icon as a sub-area, sized 14 by 12 density-scaled pixels at the area's
 * origin. Its size never changes, since setSize and clear do nothing.
 */
package com.syteria.feed.ui.component;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;

import com.syteria.feed.ui.comment.AreaManager;
import com.syteria.feed.ui.comment.SubArea;
import com.syteria.util.ViewUtils;

public class FeedNoPicArea extends SubArea
{
  private Drawable icon = AreaManager.getPlaceholderIcon();
  private int width = (int)(14.0F * ViewUtils.getDensity());
  private int height = (int)(12.0F * ViewUtils.getDensity());

  public FeedNoPicArea()
  {
    this.mode = 27;
  }

  public void clear()
  {
  }

  @Override
  public void draw(Canvas canvas, Paint paint)
  {
    // setFlags replaces every flag on the paint passed in, and the paint keeps these flags after
    // this method returns.
    paint.setFlags(6);
    if (this.icon != null)
    {
      this.icon.setBounds(0, 0, this.width, this.height);
      this.icon.draw(canvas);
    }
  }

  @Override
  public int getHeight()
  {
    return this.height;
  }

  @Override
  public int getWidth()
  {
    return this.width;
  }

  @Override
  public void setSize(int width, int height)
  {
  }
}
