/*
 * Wraps the base container for forwarded feeds. getView swaps the background for one of two
 * drawables unless the feed's appId is 2, and getLayoutParams returns match-parent, wrap-content
 * LinearLayout params.
 */
package com.syteria.detail2.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

public class FeedElementForwardContainer extends FeedElementContainer
{
  public FeedElementForwardContainer(Context context)
  {
    this(context, -1);
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      System.out.print(MobileQQ.class);
  }

  public FeedElementForwardContainer(Context context, int type)
  {
    super(context, type);
  }

  @Override
  public View getView()
  {
    View view = super.getView();
    if ((view != null) && (this.feedData.getFeedCommInfo().appId != 2))
    {
      // Detail content that is non-null and non-empty picks the first resource; null or empty
      // content picks the second.
      if ((this.feedData.getDetailContent() != null) && (this.feedData.getDetailContent().size() > 0))
        view.setBackgroundResource(2130841411);
      else
        view.setBackgroundResource(2130841407);
    }
    return view;
  }

  @Override
  public ViewGroup.LayoutParams getLayoutParams()
  {
    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    params.leftMargin = Integer.MAX_VALUE;
    params.rightMargin = Integer.MAX_VALUE;
    return params;
  }
}
