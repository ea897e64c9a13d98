/*
 * Lays out up to three pooled SubAreaShell rows in one custom view: a visitor-count text, a like
 * or interest text beneath it, and a title shell placed by its own left and top near the right
 * edge. The bind methods recycle a row's old shell and build a new one. bindLikeInfo and
 * bindInterest both fill interestShell, so whichever runs last decides that row. onMeasure assigns
 * the tops of the stacked shells, which onDraw, findShellAt and onTouchEvent then rely on. Touches
 * are hit-tested against each shell's box, moved into its coordinates and delivered, with the
 * active shell tracked so it can be cancelled when the finger moves away.
 */
package com.syteria.module.feedcomponent.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.feedcomponent.adapter.FeedResources;
import com.syteria.proxy.feedcomponent.model.BusinessFeedData;
import com.syteria.proxy.feedcomponent.model.CellInterest;
import com.syteria.proxy.feedcomponent.model.CellLikeInfo;
import com.syteria.proxy.feedcomponent.model.CellVisitorInfo;
import com.syteria.proxy.feedcomponent.ui.FeedUIHelper;
import com.syteria.proxy.feedcomponent.ui.OnFeedElementClickListener;

import mqq.app.MobileQQ;

import unnamed.VisitAndPraiseListClickListener;

public class VisitAndPraiseListView extends View
{
  /**
   * Updated only when bindVisitorInfo accepts its input.
   */
  private CellVisitorInfo visitorInfo;
  protected SubAreaShell.OnAreaClickListener areaClickListener = new VisitAndPraiseListClickListener(this);
  /**
   * Created once in bindTitle and rebound on every bindInterest call.
   */
  private TitleAttachArea titleArea;
  private SubAreaShell visitorShell;
  private SubAreaShell interestShell;
  private SubAreaShell titleShell;
  private SubAreaShell activeShell;
  /**
   * bindLikeInfo stores this and liked even when it builds no shell.
   */
  private int likeCount;
  private boolean liked;
  /**
   * Set by bindInterest even when that call builds no shell, and cleared only by reset.
   */
  private boolean showDivider;
  /**
   * Gap above the visitor row; it applies only while a visitor shell exists.
   */
  private int paddingTop = AreaManager.dp11;
  public int feedRow;
  protected int feedColumn;
  public OnFeedElementClickListener feedElementClickListener;

  /**
   * Returns the count from the last bindLikeInfo call, or 0 before any call.
   */
  public static int getLikeCount(VisitAndPraiseListView paramView)
  {
    return paramView.likeCount;
  }

  public static CellVisitorInfo getVisitorInfo(VisitAndPraiseListView paramView)
  {
    return paramView.visitorInfo;
  }

  /**
   * Returns the flag from the last bindLikeInfo call, or false before any call.
   */
  public static boolean isLiked(VisitAndPraiseListView paramView)
  {
    return paramView.liked;
  }

  public VisitAndPraiseListView(Context context, AttributeSet attrs, int defStyleAttr)
  {
    super(context, attrs, defStyleAttr);
  }

  public VisitAndPraiseListView(Context paramContext, AttributeSet paramAttributeSet)
  {
    super(paramContext, paramAttributeSet);
  }

