/*
 * Shows an operation ad image, animated GIF or static, inside a container inflated from a
 * ViewStub, with an optional close button. inflate finds the GIF view and close button, creates
 * the listener objects and reads the screen density into scale. It sets isInflated only when both
 * views are found. bindData stores the banner struct and starts loading the picture, and the
 * listener classes reach the private state through the static access methods. setBannerShown
 * refuses to show until a drawable is present, and reports exposure when hosted in the friend feed
 * activity. openAd reports the click and jumps to the ad's scheme.
 */
package com.syteria.component.banner;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.syteria.component.banner.util.BannerReporter;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.feed.business.model.BannerStruct;
import com.syteria.feed.ui.activity.QZoneFriendFeedActivity;
import com.syteria.network.qboss.QBossReportManager;
import com.syteria.util.QZLog;
import com.syteria.util.scheme.QZoneSchemeManager;
import com.syteria.util.scheme.SchemeInfo;
import com.syteria.widget.AsynAutoGifImageView;
import com.syteria.widget.AsyncImageView;
import com.syteria.widget.AsyncImageable;
import com.syteria.widget.FeedImageView;
import com.tencent.component.media.image.drawable.AutoGifDrawable;
import com.tencent.mobileqq.utils.ViewUtils;

import java.util.HashMap;

import mqq.app.MobileQQ;

import unnamed.OperationAdsCloseListener;
import unnamed.OperationAdsGifDownloadListener;
import unnamed.OperationAdsGifLoadListener;
import unnamed.OperationAdsImageListener;

public class OperationAdsBanner extends Banner
{
  private View.OnClickListener closeClickListener;
  private FrameLayout container;
  private ImageView closeButton;
  private BannerStruct bannerStruct;
  private AsynAutoGifImageView gifImageView;
  private AsyncImageable.AsyncImageListener imageListener;
  private AutoGifDrawable.GifDownloadCallBackListener gifListener;
  /**
   * Screen density, 0 until inflate sets it. Listener classes read it through accessScale.
   */
  private float scale = 0.0F;

  // Accessors used by the listener classes to reach private members
  public static float accessScale(OperationAdsBanner paramOperationAdsBanner)
  {
    return paramOperationAdsBanner.scale;
  }

  public static FrameLayout accessContainer(OperationAdsBanner paramOperationAdsBanner)
  {
    return paramOperationAdsBanner.container;
  }

  public static BannerStruct accessBannerStruct(OperationAdsBanner paramOperationAdsBanner)
  {
    return paramOperationAdsBanner.bannerStruct;
  }

  public static AsynAutoGifImageView accessGifImageView(OperationAdsBanner paramOperationAdsBanner)
  {
    return paramOperationAdsBanner.gifImageView;
  }

  public static void accessOpenAd(OperationAdsBanner paramOperationAdsBanner)
  {
    paramOperationAdsBanner.openAd();
  }

