/*
 * Builds the card for a dynamic-album feed: a RelativeLayout holding a cover view, then a black
 * mask and title, picture and info overlays that start hidden. getView creates the layout, hides
 * it when hasContent fails, and otherwise adds the cover and calls refreshAlbum. refreshAlbum lays
 * out the feed's CellDynamicAlbum at the size prepareImage computed; bindImage repeats this at the
 * loaded drawable's size. Both pass the album to setCellAlbum, which creates the fade animations
 * and positions the overlays using the imageParams that layoutImage filled. Overlays fade in
 * through the static show* entry points, and showMaskIfReady swaps them for a darkening mask;
 * paints and icon bounds are static and shared by every instance.
 */
package com.syteria.detail2.ui;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.syteria.config.BaseConfig;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.detail.utils.ImageCalculateUtil;
import com.syteria.proxy.feedcomponent.adapter.FeedEnv;
import com.syteria.proxy.feedcomponent.adapter.FeedResources;
import com.syteria.proxy.feedcomponent.model.CellDynamicAlbum;
import com.syteria.proxy.feedcomponent.model.PictureUrl;
import com.syteria.util.ViewUtils;
import com.syteria.widget.AsyncImageView;
import com.syteria.widget.AsyncImageable;
import com.tencent.component.media.image.processor.NormalFeedImageProcessor;

import mqq.app.MobileQQ;

import unnamed.AlbumCoverView;
import unnamed.InfoView;
import unnamed.MaskAnimationListener;
import unnamed.PicAnimationListener;
import unnamed.PicView;
import unnamed.TitleAnimationListener;
import unnamed.TitleView;

public class FeedDynamicAlbumElement extends FeedSinglePicElement {
  /**
   * Shared by every instance: the first constructor creates each paint and nothing resets it, so
   * changing a paint's style changes every card.
   */
  private static Paint titlePaint = null;
  private static Paint labelPaint = null;
  private static Paint subtitlePaint = null;
  /**
   * Loaded once when the class initializes; their bounds are set only by the first constructed
   * element, guarded by boundsInitialized.
   */
  public static Drawable playIcon = FeedResources.getDrawable(596);
  public static Drawable coverIcon = FeedResources.getDrawable(597);
  private View picView = null;
  private View titleView = null;
  private View infoView = null;
  private View maskView = null;
  private RelativeLayout albumLayout = null;
  /**
   * Reused between layout passes; imageParams is filled by layoutImage and also sizes the cover
   * and mask, so both match the picture area.
   */
  private RelativeLayout.LayoutParams picParams = null;
  private RelativeLayout.LayoutParams imageParams = null;
  private RelativeLayout.LayoutParams titleParams = null;
  private RelativeLayout.LayoutParams infoParams = null;
  /**
   * Null until setCellAlbum runs; every start*Animation method does nothing while it is null.
   */
  private CellDynamicAlbum cellAlbum = null;
  /**
   * Each is created once by initAnimations and never reset here, so the hasStarted checks let each
   * overlay fade in at most once per element.
   */
  private Animation picAnimation = null;
  private Animation titleAnimation = null;
  private Animation infoAnimation = null;
  private Animation maskAnimation = null;
  private static boolean boundsInitialized = false;

  public FeedDynamicAlbumElement(Context context)
  {
    // Delegates with type -1; any other type value must come through the two-argument constructor.
    this(context, -1);
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      System.out.print(MobileQQ.class);
  }

