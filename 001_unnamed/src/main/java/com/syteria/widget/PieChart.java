/*
 * A view that fills a pie wedge clockwise from twelve o'clock in proportion to a fraction of 1.
 * setPercent and reset store the fraction and request a redraw.
 */
package com.syteria.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

public class PieChart extends View
{
  private RectF arcBounds;
  private Paint paint;
  private float percent;

  public PieChart(Context paramContext)
  {
    super(paramContext);
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
    initPaint();
  }

  public PieChart(Context paramContext, AttributeSet paramAttributeSet)
  {
    super(paramContext, paramAttributeSet);
    initPaint();
  }

  public PieChart(Context paramContext, AttributeSet paramAttributeSet, int paramInt)
  {
    super(paramContext, paramAttributeSet, paramInt);
    initPaint();
  }

  public void initPaint()
  {
    this.paint = new Paint();
    this.paint.setColor(-13002006);
    this.paint.setAntiAlias(true);
    this.arcBounds = new RectF();
  }

  public void reset()
  {
    this.percent = 0.0F;
    invalidate();
  }

  public void setPercent(float percent)
  {
    this.percent = percent;
    // Anything above 0.98 snaps to 1, so 0.99 draws a full circle while 0.98 stays as it is.
    if (percent > 0.98D)
      this.percent = 1.0F;
    invalidate();
  }

  @Override
  protected void onDraw(Canvas canvas)
  {
    // The bounds are refreshed on each draw, so the pie follows size changes.
    this.arcBounds.left = 0.0F;
    this.arcBounds.top = 0.0F;
    this.arcBounds.right = getWidth();
    this.arcBounds.bottom = getHeight();
    // -90 degrees is the top, and the sweep is 360 times percent; for example, 0.25 gives 90
    // degrees, a quarter wedge to three o'clock. useCenter closes the wedge to the centre.
    canvas.drawArc(this.arcBounds, -90.0F, 360.0F * this.percent, true, this.paint);
    super.onDraw(canvas);
  }
}
