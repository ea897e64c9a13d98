/*
 * A placeholder with an icon and a message that starts hidden. With autoSwitch on, showing it
 * hides the registered content view and hiding it shows that view again, so the two swap places.
 * setIcon and setMessage change the inflated child views directly.
 */
package com.syteria.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

public class QZoneEmptyView extends FrameLayout
{
  private boolean autoSwitch = true;
  private View contentView;
  private ImageView iconView;
  private TextView messageView;

  public QZoneEmptyView(Context paramContext)
  {
    super(paramContext);
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
    initView();
  }

  public QZoneEmptyView(Context paramContext, AttributeSet paramAttributeSet)
  {
    super(paramContext, paramAttributeSet);
    initView();
  }

  private void initView()
  {
    FrameLayout.LayoutParams localLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
    // Gravity 1 is CENTER_HORIZONTAL.
    localLayoutParams.gravity = 1;
    addView(inflate(getContext(), 2130904930, null), localLayoutParams);
    this.iconView = ((ImageView)findViewById(2131367416));
    this.messageView = ((TextView)findViewById(2131369758));
    // Goes through the override below, but contentView is still null here, so only this view
    // changes.
    setVisibility(View.GONE);
  }

  public boolean isAutoSwitch()
  {
    return this.autoSwitch;
  }

  public void setAutoSwitch(boolean autoSwitch)
  {
    this.autoSwitch = autoSwitch;
  }

  /**
   * Registering does not change the content view's visibility; the swap happens on the next
   * setVisibility.
   */
  public void setContentView(View contentView)
  {
    this.contentView = contentView;
  }

  public void setIcon(int paramInt)
  {
    this.iconView.setImageResource(paramInt);
  }

  public void setMessage(String paramString)
  {
    this.messageView.setText(paramString);
  }

  @Override
  public void setVisibility(int paramInt)
  {
    super.setVisibility(paramInt);
    // 0 is VISIBLE. Any other value, INVISIBLE or GONE, shows the content view; turning autoSwitch
    // off leaves it untouched.
    if (paramInt == 0)
    {
      if ((isAutoSwitch()) && (this.contentView != null))
        this.contentView.setVisibility(View.GONE);
    }
    else if ((isAutoSwitch()) && (this.contentView != null))
      this.contentView.setVisibility(View.VISIBLE);
  }
}