  public FeedDynamicAlbumElement(Context context, int type)
  {
    super(context, type);
    if (titlePaint == null)
    {
      titlePaint = new Paint();
      titlePaint.setAntiAlias(true);
      // -1 as an ARGB int is 0xFFFFFFFF, opaque white, for all three paints.
      titlePaint.setColor(-1);
      titlePaint.setTextSize(CellDynamicAlbum.TEXT_SIZE_SMALL);
      titlePaint.setTextAlign(Paint.Align.CENTER);
    }
    if (labelPaint == null)
    {
      labelPaint = new Paint();
      labelPaint.setAntiAlias(true);
      labelPaint.setColor(-1);
      labelPaint.setTextSize(CellDynamicAlbum.TITLE_TEXT_SIZE);
      labelPaint.setTextAlign(Paint.Align.CENTER);
    }
    if (subtitlePaint == null)
    {
      subtitlePaint = new Paint();
      subtitlePaint.setAntiAlias(true);
      subtitlePaint.setColor(-1);
      subtitlePaint.setTextSize(CellDynamicAlbum.FONT_SIZE);
    }
    if (!boundsInitialized)
    {
      boundsInitialized = true;
      // The play icon spans from (TITLE_MARGIN, ICON_OFFSET) to these corners, so it is
      // PADDING_SMALL wide and ICON_PADDING tall.
      int i = CellDynamicAlbum.TITLE_MARGIN + CellDynamicAlbum.PADDING_SMALL;
      int j = CellDynamicAlbum.ICON_OFFSET + CellDynamicAlbum.ICON_PADDING;
      coverIcon.setBounds(0, 0, CellDynamicAlbum.DEFAULT_HEIGHT, CellDynamicAlbum.ICON_SIZE);
      playIcon.setBounds(CellDynamicAlbum.TITLE_MARGIN, CellDynamicAlbum.ICON_OFFSET, i, j);
    }
  }

  /**
   * Static accessors taking the element give classes outside it, such as those constructed with
   * this element, read access to private state.
   */
  public static CellDynamicAlbum getCellAlbum(FeedDynamicAlbumElement element)
  {
    return element.cellAlbum;
  }

  public static Paint getLabelPaint()
  {
    return labelPaint;
  }

  public static Paint getSubtitlePaint()
  {
    return subtitlePaint;
  }

  public static Paint getTitlePaint()
  {
    return titlePaint;
  }

  /**
   * Each static wrapper calls a private start method, which does nothing unless cellAlbum, the
   * overlay and its animation exist and the animation has not started.
   */
  public static void showInfo(FeedDynamicAlbumElement element)
  {
    element.startInfoAnimation();
  }

  public static void showPic(FeedDynamicAlbumElement element)
  {
    element.startPicAnimation();
  }

  public static void showTitle(FeedDynamicAlbumElement element)
  {
    element.startTitleAnimation();
  }

  @Override
  public View getView()
  {
    // Created once and reused across binds; it is returned even when hidden, so callers never get
    // null.
    if (this.albumLayout == null)
      this.albumLayout = new RelativeLayout(this.context);
    // Without a dynamic album feed and picture URL the empty layout is hidden rather
    // than returned as null.
    if (!hasContent())
    {
      this.albumLayout.setVisibility(View.GONE);
      return this.albumLayout;
    }
    // Added once and before the overlays, so the mask, title, picture and info views added later
    // draw above it.
    if (this.coverView == null)
    {
      this.coverView = new AlbumCoverView(this, this.context);
      this.albumLayout.addView(this.coverView);
    }
    refreshAlbum();
    return this.albumLayout;
  }

  @Override
  public boolean hasContent()
  {
    // All three conditions must hold; a non-dynamic-album feed or a feed without a picture URL
    // hides the card.
    return (getData() != null) && (getData().isDynamicAlbumFeed()) && (getPictureUrl() != null);
  }

  public boolean hasAlbumFlag()
  {
    // True only when cellAlbum is set and its opMask shares at least one bit with FLAG_DEFAULT.
    return (this.cellAlbum != null) && ((this.cellAlbum.opMask & CellDynamicAlbum.FLAG_DEFAULT) > 0);
  }

