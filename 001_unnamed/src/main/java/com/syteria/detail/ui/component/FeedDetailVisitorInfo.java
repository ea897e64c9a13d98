/*
 * Shows a feed's view count in a frame view and makes the frame clickable once the count is
 * positive. initView inflates the layout, widens one child to the screen width, adds the inflated
 * root and keeps it as visitorLayout, which setViewCount then shows or hides.
 */
package com.syteria.detail.ui.component;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syteria.util.ViewUtils;

import unnamed.VisitorInfoClickListener;

public class FeedDetailVisitorInfo extends FrameLayout
{
  private TextView viewCountText;
  private Handler handler;
  private LinearLayout visitorLayout;
  private OnClickListener clickListener = new VisitorInfoClickListener(this);

  public static Handler handlerOf(FeedDetailVisitorInfo paramFeedDetailVisitorInfo)
  {
    return paramFeedDetailVisitorInfo.handler;
  }

  public FeedDetailVisitorInfo(Context paramContext, Handler handler)
  {
    super(paramContext);
    this.handler = handler;
    initView();
  }

  private void initView()
  {
    // The layout's root must be a LinearLayout, since it is cast to one below.
    View localView = LayoutInflater.from(getContext()).inflate(2130904367, null);
    View localView1 = localView.findViewById(2131301904);
    if (localView1 != null)
    {
      ViewGroup.LayoutParams localLayoutParams;
      if (localView1.getLayoutParams() != null)
      {
        localLayoutParams = localView1.getLayoutParams();
        // Only the width is forced to the screen width and an existing height is kept; new params
        // use -2, which is ViewGroup.LayoutParams.WRAP_CONTENT, for the height.
        localLayoutParams.width = ViewUtils.getScreenWidth();
      }
      else
      {
        localLayoutParams = new ViewGroup.LayoutParams(ViewUtils.getScreenWidth(), -2);
      }
      localView1.setLayoutParams(localLayoutParams);
    }
    addView(localView);
    this.visitorLayout = ((LinearLayout)localView);
    this.viewCountText = ((TextView)findViewById(2131301907));
  }

  public void setViewCount(int viewCount, long paramLong1, long paramLong2)
  {
    // Zero or a negative count hides the layout; for example 12 shows "浏览12次" and turns on clicks
    // for the frame.
    if (viewCount > 0)
    {
      this.visitorLayout.setVisibility(View.VISIBLE);
      this.viewCountText.setVisibility(View.VISIBLE);
      this.viewCountText.setText("浏览" + viewCount + "次");
      this.viewCountText.setTextColor(getResources().getColor(2131427728));
      // The listener goes on this whole frame rather than on the text, so a tap anywhere on it
      // counts.
      setOnClickListener(this.clickListener);
      return;
    }
    this.visitorLayout.setVisibility(View.GONE);
  }
}
