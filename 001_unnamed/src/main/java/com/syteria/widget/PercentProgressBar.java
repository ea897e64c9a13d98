/*
 * A progress bar that, after its own drawing, paints a string centred over the bar with a private
 * paint. setProgress and setSecondaryProgress refresh that string before passing the value on, and
 * onDraw measures it again on every frame to place it.
 */
package com.syteria.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

public class PercentProgressBar extends ProgressBar
{
  Paint paint;
  String text;
  private Rect textBounds = new Rect();

  public PercentProgressBar(Context paramContext)
  {
    super(paramContext);
    // When the flag is set, referencing MobileQQ.class loads that class; only this one-argument
    // constructor does it.
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
    initPaint();
  }

  public PercentProgressBar(Context paramContext, AttributeSet paramAttributeSet)
  {
    super(paramContext, paramAttributeSet);
    initPaint();
  }

  public PercentProgressBar(Context paramContext, AttributeSet paramAttributeSet, int paramInt)
  {
    super(paramContext, paramAttributeSet, paramInt);
    initPaint();
  }

  /**
   * Every constructor ends here, so the paint exists before the first draw; setTextSize takes raw
   * pixels, not scaled units.
   */
  private void initPaint()
  {
    this.paint = new Paint();
    this.paint.setColor(-16777216);
    this.paint.setTextSize(18.0F);
  }

  private void resetText(int paramInt)
  {
    this.text = "";
  }

  @Override
  public synchronized void setProgress(int paramInt)
  {
    resetText(paramInt);
    super.setProgress(paramInt);
  }

  @Override
  public synchronized void setSecondaryProgress(int paramInt)
  {
    resetText(paramInt);
    super.setSecondaryProgress(paramInt);
  }

  @Override
  protected synchronized void onDraw(Canvas canvas)
  {
    super.onDraw(canvas);
    this.textBounds.setEmpty();
    // The bounds are measured around the baseline origin, so their top is negative; subtracting
    // centerX and centerY from the view centre puts the text's middle there. Example: width 200,
    // height 40 and bounds (0, -14, 60, 4) give x = 100 - 30 = 70 and baseline y = 20 - (-5) = 25.
    this.paint.getTextBounds(this.text, 0, this.text.length(), this.textBounds);
    int i = getWidth() / 2 - this.textBounds.centerX();
    int j = getHeight() / 2 - this.textBounds.centerY();
    canvas.drawText(this.text, i, j, this.paint);
  }
}