  public void initAnimations()
  {
    // Each fade lasts 500 ms from transparent to opaque, and fillAfter keeps the final alpha after
    // it ends.
    if (this.picAnimation == null)
    {
      this.picAnimation = new AlphaAnimation(0.0F, 1.0F);
      this.picAnimation.setDuration(500L);
      this.picAnimation.setFillAfter(true);
      this.picAnimation.setAnimationListener(new PicAnimationListener(this));
    }
    if (this.titleAnimation == null)
    {
      this.titleAnimation = new AlphaAnimation(0.0F, 1.0F);
      this.titleAnimation.setDuration(500L);
      this.titleAnimation.setFillAfter(true);
      this.titleAnimation.setAnimationListener(new TitleAnimationListener(this));
    }
    // Unlike the other three, the info fade has no listener.
    if (this.infoAnimation == null)
    {
      this.infoAnimation = new AlphaAnimation(0.0F, 1.0F);
      this.infoAnimation.setDuration(500L);
      this.infoAnimation.setFillAfter(true);
    }
    if (this.maskAnimation == null)
    {
      // Fades only to 0.4 alpha over the black background, so the picture underneath is darkened,
      // not covered.
      this.maskAnimation = new AlphaAnimation(0.0F, 0.4F);
      this.maskAnimation.setDuration(500L);
      this.maskAnimation.setFillAfter(true);
      this.maskAnimation.setAnimationListener(new MaskAnimationListener(this));
    }
  }

  public void layoutViews()
  {
    // Sized by imageParams so it covers exactly the picture area; later passes only update its
    // params.
    if (this.maskView == null)
    {
      this.maskView = new View(this.context);
      this.maskView.setVisibility(View.GONE);
      this.maskView.setLayoutParams(this.imageParams);
      this.maskView.setBackgroundColor(-16777216);
      this.albumLayout.addView(this.maskView);
    }
    else
    {
      this.maskView.setLayoutParams(this.imageParams);
    }
    int i;
    // The plain ViewGroup.LayoutParams given on creation are converted by RelativeLayout.addView
    // into RelativeLayout params, which is why later passes can cast them.
    if (this.titleView == null)
    {
      this.titleView = new TitleView(this, this.context);
      i = this.cellAlbum.titleHeight;
      ViewGroup.LayoutParams titleLayoutParams = new ViewGroup.LayoutParams(this.cellAlbum.cachedWidth, i);
      this.titleView.setVisibility(View.GONE);
      this.titleView.setLayoutParams(titleLayoutParams);
      this.albumLayout.addView(this.titleView);
    }
    else
    {
      this.titleParams = ((RelativeLayout.LayoutParams)this.titleView.getLayoutParams());
      this.titleParams.width = this.cellAlbum.cachedWidth;
      this.titleParams.height = this.cellAlbum.titleHeight;
      this.titleParams.topMargin = this.cellAlbum.iconTop;
      this.titleParams.leftMargin = 0;
      this.titleView.setLayoutParams(this.titleParams);
    }
    if (this.picView == null)
    {
      this.picView = new PicView(this, this.context);
      i = this.cellAlbum.descHeight;
      ViewGroup.LayoutParams picLayoutParams = new ViewGroup.LayoutParams(this.cellAlbum.cachedWidth, i);
      this.picView.setVisibility(View.GONE);
      this.picView.setLayoutParams(picLayoutParams);
      this.albumLayout.addView(this.picView);
    }
    else
    {
      this.picParams = ((RelativeLayout.LayoutParams)this.picView.getLayoutParams());
      this.picParams.width = this.cellAlbum.cachedWidth;
      this.picParams.height = this.cellAlbum.descHeight;
      this.picParams.topMargin = this.cellAlbum.textTop;
      this.picParams.leftMargin = 0;
      this.picView.setLayoutParams(this.picParams);
    }
    if (this.infoView == null)
    {
      this.infoView = new InfoView(this, this.context);
      // The info strip's height is the fixed ICON_SIZE, not a value from cellAlbum; only its top
      // margin follows the album.
      ViewGroup.LayoutParams infoLayoutParams = new ViewGroup.LayoutParams(this.cellAlbum.cachedWidth, CellDynamicAlbum.ICON_SIZE);
      this.infoView.setVisibility(View.GONE);
      this.infoView.setLayoutParams(infoLayoutParams);
      this.albumLayout.addView(this.infoView);
    }
    else
    {
      this.infoParams = ((RelativeLayout.LayoutParams)this.infoView.getLayoutParams());
      this.infoParams.width = this.cellAlbum.cachedWidth;
      this.infoParams.height = CellDynamicAlbum.ICON_SIZE;
      this.infoParams.topMargin = this.cellAlbum.buttonTop;
      this.infoParams.leftMargin = 0;
      this.infoView.setLayoutParams(this.infoParams);
    }
  }

