/*
 * Draws a group of rectangles as a single filled shape in one colour. Each added rectangle is
 * copied, and on the next draw all of them are unioned into a Region whose boundary path is
 * painted with an anti-aliased paint. When the rectangles of neighbouring text lines touch, they
 * merge into one outline with no seam between them.
 */
package com.syteria.widget.copyabletextview.component;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Region;
import android.graphics.drawable.Drawable;

import com.syteria.dalvikhack.NotDoVerifyClasses;

import java.util.ArrayList;
import java.util.Iterator;

import mqq.app.MobileQQ;

public class MultiRectFrameDrawable extends Drawable
{
  private ArrayList<Rect> rects;
  private int color = -65536;
  /**
   * Flag 1 is Paint.ANTI_ALIAS_FLAG. The style stays at the default fill.
   */
  private Paint paint = new Paint(1);
  private Path path;
  private boolean pathDirty;

  public MultiRectFrameDrawable(int color)
  {
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
    this.color = color;
  }

  public void addRect(Rect rect)
  {
    if (this.rects == null)
      this.rects = new ArrayList<Rect>();
    // Copied, so a caller may reuse and change its own Rect after adding it.
    this.rects.add(new Rect(rect));
    // Marks the path for rebuild: when this flag is false, the next draw recomputes the path.
    this.pathDirty = false;
  }

  /** Drops every rectangle added so far; the next draw rebuilds the path from what is added after. */
  public void clearRects()
  {
    if (this.rects != null)
      this.rects.clear();
    this.pathDirty = false;
  }

  /**
   * Alpha and colour filters are ignored, and only the constructor colour is used.
   */
  public void setAlpha(int alpha)
  {
  }

  public void setColorFilter(ColorFilter colorFilter)
  {
  }

  public int getOpacity()
  {
    return 0;
  }

  public void draw(Canvas canvas)
  {
    // Rebuilds only after rectangles were added or cleared since the last draw.
    if (!this.pathDirty)
      rebuildPath();
    canvas.drawPath(this.path, this.paint);
  }

  private void rebuildPath()
  {
    if (this.rects != null)
    {
      Region region = new Region();
      Iterator<Rect> iterator = this.rects.iterator();
      while (iterator.hasNext())
      {
        Rect rect = iterator.next();
        region.op(rect, Region.Op.UNION);
      }
      // The union's outline. For rects (0,0,100,40) and (0,40,60,80), the result is one L-shaped
      // path.
      this.path = region.getBoundaryPath();
    }
    else
    {
      // With no rectangles ever added, an empty path is drawn.
      this.path = new Path();
    }
    this.pathDirty = true;
    this.paint.setColor(this.color);
  }
}
