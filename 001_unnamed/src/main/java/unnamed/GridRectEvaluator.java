/*
 * Interpolates rectangles for an animator by blending each edge linearly between the start Rect
 * and the end Rect. If either one is null, it returns the fallback view's current bounds instead.
 * With no fallback view, it returns an empty 0,0,0,0 Rect. Every call allocates a new Rect.
 */
package unnamed;

import android.animation.TypeEvaluator;
import android.graphics.Rect;
import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.widget.dynamicgridview.DynamicGridView;

import mqq.app.MobileQQ;

public class GridRectEvaluator
  implements TypeEvaluator
{
  final View fallbackView;
  final DynamicGridView grid;

  public GridRectEvaluator(DynamicGridView grid, View fallbackView)
  {
    this.grid = grid;
    this.fallbackView = fallbackView;
    // dalvik verification hack
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  @Override
  public Object evaluate(float paramFloat, Object paramObject1, Object paramObject2)
  {
    // Both values must be Rect or null; any other type throws ClassCastException here.
    return interpolateRect(paramFloat, (Rect)paramObject1, (Rect)paramObject2);
  }

  public Rect interpolateRect(float paramFloat, Rect paramRect1, Rect paramRect2)
  {
    if ((paramRect1 != null) && (paramRect2 != null))
      return new Rect(lerp(paramRect1.left, paramRect2.left, paramFloat), lerp(paramRect1.top, paramRect2.top, paramFloat), lerp(paramRect1.right, paramRect2.right, paramFloat), lerp(paramRect1.bottom, paramRect2.bottom, paramFloat));
    // without both bounds, fall back to the view's current bounds
    if (this.fallbackView != null)
      return new Rect(this.fallbackView.getLeft(), this.fallbackView.getTop(), this.fallbackView.getRight(), this.fallbackView.getBottom());
    return new Rect(0, 0, 0, 0);
  }

  public int lerp(int paramInt1, int paramInt2, float paramFloat)
  {
    // The cast truncates toward zero. From 10 to 20 at 0.25 gives 12.5, stored as 12; from 10 to 0
    // at 0.25 gives 7.5, stored as 7.
    return (int)(paramInt1 + (paramInt2 - paramInt1) * paramFloat);
  }
}