  @Override
  protected void prepareImage()
  {
    // The base class runs first; dynamic-album feeds then replace picWidth, picHeight and
    // imageProcessor.
    super.prepareImage();
    PictureUrl pictureUrl = getPictureUrl();
    if ((pictureUrl != null) && (getData() != null) && (getData().isDynamicAlbumFeed()))
    {
      int width = pictureUrl.width;
      int height = pictureUrl.height;
      int portrait = 0;
      // Only strictly taller pictures count as portrait; square ones follow the landscape path.
      if (height > width)
        portrait = 1;
      // Example: on a 1080 px screen at density 3, 15 dp is 45 px, so targetWidth is 1080 - 90 =
      // 990; an 800x600 picture gives 990 * 600 / 800 = 742 by integer division, a 600x800 one
      // gives 990x990, and width 0 also gives a square, avoiding division by zero.
      int targetWidth;
      if (getData().isForwardFeedData)
        targetWidth = BaseConfig.getScreenWidth() - 2 * ViewUtils.dpToPx(15.0F);
      else if (FeedEnv.isBigPictureMode())
        targetWidth = BaseConfig.getScreenWidth();
      else
        targetWidth = BaseConfig.getScreenWidth() - 2 * ViewUtils.dpToPx(15.0F);
      // Landscape pictures keep their aspect ratio, portrait ones are shown square
      int targetHeight = ((portrait == 0) && (width != 0)) ? targetWidth * height / width : targetWidth;
      float f1 = pictureUrl.scaleX;
      float f2 = pictureUrl.scaleY;
      // The size follows the current picture, and the processor is built again with that size.
      this.picWidth = targetWidth;
      this.picHeight = targetHeight;
      // Built again on every call with the new size and the picture's scale factors.
      this.imageProcessor = new NormalFeedImageProcessor(this.picWidth, this.picHeight, f1, f2);
    }
  }

  @Override
  protected void layoutImage(AsyncImageView imageView, PictureUrl pictureUrl)
  {
    // The cast requires the layout's current params to be LinearLayout params or null; null gets a
    // fresh wrap-content set.
    this.containerParams = ((LinearLayout.LayoutParams)this.albumLayout.getLayoutParams());
    if (this.containerParams == null)
      this.containerParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    this.containerParams.rightMargin = ViewUtils.dpToPx(15.0F);
    this.containerParams.leftMargin = ViewUtils.dpToPx(15.0F);
    if (ImageCalculateUtil.isWideImage(pictureUrl.width, pictureUrl.height))
    {
      LinearLayout.LayoutParams params = this.containerParams;
      this.containerParams.rightMargin = -1;
      params.leftMargin = -1;
    }
    // Container and image take the size from prepareImage; the pictureUrl argument is used only
    // for the wide-image check.
    this.containerParams.width = this.picWidth;
    this.containerParams.height = this.picHeight;
    this.imageParams = ((RelativeLayout.LayoutParams)imageView.getLayoutParams());
    if (this.imageParams == null)
      this.imageParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
    // Nothing is applied to views here; bindImage sets these params, and layoutViews and
    // refreshAlbum read imageParams.
    this.imageParams.topMargin = 0;
    this.imageParams.leftMargin = 0;
    this.imageParams.width = this.containerParams.width;
    this.imageParams.height = this.containerParams.height;
  }