  public VisitAndPraiseListView(Context paramContext)
  {
    super(paramContext);
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  /**
   * Ignores the specs for its own size. The running y starts at paddingTop when a visitor row
   * exists, and each stacked shell gets its top there. With paddingTop 33, visitor height 50 and
   * interest height 40, the tops are 33 and 83 and the height is 123. Width is the screen width if
   * either row exists, otherwise 0. The title shell is measured with the incoming specs but adds
   * nothing to the height.
   */
  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
  {
    int i = 0;
    int j = 0;
    if (this.visitorShell != null)
      i += this.paddingTop;
    if (this.visitorShell != null)
    {
      this.visitorShell.setTop(i);
      i += this.visitorShell.getHeight();
      j = AreaManager.sScreenWidth;
    }
    if (this.interestShell != null)
    {
      this.interestShell.setTop(i);
      i += this.interestShell.getHeight();
      j = AreaManager.sScreenWidth;
    }
    if (this.titleShell != null)
      this.titleShell.measure(widthMeasureSpec, heightMeasureSpec);
    setMeasuredDimension(j, i);
  }

  public void setPaddingTop(int paddingTop)
  {
    this.paddingTop = paddingTop;
  }

  /**
   * Reaches the same offsets onMeasure assigned, but by translating the canvas rather than by
   * reading the shell tops.
   */
  @Override
  protected void onDraw(Canvas canvas)
  {
    canvas.save();
    if (this.visitorShell != null)
      canvas.translate(0.0F, this.paddingTop);
    if (this.visitorShell != null)
    {
      this.visitorShell.draw(canvas, null);
      canvas.translate(0.0F, this.visitorShell.getHeight());
    }
    if (this.interestShell != null)
      this.interestShell.draw(canvas, null);
    if ((this.showDivider) && (this.interestShell != null))
    {
      // Moves to one dp above the interest row's bottom, so the grey line sits inside that row and
      // spans the full screen width.
      canvas.translate(0.0F, this.interestShell.getHeight() - AreaManager.dp1);
      Paint localPaint = new Paint();
      localPaint.setColor(Color.parseColor("#dedee0"));
      canvas.drawLine(0.0F, 0.0F, AreaManager.sScreenWidth, 0.0F, localPaint);
    }
    if (this.titleShell != null)
    {
      // the title is positioned by its own left/top, not below the other shells
      canvas.restore();
      // The restore above dropped every earlier translation; this new save pairs with the final
      // restore.
      canvas.save();
      canvas.translate(this.titleShell.getLeft(), this.titleShell.getTop());
      this.titleShell.draw(canvas, null);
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
      // Shifted by the shell's left and by the top that onMeasure assigned to the shell.
      localMotionEvent.offsetLocation(-1 * localSubAreaShell.getLeft(), -1 * localSubAreaShell.getTop());
      boolean handled = localSubAreaShell.onTouchEvent(localMotionEvent);
      localMotionEvent.recycle();
      if (handled)
        return true;
    }
    return super.onTouchEvent(event);
  }

  /**
   * Checks the visitor, interest and title shells in that order, each against an exclusive box
   * built from its left, top, right and bottom. Where boxes overlap the earlier shell wins, and
   * points on an edge hit nothing.
   */
  private SubAreaShell findShellAt(float x, float y)
  {
    if ((this.visitorShell != null) && (y > this.visitorShell.getTop()) && (y < this.visitorShell.getBottom()) && (x > this.visitorShell.getLeft()) && (x < this.visitorShell.getRight()))
      return this.visitorShell;
    if ((this.interestShell != null) && (y > this.interestShell.getTop()) && (y < this.interestShell.getBottom()) && (x > this.interestShell.getLeft()) && (x < this.interestShell.getRight()))
      return this.interestShell;
    if ((this.titleShell != null) && (y > this.titleShell.getTop()) && (y < this.titleShell.getBottom()) && (x > this.titleShell.getLeft()) && (x < this.titleShell.getRight()))
      return this.titleShell;
    return null;
  }

  /**
   * Stores liked and likeCount first, then replaces interestShell. A null likeInfo or an empty
   * praiseText leaves no interest row and returns false; otherwise the shell is padded by
   * listPaddingLeft and true is returned. Both the liked argument and likeInfo.liked are handed to
   * getPraiseTextArea.
   */
  public boolean bindLikeInfo(CellLikeInfo likeInfo, boolean liked, int likeCount)
  {
    this.liked = liked;
    this.likeCount = likeCount;
    boolean bound;
    if (this.interestShell != null)
    {
      SubAreaShell.recycle(this.interestShell);
      this.interestShell = null;
    }
    SubArea localTextRichArea;
    if ((likeInfo != null) && (!TextUtils.isEmpty(likeInfo.praiseText)))
    {
      localTextRichArea = AreaManager.getInstance().getPraiseTextArea(likeInfo.praiseText, likeInfo.liked, likeInfo.praiseKey, false, liked);
      this.interestShell = SubAreaShell.obtain(localTextRichArea);
      this.interestShell.setOnAreaClickListener(this.areaClickListener);
      this.interestShell.setPaddingLeft(AreaManager.listPaddingLeft);
      this.interestShell.setHostView(this);
      bound = true;
    }
    else
    {
      bound = false;
    }
    return bound;
  }

  /**
   * Rebinds the reused title area with the feed data and wraps it in a new shell fixed dp35 from
   * the right screen edge. The old shell is recycled before the field is overwritten.
   */
  private void bindTitle(BusinessFeedData paramBusinessFeedData)
  {
    if (this.titleArea == null)
      this.titleArea = new TitleAttachArea();
    if (this.titleShell != null)
    {
      SubAreaShell.recycle(this.titleShell);
    }
    this.titleArea.bindData(paramBusinessFeedData, false);
    this.titleShell = SubAreaShell.obtain(this.titleArea);
    this.titleShell.setOnAreaClickListener(this.areaClickListener);
    this.titleShell.setHostView(this);
    this.titleShell.setLeft(AreaManager.sScreenWidth - AreaManager.dp35);
  }

  /**
   * Always turns on the divider and always rebinds the title, even when paramCellInterest is null
   * or its nameText is empty; in that case the interest row is left empty and false is returned.
   */
  public boolean bindInterest(BusinessFeedData paramBusinessFeedData, CellInterest paramCellInterest)
  {
    this.showDivider = true;
    boolean bound = true;
    if (this.interestShell != null)
    {
      SubAreaShell.recycle(this.interestShell);
      this.interestShell = null;
    }
    SubArea localTextRichArea;
    if ((paramCellInterest != null) && (!TextUtils.isEmpty(paramCellInterest.nameText)))
    {
      localTextRichArea = AreaManager.getInstance().getColorTextAreaWithSub(paramCellInterest.nameText, paramCellInterest.idText, paramCellInterest.cachePath, false);
      this.interestShell = SubAreaShell.obtain(localTextRichArea);
      this.interestShell.setOnAreaClickListener(this.areaClickListener);
      this.interestShell.setPaddingLeft(AreaManager.listPaddingLeft);
      this.interestShell.setHostView(this);
      this.interestShell.setPaddingTop(AreaManager.dp7);
      this.interestShell.setPaddingBottom(AreaManager.dp7);
    }
    else
    {
      bound = false;
    }
    bindTitle(paramBusinessFeedData);
    return bound;
  }

  public void setOnFeedElementClickListener(OnFeedElementClickListener feedElementClickListener)
  {
    this.feedElementClickListener = feedElementClickListener;
  }

  public void setFeedPosition(int feedRow, int feedColumn)
  {
    this.feedRow = feedRow;
    this.feedColumn = feedColumn;
    // Stores the column as a view tag under the id FeedResources resolves, in the same way as the
    // other feed views.
    setTag(FeedResources.getViewId(2302), Integer.valueOf(feedColumn));
  }

  /**
   * Returns true only when a shell was built. The old shell is recycled first, so rejected input
   * leaves no visitor row and keeps the previous visitorInfo.
   */
  public boolean bindVisitorInfo(CellVisitorInfo visitorInfo)
  {
    if (this.visitorShell != null)
    {
      SubAreaShell.recycle(this.visitorShell);
      this.visitorShell = null;
    }
    SubArea localTextRichArea;
    boolean bound = false;
    if ((visitorInfo != null) && (!TextUtils.isEmpty(visitorInfo.viewCountText)))
    {
      this.visitorInfo = visitorInfo;
      localTextRichArea = AreaManager.getInstance().getTextAreaNoExpand(visitorInfo.viewCountText, visitorInfo.visitKey);
      this.visitorShell = SubAreaShell.obtain(localTextRichArea);
      this.visitorShell.setOnAreaClickListener(this.areaClickListener);
      this.visitorShell.setHostView(this);
      this.visitorShell.setPaddingLeft(AreaManager.listPaddingLeft);
      // The 4dp top padding is converted through FeedUIHelper.dpToPx, while the left padding uses
      // the shared list inset.
      this.visitorShell.setPaddingTop(FeedUIHelper.dpToPx(4.0F));
      bound = true;
    }
    return bound;
  }

  /**
   * Only the visitor and interest rows are recycled here; the title shell is left as it is until
   * bindInterest replaces it.
   */
  private void clearShells()
  {
    if (this.interestShell != null)
    {
      SubAreaShell.recycle(this.interestShell);
      this.interestShell = null;
    }
    if (this.visitorShell != null)
    {
      SubAreaShell.recycle(this.visitorShell);
      this.visitorShell = null;
    }
  }

  /**
   * Also turns the divider off, so a later bindLikeInfo on its own draws no line.
   */
  public void reset()
  {
    this.showDivider = false;
    clearShells();
    this.activeShell = null;
  }
}
