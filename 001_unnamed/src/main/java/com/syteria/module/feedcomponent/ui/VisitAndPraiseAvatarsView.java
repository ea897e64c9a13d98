/*
 * Draws a visitor-count text shell and a praise-avatars shell stacked in one custom view, and
 * routes touches to whichever of them lies under the finger. bindVisitorInfo and setPraiseData
 * each recycle their old shell and build a new one from pooled SubAreaShell objects. onMeasure and
 * onDraw then size and paint whatever shells exist, with the visit shell first and the praise
 * shell beneath it. onTouchEvent hit-tests with findShellAt, moves the event into the chosen
 * shell's coordinates, and tracks the active shell so a touch that leaves one shell is cancelled
 * there. reset returns the shells to the pool, while recycle releases the reusable praise area.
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
import com.syteria.proxy.feedcomponent.adapter.RecycleableWrapper;
import com.syteria.proxy.feedcomponent.model.CellVisitorInfo;
import com.syteria.proxy.feedcomponent.model.User;
import com.syteria.proxy.feedcomponent.ui.OnFeedElementClickListener;

import java.util.Collections;
import java.util.List;

import mqq.app.MobileQQ;

import unnamed.PraiseAvatarsClickListener;
import unnamed.VisitAndPraiseAvatarsClickListener;

public class VisitAndPraiseAvatarsView extends View
  implements RecycleableWrapper
{
  /**
   * Holds the last visitor info that bindVisitorInfo accepted; a rejected bind leaves it
   * unchanged.
   */
  private CellVisitorInfo visitorInfo;
  protected SubAreaShell.OnAreaClickListener visitAreaClickListener = new VisitAndPraiseAvatarsClickListener(this);
  private SubAreaShell visitShell;
  private SubAreaShell praiseShell;
  protected SubAreaShell.OnAreaClickListener praiseAreaClickListener = new PraiseAvatarsClickListener(this);
  /**
   * Created once and reused across setPraiseData calls; only recycle() drops it, and reset() keeps
   * it.
   */
  private PraiseAvatarsArea praiseArea;
  public int feedRow;
  protected int feedColumn;
  /**
   * The shell that received the previous touch event, kept so onTouchEvent can cancel it when the
   * finger moves to another shell or off both.
   */
  private SubAreaShell activeShell;
  public OnFeedElementClickListener feedElementClickListener;

  /**
   * Returns null until bindVisitorInfo has accepted a non-empty view-count text.
   */
  public static CellVisitorInfo getVisitorInfo(VisitAndPraiseAvatarsView paramView)
  {
    return paramView.visitorInfo;
  }

  public VisitAndPraiseAvatarsView(Context context, AttributeSet attrs, int defStyleAttr)
  {
    super(context, attrs, defStyleAttr);
  }

  public VisitAndPraiseAvatarsView(Context paramContext, AttributeSet paramAttributeSet)
  {
    super(paramContext, paramAttributeSet);
  }

  /**
   * Only this constructor references MobileQQ, and only when NotDoVerifyClasses.sForceLoadMobileQQ
   * is set; the name is discarded, so the call only makes the class load.
   */
  public VisitAndPraiseAvatarsView(Context paramContext)
  {
    super(paramContext);
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  /**
   * Ignores both measure specs. Width is the screen width once any shell exists, height is the sum
   * of the shell heights, and with no shells the view is 0 by 0; shells 40 and 120 px high give a
   * height of 160.
   */
  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
  {
    int i = 0;
    int j = 0;

    if (this.praiseShell != null)
    {
      i = AreaManager.sScreenWidth;
      j = 0 + this.praiseShell.getHeight();
    }

    if (this.visitShell != null)
    {
      i = AreaManager.sScreenWidth;
      j += this.visitShell.getHeight();
    }

    setMeasuredDimension(i, j);
  }

  /**
   * Paints the visit shell at the top, then shifts the canvas down by its height so the praise
   * shell sits directly below; save and restore keep that shift from leaking into later drawing.
   */
  @Override
  protected void onDraw(Canvas paramCanvas)
  {
    paramCanvas.save();
    if (this.visitShell != null)
    {
      this.visitShell.draw(paramCanvas, null);
      paramCanvas.translate(0.0F, this.visitShell.getHeight());
    }
    if (this.praiseShell != null)
    {
      this.praiseShell.draw(paramCanvas, null);
    }
    paramCanvas.restore();
  }

  public void setFeedPosition(int feedRow, int feedColumn)
  {
    this.feedRow = feedRow;
    this.feedColumn = feedColumn;
    // Stores the column as a tag under the id FeedResources resolves, so code that only has the
    // view can read the column back.
    setTag(FeedResources.getViewId(2302), Integer.valueOf(feedColumn));
  }

  /**
   * Returns true only when a shell was built. The old shell is recycled first, so a null info or
   * an empty viewCountText leaves the view with no visit row and returns false.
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
      this.visitShell.setPaddingLeft(AreaManager.dp8);
      this.visitShell.setPaddingRight(AreaManager.dp8);
      this.visitShell.setPaddingTop(AreaManager.dp8);
      this.visitShell.setPaddingBottom(AreaManager.dp8);
      bound = true;
    }
    return bound;
  }

  /**
   * Shorthand that shows the praise icon, adds no extra text and passes -1 for both colour and
   * size.
   */
  public void setPraiseData(List<User> users, int count)
  {
    setPraiseData(users, count, true, null, -1, -1);
  }

  /**
   * Recycles the previous praise shell, then fills the reused praiseArea. A null users list only
   * clears the area's users and leaves praiseShell null, so nothing is drawn or hit-tested for
   * praise. A null extraText skips setExtraText, so the area keeps any extra text set by an
   * earlier call.
   */
  public void setPraiseData(List<User> users, int count, boolean showPraiseIcon, String extraText, int extraTextColor, int extraTextSizeSp)
  {
    if (this.praiseShell != null)
    {
      SubAreaShell.recycle(this.praiseShell);
      this.praiseShell = null;
    }
    if (this.praiseArea == null)
      this.praiseArea = new PraiseAvatarsArea();
    if (users != null)
    {
      this.praiseArea.setShowPraiseIcon(showPraiseIcon);
      if (extraText != null)
        this.praiseArea.setExtraText(extraText, extraTextColor, extraTextSizeSp);
      this.praiseArea.setPraiseUsers(users, count);
      // Measured here against the screen width, so the shell built next has a height for onMeasure
      // to add.
      this.praiseArea.measure(AreaManager.sScreenWidth, 0);
      this.praiseShell = SubAreaShell.obtain(this.praiseArea);
      this.praiseShell.setHostView(this);
      this.praiseShell.setOnAreaClickListener(this.praiseAreaClickListener);
      return;
    }
    this.praiseArea.setPraiseUsers(Collections.emptyList(), 0);
  }

  /**
   * Gives an empty string before any setPraiseData call, or after recycle() has dropped the area.
   */
  public String getPraiseText()
  {
    if (this.praiseArea == null)
      return "";
    return this.praiseArea.getPraiseText();
  }

  /**
   * Returns both shells to the pool and forgets the active shell, but keeps visitorInfo and the
   * praise area for the next bind.
   */
  public void reset()
  {
    clearShells();
    this.activeShell = null;
  }

  private void clearShells()
  {
    if (this.praiseShell != null)
    {
      SubAreaShell.recycle(this.praiseShell);
      this.praiseShell = null;
    }
    if (this.visitShell != null)
    {
      SubAreaShell.recycle(this.visitShell);
      this.visitShell = null;
    }
  }

  public void setOnFeedElementClickListener(OnFeedElementClickListener feedElementClickListener)
  {
    this.feedElementClickListener = feedElementClickListener;
  }

  /**
   * Routes the event to the shell under it; if no shell takes it, the default View handling runs.
   */
  @Override
  public boolean onTouchEvent(MotionEvent paramMotionEvent)
  {
    SubAreaShell localSubAreaShell = findShellAt(paramMotionEvent.getX(), paramMotionEvent.getY());
    if (localSubAreaShell != this.activeShell)
    {
      // The old shell gets a cancel, so it does not stay pressed once the finger has left it.
      if (this.activeShell != null)
        this.activeShell.cancelTouch();
      this.activeShell = localSubAreaShell;
    }
    if (localSubAreaShell != null)
    {
      // Works on a copy that is recycled right after, so the caller's event coordinates stay
      // unchanged.
      MotionEvent localMotionEvent = MotionEvent.obtain(paramMotionEvent);
      localMotionEvent.offsetLocation(0.0F, -1 * localSubAreaShell.getTop());
      // the praise shell is drawn below the visit shell
      if ((localSubAreaShell == this.praiseShell) && (this.visitShell != null))
        localMotionEvent.offsetLocation(0.0F, -1 * this.visitShell.getHeight());
      boolean handled = localSubAreaShell.onTouchEvent(localMotionEvent);
      localMotionEvent.recycle();
      if (handled)
        return true;
    }
    return super.onTouchEvent(paramMotionEvent);
  }

  /**
   * Only y is tested, against exclusive bounds, so a y exactly on a shell edge hits nothing. The
   * praise bounds are shifted by the visit shell's bottom: with visit bottom 60 and praise top 0
   * and bottom 100, y must lie strictly between 60 and 160.
   */
  private SubAreaShell findShellAt(float x, float y)
  {
    if ((this.visitShell != null) && (y > this.visitShell.getTop()) && (y < this.visitShell.getBottom()))
      return this.visitShell;
    int i = 0;
    if (this.visitShell != null)
      i = this.visitShell.getBottom();
    if ((this.praiseShell != null) && (y > i + this.praiseShell.getTop()) && (y < i + this.praiseShell.getBottom()))
      return this.praiseShell;
    return null;
  }

  /**
   * Releases the reusable praise area; the shells are left for reset() to handle.
   */
  @Override
  public void recycle()
  {
    if (this.praiseArea != null)
    {
      this.praiseArea.recycle();
      this.praiseArea = null;
    }
  }
}
