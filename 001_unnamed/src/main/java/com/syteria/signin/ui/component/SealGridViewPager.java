package com.syteria.signin.ui.component;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;

import com.syteria.widget.GridViewPager;

/**
 * Pager for the seal grid with margin and divider taken from the base dimension.
 */
public class SealGridViewPager extends GridViewPager
{
  public SealGridViewPager(Context context)
  {
    super(context);
    configure(context);
  }

  public SealGridViewPager(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    configure(context);
  }

  public SealGridViewPager(Context context, AttributeSet attrs, int defStyle)
  {
    super(context, attrs, defStyle);
    configure(context);
  }

  /**
   * Called from every constructor; subclasses may override it to skip this setup.
   */
  protected void configure(Context context)
  {
    Resources resources = getResources();
    // Margin is 18 times the base dimension, e.g. 36 px for a base of 2 px.
    setPageMargin(18 * resources.getDimensionPixelSize(2131427611));
    setShowDividers(2);
    setDividerColor(getResources().getColor(2131362069));
  }
}
