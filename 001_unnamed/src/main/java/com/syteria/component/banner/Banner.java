package com.syteria.component.banner;

import android.content.Context;
import android.os.Message;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.RelativeLayout;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.feed.business.model.BannerStruct;

import mqq.app.MobileQQ;

/**
 * Base for feed banners; subclasses must call inflateView before bindData or setShown, and each
 * reports a fixed type and position to the display listener.
 */
public abstract class Banner extends RelativeLayout
{
  public OnDisplayListener displayListener;
  public boolean inflated;
  public boolean dataBound;

  public Banner(Context paramContext)
  {
    super(paramContext);
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  public Banner(Context paramContext, AttributeSet paramAttributeSet)
  {
    super(paramContext, paramAttributeSet);
  }

  public abstract void bindData(BannerStruct paramBannerStruct);

  public abstract int getBannerType();

  public abstract int getPosition();

  // Default: only tells the listener that this banner is no longer displayed.
  public void hide()
  {
    // With no listener set this does nothing.
    if (this.displayListener != null)
      this.displayListener.onDisplayChanged(false, getBannerType(), getPosition());
  }

  public abstract void inflateView(ViewStub paramViewStub);

  public abstract boolean isDisplayed();

  public boolean notifyShown()
  {
    // False when no listener is set, so a banner with no listener never counts as shown.
    return (this.displayListener != null) && (this.displayListener.onDisplayChanged(true, getBannerType(), getPosition()));
  }

  public void onReady()
  {
  }

  public abstract void setShown(boolean paramBoolean);

  public boolean canDismiss()
  {
    return true;
  }

  public void handleMessage(Message paramMessage)
  {
  }

  public void setDefaultLayoutParams()
  {
    // Full parent width (-1 is MATCH_PARENT) and a fixed height from a dimension resource.
    setLayoutParams(new ViewGroup.LayoutParams(-1, getResources().getDimensionPixelSize(2131232557)));
  }

  public void setOnDisplayListener(OnDisplayListener paramOnDisplayListener)
  {
    this.displayListener = paramOnDisplayListener;
  }

  public interface OnDisplayListener
  {
    boolean onDisplayChanged(boolean paramBoolean, int paramInt1, int paramInt2);
  }
}