  public OperationAdsBanner(Context paramContext)
  {
    super(paramContext);
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  @Override
  public void bindData(BannerStruct bannerStruct)
  {
    // Needs a successful inflate and ad data; otherwise nothing is stored.
    if ((bannerStruct == null) || (bannerStruct.adBannerData == null) || (!isInflated))
      return;
    this.bannerStruct = bannerStruct;
    // The close listener and pendingShow are set only when the ad has a close button. An ad
    // without one does not set pendingShow here.
    if (bannerStruct.adBannerData.hasCloseButton)
    {
      if (this.closeButton != null)
        this.closeButton.setOnClickListener(this.closeClickListener);
      this.pendingShow = true;
    }
    String str = bannerStruct.adBannerData.strPicUrl;
    if (!TextUtils.isEmpty(str))
    {
      // The suffix test is case-sensitive, so a URL ending in "GIF" takes the static-image path.
      if (str.endsWith("gif"))
      {
        // setLayerType exists from API 11, and type 1 gives the GIF view a software layer.
        if (Build.VERSION.SDK_INT >= 11)
          this.gifImageView.setLayerType(1, null);
        this.gifImageView.setAdjustViewBounds(false);
        this.gifImageView.setAsynGifImage(str, new OperationAdsGifLoadListener(this), this.gifListener);
        this.gifImageView.startGif();
      }
      else
      {
        // Static images download into a new FeedImageView that is not added to any layout here.
        // imageListener is its only link back to this banner.
        AsyncImageView localAsyncImageView = new FeedImageView(getContext());
        localAsyncImageView.setAsyncImageListener(this.imageListener);
        localAsyncImageView.setAsyncImage(bannerStruct.adBannerData.strPicUrl);
      }
    }
  }

  @Override
  public int getPriority()
  {
    return 700;
  }

  @Override
  public int getType()
  {
    return 4;
  }

  @Override
  public void inflate(ViewStub paramViewStub)
  {
    if (paramViewStub == null)
      return;
    this.container = ((FrameLayout)paramViewStub.inflate());
    if (this.container == null)
      return;
    // isInflated is set only if both views are found. The listeners and scale are created before
    // that check, so they exist even when it fails.
    this.gifImageView = ((AsynAutoGifImageView)this.container.findViewById(2131370510));
    this.closeButton = ((ImageView)this.container.findViewById(2131370511));
    this.closeClickListener = new OperationAdsCloseListener(this);
    this.imageListener = new OperationAdsImageListener(this);
    this.gifListener = new OperationAdsGifDownloadListener(this);
    this.scale = ViewUtils.getDensity();
    if ((this.gifImageView == null) || (this.closeButton == null))
      return;
    this.container.setVisibility(View.GONE);
    this.isInflated = true;
  }

  @Override
  public boolean isBannerShown()
  {
    // Relies on isInflated, which is only set after container was found.
    return (this.isInflated) && (this.container.getVisibility() == View.VISIBLE);
  }

  @Override
  public void setBannerShown(boolean shown)
  {
    if (!this.isInflated)
      return;
    // Showing is refused while the GIF view has neither a static nor a GIF drawable: the error is
    // logged and visibility stays as it was. Hiding is not affected.
    if ((this.gifImageView != null) && (shown) && (this.gifImageView.getDrawable() == null) && (this.gifImageView.getGifDrawable() == null))
    {
      QZLog.error("BUG_NULL_BANNER_BG", "OperationAdsBanner image uninitialized.");
      return;
    }
    this.container.setVisibility(shown ? View.VISIBLE : View.GONE);
    if (shown)
    {
      this.pendingShow = false;
      // Exposure is reported only when the banner sits in the friend feed activity and ad data is
      // bound.
      if ((getContext() instanceof QZoneFriendFeedActivity) && (this.bannerStruct != null) && (this.bannerStruct.adBannerData != null))
      {
        QBossReportManager.getInstance().reportExposure(this.bannerStruct.adBannerData.strTraceInfo, null);
        BannerReporter.reportBannerWithId(getType(), false, this.bannerStruct.adBannerData.iAdID);
      }
    }
  }

  /**
   * Reached through accessOpenAd. It reads bannerStruct and its ad data without a null check, so
   * bindData must have set them. It reports the click, jumps using the scheme and jump URLs, and
   * then records the action.
   */
  private void openAd()
  {
    QBossReportManager.getInstance().reportClick(this.bannerStruct.adBannerData.strTraceInfo, null);
    HashMap localHashMap = new HashMap<>();
    // The extra parameter tags the jump as coming from the ad banner.
    localHashMap.put("key1", "adbanner");
    SchemeInfo localSchemeInfo = new SchemeInfo(this.bannerStruct.adBannerData.schemeUrl);
    localSchemeInfo.jumpUrl = this.bannerStruct.adBannerData.strJmpUrl;
    localSchemeInfo.extraParams = localHashMap;
    QZoneSchemeManager.jumpByScheme(getContext(), localSchemeInfo);
    BannerReporter.reportBannerAction(getType(), 0, true, String.valueOf(this.bannerStruct.adBannerData.iAdID), true);
  }
}
