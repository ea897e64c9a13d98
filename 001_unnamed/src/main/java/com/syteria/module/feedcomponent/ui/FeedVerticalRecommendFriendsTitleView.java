/*
 * Draws the header row above recommended-friend content: a scaled icon, a left title, an optional
 * right-hand action text, and a thin divider along the bottom, all inside one fixed-size View.
 * Each piece is a SubAreaShell placed by hand. setRecommendHeader only stores the data and the
 * flag; layoutChildren must run afterwards to build the shells, because onDraw and touch handling
 * read only the shells. A tap released inside the right text while the action button is shown goes
 * to the area click listener.
 */
package com.syteria.module.feedcomponent.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.feedcomponent.adapter.FeedResources;
import com.syteria.proxy.feedcomponent.adapter.GlobalEnv;
import com.syteria.proxy.feedcomponent.model.BusinessFeedData;
import com.syteria.proxy.feedcomponent.ui.FeedUIHelper;
import com.syteria.proxy.feedcomponent.ui.OnFeedElementClickListener;

import mqq.app.MobileQQ;

public class FeedVerticalRecommendFriendsTitleView extends View
{
  private static final int maxIconHeight;
  private static final int maxIconWidth;
  private static final int viewHeight;
  private static final int viewWidth;
  private RecommendFriendsPicArea iconArea;
  private SubAreaShell iconShell;
  private BusinessFeedData feedData;
  private FeedTextArea leftTitleArea;
  private SubAreaShell leftShell;
  protected OnFeedElementClickListener clickListener;
  private boolean needFillBlackArea;
  private Paint paint = new Paint();
  private FeedTextArea rightTitleArea;
  protected SubAreaShell.OnAreaClickListener rightClickListener;
  private SubAreaShell rightShell;
  private boolean showActionButton;
  private int trans = 255;

  /**
   * Sizes are fixed once when the class loads, so every instance has the same size and icon limit.
   */
  static
  {
    viewHeight = FeedUIHelper.dpToPx(39.0F);
    viewWidth = GlobalEnv.getScreenWidth();
    maxIconWidth = FeedUIHelper.dpToPx(34.0F);
    maxIconHeight = FeedUIHelper.dpToPx(34.0F);
  }

