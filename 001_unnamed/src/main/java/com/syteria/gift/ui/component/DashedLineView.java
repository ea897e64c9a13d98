/*
 * Draws a vertical stack of evenly spaced horizontal dashed lines that span the view's width.
 * onMeasure sizes the height from the line count and spacing. Each onDraw rebuilds the path
 * through drawDashes and then strokes it. Every accessor and callback first logs through
 * CrowdLogCat.
 */
package com.syteria.gift.ui.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.util.AttributeSet;
import android.view.View;

import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class DashedLineView extends View
{
  private Path path = new Path();
  Paint paint = new Paint();
  /**
   * The dashes alternate 5 pixels drawn and 5 pixels skipped, and the phase of 1 starts the
   * pattern one pixel into it.
   */
  PathEffect pathEffect = new DashPathEffect(new float[] { 5.0F, 5.0F, 5.0F, 5.0F }, 1.0F);
  
  /**
   * The gap in pixels between consecutive lines, which is also the distance from the top edge to
   * the first line.
   */
  private int lineHeight = 50;
  /**
   * With zero, the path stays empty and the view is one lineHeight tall.
   */
  private int lineNum = 4;
  
  public DashedLineView(Context paramContext, AttributeSet paramAttributeSet)
  {
    super(paramContext, paramAttributeSet);
  }
  
  public int getLineNum()
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HX0jv6bxhT8rX2PIBP9ynAimGRjKb8DLM5VuvmlStF/b6kS6PL0A3o/jx/L971U8s7p6w+h2U1ACQ==", 0);
    return this.lineNum;
  }
  
  /**
   * The setters only store the value; they do not call requestLayout or invalidate, so a change
   * shows up only on the next measure or draw pass.
   */
  public void setLineNum(int lineNum)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HX0jv6bxhT8rX2PIBP9ynAimGRjKb8DLM5VuvmlStF/b6kS6PL0A3o/LwQiUuSZE7huf/K7P+ng3y7CGq1gjpVH", 0);
    this.lineNum = lineNum;
  }
  
  public int getLineHeight()
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HX0jv6bxhT8rX2PIBP9ynAimGRjKb8DLM5VuvmlStF/b6kS6PL0A3o/jx/L971U8s46dYtfqmscfi7CGq1gjpVH", 0);
    return this.lineHeight;
  }
  
  public void setLineHeight(int lineHeight)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HX0jv6bxhT8rX2PIBP9ynAimGRjKb8DLM5VuvmlStF/b6kS6PL0A3o/LwQiUuSZE7hOomTL3kSLUDek9CUA2W9D", 0);
    this.lineHeight = lineHeight;
  }
  
  @Override
  protected void onMeasure(int widthMeasureSpec, int paramInt2)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HX0jv6bxhT8rX2PIBP9ynAimGRjKb8DLM5VuvmlStF/b6kS6PL0A3o/Ixt+V5u3rvApRVakn+DwnTek9CUA2W9D", 0);
    // height leaves room for one line spacing below the last line
    paramInt2 = (this.lineNum + 1) * this.lineHeight;
    // The width follows the parent's spec, but the height spec is ignored; with the defaults, (4 +
    // 1) * 50 gives 250.
    setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), paramInt2);
  }
  
  @Override
  protected void onDraw(Canvas canvas)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HX0jv6bxhT8rX2PIBP9ynAimGRjKb8DLM5VuvmlStF/b6kS6PL0A3o/sc81se980xasLCFjfGYIYg==", 0);
    super.onDraw(canvas);
    drawDashes();
    canvas.drawPath(this.path, this.paint);
  }
  
  /**
   * Rebuilds the path with one segment per line and sets up the paint. onDraw calls it before drawPath,
   * so the stroke style and dash effect are in place for that draw.
   */
  public void drawDashes()
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HX0jv6bxhT8rX2PIBP9ynAimGRjKb8DLM5VuvmlStF/b6kS6PL0A3o/xbXzNod/1rl5LrTDMqAGHQ==", 0);
    this.paint.setStyle(Paint.Style.STROKE);
    this.paint.setColor(-4276546);
    // drawDashes runs on every draw, so without the reset, segments from earlier draws would pile
    // up in the path.
    this.path.reset();
    for (int i = 0; i < this.lineNum; i++)
    {
      // Line i sits at y = lineHeight * (i + 1); with the defaults, that is 50, 100, 150 and 200.
      int j = this.lineHeight * (i + 1);
      this.path.moveTo(0.0F, j);
      this.path.lineTo(getWidth(), j);
    }
    this.paint.setPathEffect(this.pathEffect);
  }
}
