/*
 * Draws the comment button area of a feed item: a background drawable, the label text and, while
 * state is 0, at most one guide icon near its right end. It also turns a tap into the FeedElement
 * that getClickedData reports. Icon bitmaps and positions are static, computed when the class
 * loads from screen density and the bounds of AreaManager drawables, so those drawables must be
 * ready before first use. refreshBitmaps rebuilds the bitmaps later. onTouchEvent sets clicked on
 * a tap inside the touch bounds and calls back the shell, which then reads the result through
 * getClickedData.
 */
package com.syteria.module.feedcomponent.ui;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.feedcomponent.adapter.GlobalEnv;
import com.syteria.proxy.feedcomponent.ui.FeedElement;
import com.syteria.proxy.feedcomponent.ui.FeedUIHelper;

import mqq.app.MobileQQ;

public class GuideCommentArea extends SubArea
{
  private static final String commentLabel = "评论";
  private static final int defaultState = 1;
  private static final int textX = (int)(10.0F * GlobalEnv.getDensity());
  private static final int rightEdge = AreaManager.sDrawable551.getBounds().right;
  private static final int bottomEdge = AreaManager.sDrawable551.getBounds().bottom;
  private static final int textY = FeedUIHelper.dpToPx(4.5F);
  private static final int iconWidth = (int)(29.0F * GlobalEnv.getDensity());
  private static final int iconHeight = (int)(29.0F * GlobalEnv.getDensity());
  /**
   * The icon's right edge sits 3 dp past the background's right edge. For example, at density 2
   * with a right edge of 300, iconWidth is 58 and iconX = 300 + 6 - 58 = 248, so labelX below
   * becomes 248 - 20 = 228.
   */
  private static final int iconX = rightEdge + (int)(3.0F * GlobalEnv.getDensity()) - iconWidth;
  /**
   * Below textY, the icon is moved down by 30% of the difference between the background's bottom
   * edge and the icon height.
   */
  private static final int iconY = textY + (int)(0.3D * (bottomEdge - iconHeight));
  private static final int labelPadding = (int)(20.0F * GlobalEnv.getDensity());
  private static final int labelX = iconX - (int)(10.0F * GlobalEnv.getDensity());
  private static final int marginPx = (int)(5.0F * GlobalEnv.getDensity());
  public static final Paint paint;
  private static Bitmap rapidBitmap;
  private static Bitmap redPocketActiveBitmap;
  private static Bitmap redPocketBitmap;
  private static Bitmap doodleBitmap;
  private boolean touchStarted;
  private boolean doodleGuide;
  private boolean redPocketGuide;
  private boolean redPocketActive;
  private boolean rapidGuide;
  private int state;
  boolean clicked;

  static
  {
    paint = new Paint();
    // Only the rapid and doodle drawables get icon-sized bounds before conversion; the red pocket
    // drawables are converted with whatever bounds they already have.
    AreaManager.sDrawable588.setBounds(0, 0, iconWidth, iconHeight);
    AreaManager.sDrawable718.setBounds(0, 0, iconWidth, iconHeight);
    rapidBitmap = GlobalEnv.toBitmap(AreaManager.sDrawable588);
    redPocketActiveBitmap = GlobalEnv.toBitmap(AreaManager.sDrawable664);
    redPocketBitmap = GlobalEnv.toBitmap(AreaManager.sDrawable665);
    doodleBitmap = GlobalEnv.toBitmap(AreaManager.sDrawable718);
    paint.setAntiAlias(true);
  }

  public GuideCommentArea()
  {
    // Touches a class from another dex so this class is not pre-verified
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
    this.state = 0;
    this.clicked = false;
    this.areaType = 4;
  }

  public static void refreshBitmaps()
  {
    AreaManager.sDrawable588.setBounds(0, 0, iconWidth, iconHeight);
    rapidBitmap = GlobalEnv.toBitmap(AreaManager.sDrawable588);
    redPocketActiveBitmap = GlobalEnv.toBitmap(AreaManager.sDrawable664);
    redPocketBitmap = GlobalEnv.toBitmap(AreaManager.sDrawable665);
    AreaManager.sDrawable718.setBounds(0, 0, iconWidth, iconHeight);
    doodleBitmap = GlobalEnv.toBitmap(AreaManager.sDrawable718);
    paint.setAntiAlias(true);
  }

  @Override
  public int getHeight()
  {
    return AreaManager.sIconHeight;
  }