  public FeedVerticalRecommendFriendsTitleView(Context paramContext)
  {
    super(paramContext);
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  public FeedVerticalRecommendFriendsTitleView(Context paramContext, AttributeSet paramAttributeSet)
  {
    super(paramContext, paramAttributeSet);
  }

  public FeedVerticalRecommendFriendsTitleView(Context context, AttributeSet attrs, int defStyleAttr)
  {
    super(context, attrs, defStyleAttr);
  }

  private static int centerOffset(SubAreaShell shell, int viewHeight)
  {
    // Integer division, e.g. a 20 px shell in a 39 px row gets a top of 9.
    return (viewHeight - shell.getHeight()) / 2;
  }

  private static boolean isPointInside(SubAreaShell shell, float x, float y)
  {
    // The comparisons are strict, so a tap exactly on an edge is not a hit. A null shell never
    // matches.
    return (shell != null) && (shell.getTop() < y) && (shell.getBottom() > y) && (shell.getLeft() < x) && (shell.getRight() > x);
  }

  private SubAreaShell hitTestRight(float x, float y)
  {
    SubAreaShell hit = null;
    // The flag is checked at tap time, so clearing it disables the hit even when a right shell
    // exists.
    if ((this.showActionButton) && (isPointInside(this.rightShell, x, y)))
      hit = this.rightShell;
    return hit;
  }

  /**
   * Does nothing until setRecommendHeader has stored data. It builds new shells on every call.
   */
  public void layoutChildren()
  {
    if (this.feedData != null)
    {
      String str1 = this.feedData.getRecommHeader().leftTitle;
      String str2 = this.feedData.getRecommHeader().rightTitle;
      String str3 = this.feedData.getRecommHeader().customIcon;
      int i;
      int j;
      // scale the icon down to fit the maximum size, keeping its aspect ratio
      if (this.feedData.getRecommHeader().iconWidth >= this.feedData.getRecommHeader().iconHeight)
        if (this.feedData.getRecommHeader().iconWidth > maxIconWidth)
        {
          i = maxIconWidth;
          // Example with a 34 px limit: a 68 × 34 icon becomes 34 × 17. The float math keeps the
          // fraction until the final cast truncates it.
          j = (int)((float)this.feedData.getRecommHeader().iconHeight * maxIconWidth / this.feedData.getRecommHeader().iconWidth);
        }
        else
        {
          i = this.feedData.getRecommHeader().iconWidth;
          j = this.feedData.getRecommHeader().iconHeight;
        }
      else if (this.feedData.getRecommHeader().iconHeight > maxIconHeight)
      {
        // Tall icons are scaled by height instead, e.g. 20 × 68 becomes 10 × 34.
        i = (int)((float)this.feedData.getRecommHeader().iconWidth * maxIconHeight / this.feedData.getRecommHeader().iconHeight);
        j = maxIconHeight;
      }
      else
      {
        i = this.feedData.getRecommHeader().iconWidth;
        j = this.feedData.getRecommHeader().iconHeight;
      }
      this.iconArea = new RecommendFriendsPicArea(-1);
      // The scaled height is passed before the width.
      this.iconArea.loadPic(str3, j, i);
      this.iconShell = SubAreaShell.obtain(this.iconArea);
      // The icon sits 2 dp below true vertical center.
      this.iconShell.setTop(FeedUIHelper.dpToPx(2.0F) + centerOffset(this.iconShell, viewHeight));
      this.iconShell.setLeft(FeedUIHelper.dpToPx(10.0F));
      this.iconShell.setHostView(this);
      this.leftTitleArea = new FeedTextArea(-1);
      this.leftTitleArea.setTextFromPlain(str1, 0);
      this.leftTitleArea.setTextSizePx(16.0F);
      this.leftTitleArea.setTextColor(FeedResources.getColor(1));
      this.leftTitleArea.onMeasure(-2, 0);
      this.leftShell = SubAreaShell.obtain(this.leftTitleArea);
      this.leftShell.setTop(centerOffset(this.leftShell, viewHeight));
      // Placed after the icon's right edge, so the icon shell must be laid out first.
      this.leftShell.setLeft(FeedUIHelper.dpToPx(11.0F) + this.iconShell.getRight());
      this.leftShell.setHostView(this);
      if (this.showActionButton)
      {
        // The right text is built only if the flag is set at layout time. Turning the flag on
        // later without calling this again leaves nothing to draw or hit.
        this.rightTitleArea = new FeedTextArea(47);
        this.rightTitleArea.setTextFromPlain(str2, 0);
        this.rightTitleArea.setTextSizePx(14.0F);
        this.rightTitleArea.setTextColor(FeedResources.getColor(1));
        this.rightTitleArea.onMeasure(-2, 0);
        this.rightShell = SubAreaShell.obtain(this.rightTitleArea);
        this.rightShell.setTop(centerOffset(this.rightShell, viewHeight));
        // Right-aligns the text 10 dp from the screen edge, e.g. screen 1080, text 200 and 10 dp =
        // 30 px gives left 850.
        this.rightShell.setLeft(-this.rightShell.getWidth() + GlobalEnv.getScreenWidth() - FeedUIHelper.dpToPx(10.0F));
        this.rightShell.setHostView(this);
        // The listener is copied here, so call setOnAreaClickListener before layoutChildren.
        this.rightShell.setOnAreaClickListener(this.rightClickListener);
      }
      invalidate();
    }
  }

  protected void onDraw(Canvas canvas)
  {
    if (this.paint != null)
    {
      this.paint.setColor(FeedResources.getColor(20));
      // setColor resets the alpha each frame, so trans applies only while needFillBlackArea is
      // set.
      if (this.needFillBlackArea)
        this.paint.setAlpha(this.trans);
      canvas.drawRect(new Rect(0, 0, viewWidth, viewHeight), this.paint);
    }
    if (this.iconShell != null)
    {
      canvas.save();
      canvas.translate(this.iconShell.getLeft(), this.iconShell.getTop());
      this.iconShell.draw(canvas, null);
      canvas.restore();
    }
    if (this.leftShell != null)
    {
      canvas.save();
      canvas.translate(this.leftShell.getLeft(), this.leftShell.getTop());
      this.leftShell.draw(canvas, null);
      canvas.restore();
    }
    if ((this.rightShell != null) && (this.showActionButton))
    {
      canvas.save();
      canvas.translate(this.rightShell.getLeft(), this.rightShell.getTop());
      this.rightShell.draw(canvas, null);
      canvas.restore();
    }
    canvas.save();
    // The divider is half a dp tall, drawn 1 dp above the bottom and spanning the view's actual
    // width.
    canvas.translate(0.0F, viewHeight - FeedUIHelper.dpToPx(1.0F));
    AreaManager.sDrawable553.setBounds(0, 0, getWidth(), FeedUIHelper.dpToPx(0.5F));
    AreaManager.sDrawable553.draw(canvas);
    canvas.restore();
  }

  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
  {
    // Always the screen width by 39 dp, whatever the parent asks for.
    setMeasuredDimension(viewWidth, viewHeight);
  }

  public void setNeedFillBlackArea(boolean needFillBlackArea)
  {
    this.needFillBlackArea = needFillBlackArea;
  }

  public void setOnAreaClickListener(SubAreaShell.OnAreaClickListener rightClickListener)
  {
    this.rightClickListener = rightClickListener;
  }

  public void setOnFeedElementClickListener(OnFeedElementClickListener clickListener)
  {
    this.clickListener = clickListener;
  }

  public void setRecommendHeader(BusinessFeedData feedData, boolean showActionButton)
  {
    // Null data or a null header is ignored, and the previous data and flag are kept. No layout
    // happens here.
    if ((feedData != null) && (feedData.getRecommHeader() != null))
    {
      this.feedData = feedData;
      this.showActionButton = showActionButton;
    }
  }

  public void setShowActionButton(boolean showActionButton)
  {
    this.showActionButton = showActionButton;
  }

  public void setTrans(int trans)
  {
    this.trans = trans;
  }

  public boolean onTouchEvent(MotionEvent event)
  {
    // Only ACTION_UP (1) is handled, and returning true for every event keeps the gesture routed
    // to this view.
    switch (event.getAction())
    {
    case 1:
      float f = event.getX();
      SubAreaShell localSubAreaShell = hitTestRight(f, event.getY());
      // Uses the listener held by the view at tap time, not the one copied into the shell.
      if (localSubAreaShell != null)
        this.rightClickListener.onAreaClicked(localSubAreaShell, null);
      break;
    default:
      break;
    }
    return true;
  }
}
