package com.syteria.signin.ui.component;

import android.content.Context;
import android.util.AttributeSet;

public class SealGuideGridViewPager extends SealGridViewPager
{
  public SealGuideGridViewPager(Context context)
  {
    super(context);
  }

  public SealGuideGridViewPager(Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }

  // The guide pager skips the margin and divider setup.
  @Override
  protected void configure(Context context)
  {
  }
}
