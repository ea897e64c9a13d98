/*
 * Push-style banner with a fixed string and icon. Tapping the icon goes to a listener that can set
 * checkPending through accessSetCheckPending. It ignores bound data and exposes its container,
 * icon and text views so outside code can change them.
 */
package com.syteria.component.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.feed.business.model.BannerStruct;

import mqq.app.MobileQQ;

import unnamed.NetStateClickListener;

public class NetStateCheckBanner extends BasePushBanner
{
  /**
   * Set through accessSetCheckPending, read by isCheckPending and cleared by resetCheckPending. It
   * is false until first set.
   */
  private boolean checkPending;

  // Lets the click listener set the private checkPending flag
  public static boolean accessSetCheckPending(NetStateCheckBanner banner, boolean pending)
  {
    banner.checkPending = pending;
    // Returns the value just stored.
    return pending;
  }

  public NetStateCheckBanner(Context paramContext)
  {
    super(paramContext);
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      mqq.app.MobileQQ.class.getName();
  }

  public NetStateCheckBanner(Context paramContext, AttributeSet paramAttributeSet)
  {
    super(paramContext, paramAttributeSet);
  }

  @Override
  public void bindData(BannerStruct paramBannerStruct)
  {
  }

  public View getContainer()
  {
    return this.container;
  }

  public ImageView getIconView()
  {
    return this.icon;
  }

  @Override
  public int getPriority()
  {
    return 64;
  }

  public TextView getTextView()
  {
    return this.sampleText;
  }

  @Override
  public int getType()
  {
    return 1;
  }

  @Override
  public void inflate(ViewStub paramViewStub)
  {
    this.sampleText.setText(getResources().getString(2131564628));
    this.icon.setImageResource(2130842438);
    this.icon.setOnClickListener(new NetStateClickListener(this));
    setVisibility(View.GONE);
    // Clears any click listener on the banner body; the icon keeps its own listener.
    setOnClickListener(null);
    this.isInflated = true;
  }

  @Override
  public boolean isBannerShown()
  {
    return (this.isInflated) && (getVisibility() == View.VISIBLE);
  }

  public boolean isCheckPending()
  {
    return this.checkPending;
  }

  public void resetCheckPending()
  {
    this.checkPending = false;
  }

  @Override
  public void setBannerShown(boolean shown)
  {
    if (!this.isInflated)
      return;
    int i;
    // 0 is VISIBLE and 8 is GONE.
    if (shown)
      i = 0;
    else
      i = 8;
    setVisibility(i);
    // pendingShow is cleared on hide as well as on show.
    this.pendingShow = false;
  }
}
