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
  /** Set once the banner's views were made (the name some banners use for inflated). */
  public boolean initialized;
  public boolean isInflated;
  /** Data came before the views were made; the banner shows once they are. */
  public boolean pendingShow;
  /** Whether the banner manager may hide this banner for another one. */
  public boolean hideable = true;
  /** Whether the banner manager may show this banner in place of another one. */
  public boolean swappable = true;
  /** New data came that is not on screen yet; refreshDisplay shows it. */
  protected boolean hasPendingData;
  /** When the banner was last shown (ms), for isExposureExpired. */
  protected long shownTime;
  /** How long a shown banner stays before the manager may close it (ms). */
  protected long exposureDuration = 24L * 60 * 60 * 1000;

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

  // The banners were written with differing names for the same calls; each name below forwards
  // to its partner, and a banner writes one of each pair.

  /** Binds the banner's data; a banner writes bindData, setData, setBannerData or updateData. */
  public void bindData(BannerStruct paramBannerStruct)
  {
    setData(paramBannerStruct);
  }

  public void setData(BannerStruct bannerStruct)
  {
    setBannerData(bannerStruct);
  }

  public void setBannerData(BannerStruct bannerStruct)
  {
    updateData(bannerStruct);
  }

  public void updateData(BannerStruct bannerStruct)
  {
    bindData(bannerStruct);
  }

  /** The banner's type code; a banner writes getBannerType or getType. */
  public int getBannerType()
  {
    return getType();
  }

  public int getType()
  {
    return getBannerType();
  }

  /** Where the banner goes among the others (its priority); getPosition or getPriority. */
  public int getPosition()
  {
    return getPriority();
  }

  public int getPriority()
  {
    return getPosition();
  }

  // Default: only tells the listener that this banner is no longer displayed.
  public void hide()
  {
    // With no listener set this does nothing.
    if (this.displayListener != null)
      this.displayListener.onDisplayChanged(false, getBannerType(), getPosition());
  }

  /** Makes the banner's views from the stub; inflateView, initView, inflate or inflateBannerView. */
  public void inflateView(ViewStub paramViewStub)
  {
    initView(paramViewStub);
  }

  public void initView(ViewStub viewStub)
  {
    inflate(viewStub);
  }

  public void inflate(ViewStub viewStub)
  {
    inflateBannerView(viewStub);
  }

  public void inflateBannerView(ViewStub viewStub)
  {
    inflateView(viewStub);
  }

  /** Whether the banner is on screen; isDisplayed, isBannerShown or isShowing. */
  public boolean isDisplayed()
  {
    return isBannerShown();
  }

  public boolean isBannerShown()
  {
    return isShowing();
  }

  public boolean isShowing()
  {
    return isDisplayed();
  }

  public boolean isBannerVisible()
  {
    return isDisplayed();
  }

  /** Whether the banner was shown longer than its exposure time. */
  public boolean isExposureExpired()
  {
    return this.shownTime > 0 && System.currentTimeMillis() - this.shownTime > this.exposureDuration;
  }

  public boolean isExpired()
  {
    return isExposureExpired();
  }

  /** Flags of the banner's kind (e.g. whether it is an advertisement); none by default. */
  public int getBannerFlags()
  {
    return 0;
  }

  /** How long after the page opened the banner shows (ms); at once by default. */
  public int getShowDelay()
  {
    return 0;
  }

  public boolean notifyShown()
  {
    // False when no listener is set, so a banner with no listener never counts as shown.
    return (this.displayListener != null) && (this.displayListener.onDisplayChanged(true, getBannerType(), getPosition()));
  }

  public void onReady()
  {
  }

  /** Shows or hides the banner; setShown, setBannerShown or setDisplayed. */
  public void setShown(boolean shown)
  {
    setBannerShown(shown);
  }

  /** The banner itself shows or hides: it does so and tells its listener (the banner manager). */
  public void setBannerShown(boolean shown)
  {
    setDisplayed(shown);
    if (shown)
      notifyShown();
    else
      hide();
  }

  /** The banner manager shows or hides the banner; the listener is not told again. */
  public void setDisplayed(boolean shown)
  {
    if (shown)
      this.shownTime = System.currentTimeMillis();
    setVisibility(shown ? VISIBLE : GONE);
  }

  public void setVisible(boolean visible)
  {
    setShown(visible);
  }

  /** Shows the banner (loadFeed: the banner may load its feed data first). */
  public void showBanner(boolean loadFeed)
  {
    setShown(true);
  }

  public void show()
  {
    setShown(true);
  }

  /** Hides the banner for good (the manager closes banners that were shown long enough). */
  public void close()
  {
    setShown(false);
    onHide();
  }

  public void onHide()
  {
  }

  /** Shows the banner once a show was asked for (pendingShow) and its views exist. */
  protected void showIfReady()
  {
    if (this.pendingShow && (this.inflated || this.isInflated || this.initialized))
      showBanner(true);
  }

  /** Shows data that came while the banner could not show it yet. */
  protected void refreshDisplay()
  {
    if (this.hasPendingData)
      showBanner(true);
  }

  /** Hides the banner (as the user dismissed it). */
  public void hideBanner()
  {
    setShown(false);
  }

  public void onVisibilityChanged(boolean isVisible)
  {
  }

  public void onRecycle()
  {
  }

  /** Stops what the banner plays (music); a banner that plays nothing has nothing to stop. */
  public void stopPlayback()
  {
  }

  public void onStop()
  {
  }

  public boolean canHide()
  {
    return canDismiss();
  }

  public boolean canDismiss()
  {
    return true;
  }

  public void handleMessage(Message msg)
  {
  }

  public void setDefaultLayoutParams()
  {
    // Full parent width (-1 is MATCH_PARENT) and a fixed height from a dimension resource.
    setLayoutParams(new ViewGroup.LayoutParams(-1, getResources().getDimensionPixelSize(2131232557)));
  }

  public void setOnDisplayListener(OnDisplayListener displayListener)
  {
    this.displayListener = displayListener;
  }

  public interface OnDisplayListener
  {
    boolean onDisplayChanged(boolean paramBoolean, int paramInt1, int paramInt2);
  }
}