  @Override
  protected void bindImage(AsyncImageable imageable)
  {
    AsyncImageView imageView = (AsyncImageView)imageable;
    // Without a drawable the method returns and the layout keeps its previous geometry.
    Drawable drawable = imageView.getDrawable();
    if (drawable != null)
    {
      // The fresh PictureUrl carries only the drawable's intrinsic size, which Drawable reports as
      // -1 when it has none.
      PictureUrl pictureUrl = new PictureUrl();
      pictureUrl.width = drawable.getIntrinsicWidth();
      pictureUrl.height = drawable.getIntrinsicHeight();
      layoutImage(imageView, pictureUrl);
      // The album must be laid out before setCellAlbum, because layoutViews reads its sizes and
      // margins, and layoutImage must run first so imageParams is current.
      getData().getCellDynamicAlbum().layout(pictureUrl.width, pictureUrl.height);
      setCellAlbum(getData().getCellDynamicAlbum());
      this.albumLayout.setLayoutParams(this.containerParams);
      imageView.setLayoutParams(this.imageParams);
      this.albumLayout.requestLayout();
    }
  }

  private void startInfoAnimation()
  {
    // The view is made visible right after the fade starts, and fillAfter keeps it opaque once the
    // fade ends.
    if ((this.cellAlbum != null) && (this.infoView != null) && (this.infoAnimation != null) && (!this.infoAnimation.hasStarted()))
    {
      this.infoView.startAnimation(this.infoAnimation);
      this.infoView.setVisibility(View.VISIBLE);
    }
  }

  private void startMaskAnimation()
  {
    // A non-null cellAlbum means setCellAlbum ran layoutViews, which creates the picture, title
    // and info views used below.
    if ((this.cellAlbum != null) && (this.maskView != null) && (this.maskAnimation != null) && (!this.maskAnimation.hasStarted()))
    {
      this.picView.setVisibility(View.GONE);
      this.titleView.setVisibility(View.GONE);
      this.infoView.setVisibility(View.GONE);
      // Clearing the fill-after animations drops their held alpha, so the hidden overlays return
      // at their plain state if shown again.
      this.picView.clearAnimation();
      this.titleView.clearAnimation();
      this.infoView.clearAnimation();
      this.maskView.clearAnimation();
      this.maskView.startAnimation(this.maskAnimation);
      this.maskView.setVisibility(View.VISIBLE);
    }
  }

  private void startPicAnimation()
  {
    if ((this.cellAlbum != null) && (this.picView != null) && (this.picAnimation != null) && (!this.picAnimation.hasStarted()))
    {
      this.picView.startAnimation(this.picAnimation);
      this.picView.setVisibility(View.VISIBLE);
    }
  }

  private void startTitleAnimation()
  {
    if ((this.cellAlbum != null) && (this.titleView != null) && (this.titleAnimation != null) && (!this.titleAnimation.hasStarted()))
    {
      this.titleView.startAnimation(this.titleAnimation);
      this.titleView.setVisibility(View.VISIBLE);
    }
  }

  @Override
  public void refreshAlbum()
  {
    // The cover takes imageParams and the album is laid out at the prepareImage size, whereas
    // bindImage uses the loaded drawable's size.
    super.refreshAlbum();
    this.albumLayout.setVisibility(View.VISIBLE);
    this.coverView.setLayoutParams(this.imageParams);
    getData().getCellDynamicAlbum().layout(this.picWidth, this.picHeight);
    setCellAlbum(getData().getCellDynamicAlbum());
  }

  public void setCellAlbum(CellDynamicAlbum cellAlbum)
  {
    // Assigned before layoutViews, which reads cellAlbum's sizes and margins.
    this.cellAlbum = cellAlbum;
    initAnimations();
    layoutViews();
  }

  public void showMaskIfReady()
  {
    // The mask appears only for albums whose opMask carries the flag, and only after the cover and
    // animations exist.
    if ((hasAlbumFlag()) && (this.coverView != null) && (this.maskAnimation != null))
      startMaskAnimation();
  }
}