  @Override
  public boolean draw(Canvas paramCanvas, Paint paramPaint)
  {
    AreaManager.sDrawable551.draw(paramCanvas);
    if (paramPaint != null)
      paramPaint.setColor(AreaManager.sColorSub);
    // The label baseline sits half the icon height below textY.
    paramCanvas.drawText("评论", textX, textY + AreaManager.sIconHeight / 2, paramPaint);
    // Any state other than 0 hides the guide icon and also stops taps from setting clicked.
    if (this.state == 0)
    {
      // Red pocket guide wins over rapid comment, which wins over doodle
      Bitmap localBitmap = null;
      if (this.redPocketGuide)
      {
        if (this.redPocketActive)
          localBitmap = redPocketActiveBitmap;
        else
          localBitmap = redPocketBitmap;
      }
      else if (this.rapidGuide)
        localBitmap = rapidBitmap;
      else if (this.doodleGuide)
        localBitmap = doodleBitmap;
      if (localBitmap != null)
        paramCanvas.drawBitmap(localBitmap, iconX, iconY, paint);
    }
    return true;
  }

  @Override
  public void resetTouch()
  {
    this.touchStarted = false;
  }

  @Override
  public boolean onTouchEvent(MotionEvent event, SubAreaShell shell, boolean intercepted)
  {
    boolean handled = true;
    // Only ACTION_DOWN returns true; every other action returns false after it is handled.
    if (event.getAction() == MotionEvent.ACTION_DOWN)
      this.touchStarted = true;
    else
    {
      // MOVE changes nothing, while ACTION_CANCEL and action 4 (MotionEvent.ACTION_OUTSIDE) clear
      // touchStarted without notifying the shell.
      if (event.getAction() != MotionEvent.ACTION_MOVE)
      {
        if (event.getAction() == MotionEvent.ACTION_UP)
        {
          // A tap outside the bounds still notifies the shell, but with clicked false, so
          // getClickedData then yields COMMENT_GUIDE_ITEM.
          if ((this.touchStarted) && (shell != null))
          {
            if ((this.state == 0) && (getTouchBounds().contains(event.getX(), event.getY())))
              this.clicked = true;
            else
              this.clicked = false;
            shell.onSubAreaClicked(this, null);
          }
          resetTouch();
        }
        else if ((event.getAction() == MotionEvent.ACTION_CANCEL) || (event.getAction() == 4))
          resetTouch();
      }
      handled = false;
    }
    return handled;
  }

  @Override
  public void measure(int paramInt1, int paramInt2)
  {
  }

  @Override
  public int getWidth()
  {
    return 0;
  }

  @Override
  public Object getClickedData()
  {
    FeedElement localElement;
    if (this.clicked)
    {
      // clicked is consumed, so a second call without a new tap returns COMMENT_GUIDE_ITEM. Here
      // red pocket is checked before rapid and doodle, matching draw.
      this.clicked = false;
      if (this.redPocketGuide)
        localElement = FeedElement.RED_POCKET_IMMEDIATELY;
      else if (this.rapidGuide)
        localElement = FeedElement.RAPID_COMMENT_IMMEDIATELY;
      else if (this.doodleGuide)
        localElement = FeedElement.ADD_DOODLE_COMMENT;
      else
        localElement = FeedElement.COMMENT_GUIDE_ITEM;
    }
    else
      localElement = FeedElement.COMMENT_GUIDE_ITEM;
    return localElement;
  }

  public RectF getTouchBounds()
  {
    // The hit rectangle runs from dp7 left of labelX to dp7 past the background's right and bottom
    // edges, starting at y = 0.
    return new RectF(labelX - AreaManager.dp7, 0.0F, rightEdge + AreaManager.dp7, bottomEdge + AreaManager.dp7);
  }

  public void setDoodleGuide(boolean doodleGuide)
  {
    this.doodleGuide = doodleGuide;
  }

  public void setRapidGuide(boolean rapidGuide)
  {
    this.rapidGuide = rapidGuide;
  }

  public void setRedPocketActive(boolean redPocketActive)
  {
    this.redPocketActive = redPocketActive;
  }

  public void setRedPocketGuide(boolean redPocketGuide)
  {
    this.redPocketGuide = redPocketGuide;
  }

  /**
   * Unlike the guide flag setters, this one calls invalidate, so flag changes appear only once a
   * redraw happens, through this call or otherwise.
   */
  public void setState(int state)
  {
    this.state = state;
    invalidate();
  }
}
