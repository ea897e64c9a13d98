/*
 * Shows a single visitor-count text shell in a custom view and passes touches on it to that shell.
 * bindVisitorInfo recycles the old shell and builds a new pooled one. onMeasure sizes the view to
 * that shell plus a top gap and records the shell's top, which findShellAt and onTouchEvent use to
 * map touch coordinates. reset returns the shell to the pool and forgets the active shell.
 */
package com.syteria.module.feedcomponent.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.feedcomponent.adapter.FeedResources;
import com.syteria.proxy.feedcomponent.model.CellVisitorInfo;
import com.syteria.proxy.feedcomponent.ui.OnFeedElementClickListener;

import mqq.app.MobileQQ;

import unnamed.VisitClickListener;

public class VisitView extends View
{
  /**
   * Kept from the last accepted bind; rejected input does not clear it.
   */
  private CellVisitorInfo visitorInfo;
  protected SubAreaShell.OnAreaClickListener visitAreaClickListener = new VisitClickListener(this);
  private SubAreaShell visitShell;
  public int feedRow;
  protected int feedColumn;
  /**
   * The shell that took the previous event; it is cancelled when a touch leaves it.
   */
  private SubAreaShell activeShell;
  /**
   * Defaults to 0 and only counts while a shell exists.
   */
  private int paddingTop;
  public OnFeedElementClickListener feedElementClickListener;

  public static CellVisitorInfo getVisitorInfo(VisitView paramView)
  {
    return paramView.visitorInfo;
  }

  public VisitView(Context context, AttributeSet attrs, int defStyleAttr)
  {
    super(context, attrs, defStyleAttr);
  }

  public VisitView(Context paramContext, AttributeSet paramAttributeSet)
  {
    super(paramContext, paramAttributeSet);
  }

  public VisitView(Context paramContext)
  {
    super(paramContext);
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  /**
   * Width is the shell's own width rather than the screen width. With paddingTop 10 and a shell
   * 200 wide and 48 high, the shell top becomes 10 and the view measures 200 by 58; without a
   * shell it is 0 by 0.
   */
  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
  {
    int i = 0;
    int j = 0;

    if (this.visitShell != null)
      i += this.paddingTop;

    if (this.visitShell != null)
    {
      this.visitShell.setTop(i);
      j = this.visitShell.getWidth();
      i += this.visitShell.getHeight();
    }

    setMeasuredDimension(j, i);
  }

  public void setPaddingTop(int paddingTop)
  {
    this.paddingTop = paddingTop;
  }

  /**
   * Shifts the canvas by paddingTop to match the top that onMeasure gave the shell.
   */
  @Override
  protected void onDraw(Canvas canvas)
  {
    canvas.save();
    if (this.visitShell != null)
      canvas.translate(0.0F, this.paddingTop);
    if (this.visitShell != null)
    {
      this.visitShell.draw(canvas, null);
      canvas.translate(0.0F, this.visitShell.getHeight());
    }
    canvas.restore();
  }

  @Override
  public boolean onTouchEvent(MotionEvent event)
  {
    SubAreaShell localSubAreaShell = findShellAt(event.getX(), event.getY());
    if (localSubAreaShell != this.activeShell)
    {
      if (this.activeShell != null)
        this.activeShell.cancelTouch();
      this.activeShell = localSubAreaShell;
    }
    if (localSubAreaShell != null)
    {
      MotionEvent localMotionEvent = MotionEvent.obtain(event);
      // Subtracting the top that onMeasure assigned maps the touch into shell coordinates, so y 30
      // with top 10 becomes 20; x is passed through unchanged.
      localMotionEvent.offsetLocation(0.0F, -1 * localSubAreaShell.getTop());
      boolean handled = localSubAreaShell.onTouchEvent(localMotionEvent);
      localMotionEvent.recycle();
      if (handled)
        return true;
    }
    return super.onTouchEvent(event);
  }

  /**
   * Only y is tested, against exclusive bounds, so a touch anywhere across the width counts.
   */
  private SubAreaShell findShellAt(float x, float y)
  {
    if ((this.visitShell != null) && (y > this.visitShell.getTop()) && (y < this.visitShell.getBottom()))
      return this.visitShell;
    return null;
  }

  public void setOnFeedElementClickListener(OnFeedElementClickListener feedElementClickListener)
  {
    this.feedElementClickListener = feedElementClickListener;
  }

  public void setFeedPosition(int feedRow, int feedColumn)
  {
    this.feedRow = feedRow;
    this.feedColumn = feedColumn;
    setTag(FeedResources.getViewId(2302), Integer.valueOf(feedColumn));
  }

  /**
   * Returns true only when a shell was built; the old shell is recycled first. No padding is set
   * on this shell, unlike the list variants.
   */
  public boolean bindVisitorInfo(CellVisitorInfo visitorInfo)
  {
    if (this.visitShell != null)
    {
      SubAreaShell.recycle(this.visitShell);
      this.visitShell = null;
    }
    SubArea localTextRichArea;
    boolean bound = false;
    if ((visitorInfo != null) && (!TextUtils.isEmpty(visitorInfo.viewCountText)))
    {
      this.visitorInfo = visitorInfo;
      localTextRichArea = AreaManager.getInstance().getTextAreaNoExpand(visitorInfo.viewCountText, visitorInfo.visitKey);
      this.visitShell = SubAreaShell.obtain(localTextRichArea);
      this.visitShell.setOnAreaClickListener(this.visitAreaClickListener);
      this.visitShell.setHostView(this);
      bound = true;
    }
    return bound;
  }

  private void clearShell()
  {
    if (this.visitShell != null)
    {
      SubAreaShell.recycle(this.visitShell);
      this.visitShell = null;
    }
  }

  /**
   * visitorInfo survives reset.
   */
  public void reset()
  {
    clearShell();
    this.activeShell = null;
  }
}
