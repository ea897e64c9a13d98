/*
 * An ad banner that shows a single image, loaded asynchronously, from a view stub. inflateView
 * makes the image view hidden and gives it an image listener. bindData then loads the picture URL
 * and sets a click listener that carries the jump URL, and hide clears the animation and hides the
 * image. The static accessors and URL helpers give the listener classes the banner's context,
 * animation, image view, trace info and clicked flag. setShown is empty, so the base show,
 * hideBanner, setVisible and close paths that go through it change nothing here.
 */
package com.syteria.component.banner;

import android.content.Context;
import android.view.ViewStub;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.feed.business.model.BannerStruct;
import com.syteria.util.scheme.QZoneUrlCommUtils;
import com.syteria.widget.AsyncImageView;

import mqq.app.MobileQQ;

import unnamed.CoverBubbleClickListener;
import unnamed.CoverBubbleImageListener;
import android.view.View;

public class CoverBubbleBanner extends Banner
{
  private AsyncImageView imageView;
  private String traceInfo;
  private boolean clicked;
  private Context context;
  private Animation animation;

  // Accessors used by the banner's listener classes.
  public static Context contextOf(CoverBubbleBanner paramCoverBubbleBanner)
  {
    return paramCoverBubbleBanner.context;
  }

  public static Animation animationOf(CoverBubbleBanner paramCoverBubbleBanner)
  {
    return paramCoverBubbleBanner.animation;
  }

  public static AsyncImageView imageViewOf(CoverBubbleBanner paramCoverBubbleBanner)
  {
    return paramCoverBubbleBanner.imageView;
  }

  public static String traceInfoOf(CoverBubbleBanner paramCoverBubbleBanner)
  {
    return paramCoverBubbleBanner.traceInfo;
  }

  public static String cleanBubbleUrl(String url)
  {
    return stripSidParam(url);
  }

  /**
   * Returns the value just stored.
   */
  public static boolean setClicked(CoverBubbleBanner banner, boolean clicked)
  {
    banner.clicked = clicked;
    return clicked;
  }

  public static String withBubbleRefer(String url)
  {
    return addBubbleRefer(url);
  }

  public CoverBubbleBanner(Context context)
  {
    super(context);
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
    this.context = context;
    this.animation = AnimationUtils.loadAnimation(context, 2130968764);
  }

  private static String addBubbleRefer(String url)
  {
    return QZoneUrlCommUtils.replaceUrlParam(url, "{refer}", "bubble");
  }

  private static String stripSidParam(String url)
  {
    // Cuts at the first "&sid=" found after the first "#!", dropping it and the rest:
    // "p#!f&sid=1&x=2" becomes "p#!f". A "&sid=" that appears only before "#!", or a URL with no
    // "#!", comes back unchanged; url must not be null.
    int i = url.indexOf("#!");
    if (i != -1)
    {
      int j = url.indexOf("&sid=", i);
      if (j != -1)
        return url.substring(0, j);
    }
    return url;
  }

  @Override
  public void bindData(BannerStruct paramBannerStruct)
  {
    // Needs the view made by inflateView. Without it, or without ad data, the call is ignored and
    // the earlier data stays bound.
    if ((this.imageView == null) || (paramBannerStruct == null) || (paramBannerStruct.adBannerData == null))
      return;
    // Each new binding resets clicked, so hideIfClicked does nothing until a listener sets the
    // flag again.
    this.clicked = false;
    String str1 = paramBannerStruct.adBannerData.strPicUrl;
    final String str2 = paramBannerStruct.adBannerData.strJmpUrl;
    this.traceInfo = paramBannerStruct.adBannerData.strTraceInfo;
    this.imageView.setAsyncImage(str1);
    // The listener is replaced on every bind, so it always holds the latest jump URL.
    this.imageView.setOnClickListener(new CoverBubbleClickListener(this, str2));
  }

  @Override
  public int getBannerType()
  {
    return 6;
  }

  @Override
  public int getPosition()
  {
    return 0;
  }

  @Override
  public void hide()
  {
    // Requires inflateView to have made the image view.
    this.imageView.setAnimation(null);
    this.imageView.setVisibility(View.GONE);
  }

  public void hideIfClicked()
  {
    if (this.clicked)
      hide();
  }

  @Override
  public void inflateView(ViewStub paramViewStub)
  {
    if (paramViewStub == null)
      return;
    // The stub's layout root must be an AsyncImageView, or the cast fails.
    this.imageView = ((AsyncImageView)paramViewStub.inflate());
    if (this.imageView != null)
    {
      // The image starts hidden, and inflated is set only once the view exists.
      this.imageView.setVisibility(View.GONE);
      this.imageView.setAsyncImageListener(new CoverBubbleImageListener(this));
      this.clicked = false;
      this.inflated = true;
    }
  }

  @Override
  public boolean isDisplayed()
  {
    // isShown is true only when the image and all its ancestors are visible.
    return this.imageView.isShown();
  }

  @Override
  public void setShown(boolean shown)
  {
  }
}
