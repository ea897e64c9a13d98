package com.syteria.module.feedcomponent.ui.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.feedcomponent.ui.CenterViewPager;

import mqq.app.MobileQQ;

/**
 * A pager whose height wraps its tallest child, and falls back to a preset height while no child
 * has height.
 */
public class WrapContentViewPager extends CenterViewPager
{
  private int defaultHeight = 0;
  private boolean sizeLocked = false;

  public WrapContentViewPager(Context context)
  {
    super(context);
    // Dalvik verification hack: keeps a reference to MobileQQ in this class
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      System.out.print(MobileQQ.class);
  }

  public WrapContentViewPager(Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
  {
    // Height is the tallest child measured without constraint, or the default height if none
    int maxHeight = 0;
    for (int index = 0; index < getChildCount(); index++)
    {
      View child = getChildAt(index);
      // A spec of size 0 and mode 0 is UNSPECIFIED, so each child reports its natural height.
      child.measure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(0, 0));
      int childHeight = child.getMeasuredHeight();
      if (childHeight > maxHeight)
        maxHeight = childHeight;
    }
    // With no children, or only zero-height ones, defaultHeight is used instead; it is 0 until
    // setDefaultHeight is called.
    if (maxHeight <= 0)
      maxHeight = this.defaultHeight;
    // For a 300 px tallest child with 10 px padding top and bottom,
    // the pager gets exactly 320 px.
    super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(maxHeight + (getPaddingTop() + getPaddingBottom()), View.MeasureSpec.EXACTLY));
  }

  public void setDefaultHeight(int defaultHeight)
  {
    this.defaultHeight = defaultHeight;
  }
}
