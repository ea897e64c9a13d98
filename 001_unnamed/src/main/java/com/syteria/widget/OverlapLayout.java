/*
 * Stacks every child that is not GONE in the same padded area, with later children drawn over
 * earlier ones. onMeasure sizes the group to the widest and tallest such child plus padding.
 * onLayout then gives each child that whole inner box, whatever size the child measured.
 */
package com.syteria.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.mobileqq.app.utils.CrowdLogCat;

/**
 * OverlapLayout.java 描述：叠加效果，所有可见子视图叠放在同一区域内
 */
public class OverlapLayout extends ViewGroup
{
  public OverlapLayout(Context context)
  {
    super(context);
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HWxzZmX3w5h/N3tmjZ93Wz36D874fgpRwGiSLxTOdKi0Er9N64Xz73reDfswQV0X4g=", 0);
    int maxChildWidth = 0;
    int maxChildHeight = 0;
    int childCount = getChildCount();
    for (int i = 0; i < childCount; i++)
    {
      View child = getChildAt(i);

      if (child == null || child.getVisibility() == View.GONE)
        continue;

      // Each child gets this view's own measure specs, not reduced by padding, so a child can
      // measure larger than the box onLayout later gives it.
      child.measure(widthMeasureSpec, heightMeasureSpec);
      int childWidth = child.getMeasuredWidth();
      int childHeight = child.getMeasuredHeight();

      if(maxChildWidth < childWidth)
        maxChildWidth = childWidth;
      
      if(maxChildHeight < childHeight)
        maxChildHeight = childHeight;
    }

    // Example: padding 4 on every side, widest child 100 and tallest 60 give 108 by 68 before the
    // minimum and the spec are applied.
    int width = getPaddingLeft() + getPaddingRight() + maxChildWidth;
    int height = getPaddingTop() + getPaddingBottom() + maxChildHeight;
    width = Math.max(width, getSuggestedMinimumWidth());
    height = Math.max(height, getSuggestedMinimumHeight());

    // resolveSize keeps the wanted size under UNSPECIFIED, caps it at the spec size under AT_MOST
    // and uses the spec size under EXACTLY.
    setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
  }

  public OverlapLayout(Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }

  public OverlapLayout(Context context, AttributeSet attrs, int defStyle)
  {
    super(context, attrs, defStyle);
  }

  @Override
  protected void onLayout(boolean changed, int l, int t, int r, int b)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HWxzZmX3w5h/N3tmjZ93Wz36D874fgpRwHBu4niLdpjax2oQOe5rFNOg31f3cl5dpHWCdTE4uont0j0P7nVj4Xg", 0);
    final int childLeft = this.getPaddingLeft();
    final int childTop = this.getPaddingTop();
    // The bounds are relative to this view, so width comes from r - l; for example, l 10, r 210
    // and right padding 8 give a right edge of 192.
    final int childRight = r - l - this.getPaddingRight();
    final int childBottom = b - t - this.getPaddingBottom();
    int childCount = getChildCount();
    for (int i = 0; i < childCount; i++)
    {
      View child = getChildAt(i);

      if (child == null || child.getVisibility() == View.GONE)
        continue;
      
      // All children share one rectangle, so their margins and measured sizes do not change where
      // they are placed.
      child.layout(childLeft, childTop, childRight, childBottom);
    }
  }

  @Override
  protected LayoutParams generateDefaultLayoutParams()
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HWxzZmX3w5h/N3tmjZ93Wz36D874fgpRwEPX7hGqVaeOatud29aLjLjU0pvh8Or825Hf3MZWzlpP8xRscquykUN", 0);
    // Children added without layout params default to filling both directions.
    return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
  }
}
