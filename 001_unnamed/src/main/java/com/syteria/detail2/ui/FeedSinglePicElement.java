package com.syteria.detail2.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.syteria.config.BaseConfig;
import com.syteria.detail.utils.ImageCalculateUtil;
import com.syteria.module.feedcomponent.ui.AreaManager;
import com.syteria.proxy.feedcomponent.model.PictureItem;
import com.syteria.proxy.feedcomponent.model.PictureUrl;
import com.syteria.util.ViewUtils;
import com.syteria.widget.FeedImageView;
import com.tencent.qphone.base.util.BaseApplication;
import com.tencent.util.Pair;

/**
 * Feed element that shows one picture, scaled to the available width and reloaded only when its
 * URL changes.
 */
public class FeedSinglePicElement extends AbstractFeedElement
  implements View.OnClickListener, View.OnLongClickListener
{
  protected FeedImageView imageView;
  public ViewGroup.LayoutParams layoutParams;
  /**
   * The view a subclass shows the picture in itself (the dynamic album's cover); refreshAlbum lays
   * it out. Null for a plain single picture, which uses imageView.
   */
  protected com.syteria.widget.AsyncImageView coverView;
  /** The size the picture is laid out at, worked out by prepareImage. */
  protected int picWidth;
  protected int picHeight;
  /** The processor the cover view's picture goes through; subclasses set it in prepareImage. */
  protected com.tencent.component.media.image.ImageProcessor imageProcessor;
  /** The element's container params, filled by layoutImage. */
  protected LinearLayout.LayoutParams containerParams;

  public FeedSinglePicElement(Context context)
  {
    super(context);
  }

  /** type is the element's view type (see getViewType). */
  public FeedSinglePicElement(Context context, int type)
  {
    super(context, type);
  }

  public PictureUrl getPictureUrl() {
    return BusinessFeedDataHelper.getSinglePictureUrl(this.feedData);
  }

  public void calculateImageSize()
  {
    PictureUrl localPictureUrl = getPictureUrl();
    if (localPictureUrl == null) {
      return;
    }
    // Available width is the screen minus 15dp on each side; forwarded feeds lose another 15dp per
    // side. With a 1080px screen at density 3, that gives 990px, or 900px when forwarded.
    int i = BaseConfig.getScreenWidth() - ViewUtils.dipToPx(15.0F) * 2;
    if (this.feedData.isForwardFeedData) {
      i -= ViewUtils.dipToPx(15.0F) * 2;
    }
    Pair localPair = ImageCalculateUtil.calculateImageSize(localPictureUrl, false, 0, 0, i);
    // The computed size is written back into the shared PictureUrl, so later reads of width and
    // height see the scaled values.
    localPictureUrl.width = ((Integer)localPair.first).intValue();
    localPictureUrl.height = ((Integer)localPair.second).intValue();

    loadImage(i);
  }

  protected PictureItem getPictureItem()
  {
    // Assumes the picture list holds at least one item; an empty list throws here.
    return (PictureItem)this.feedData.getPictureInfo().pictures.get(0);
  }

  protected void loadImage(final int maxShowWidth) {
    PictureItem localPictureItem = getPictureItem();
    PictureUrl localPictureUrl = null;
    if (localPictureItem == null)
      localPictureUrl = getPictureUrl();
    else {
      localPictureUrl = localPictureItem.pictureUrl;
    }
    // When the view already shows this URL it is only made visible again, so a rebind does not
    // restart the load or reset its listeners.
    if (localPictureUrl == null)
      return;
    if ((!TextUtils.isEmpty(this.imageView.getAsyncImage())) && (this.imageView.getAsyncImage().equals(localPictureUrl.url))) {
      this.imageView.setVisibility(View.VISIBLE);
      return;
    }
    // The image type is only set when a picture item exists; subclasses returning null keep the
    // type they set themselves.
    if (localPictureItem != null)
    {
      if (localPictureItem.isGif()) {
        this.imageView.setImageType(1);
      }
      else if (localPictureItem.isLongPicture())
        this.imageView.setImageType(2);
      else
        this.imageView.setImageType(0);
    }
    this.imageView.setIconPosition(6);
    this.imageView.setAsyncImageListener(new ImageLoadListener(this, maxShowWidth));
    this.imageView.setVisibility(View.VISIBLE);
    this.imageView.setAsyncPriority(false);
    this.imageView.setShowLoading(true);
    // The clip width never exceeds the available width, but the height is not scaled down with it.
    this.imageView.setAsyncClipSize(Math.min(maxShowWidth, localPictureUrl.width), localPictureUrl.height);
    this.imageView.setDefaultImage(2130842238);
    this.imageView.setFailImage(2130842239);
    this.imageView.setAsyncImage(localPictureUrl.url);
    this.imageView.setContentDescription(BaseApplication.getContext().getText(2131365464));
    this.imageView.setOnClickListener(this);
    this.imageView.setOnLongClickListener(this);
    this.imageView.setAdjustViewBounds(true);
  }

  @Override
  public View getView()
  {
    if (this.imageView == null) {
      this.imageView = new FeedImageView(this.context);
    }
    // A hidden element still returns its view, so the caller always receives the same instance.
    if (!hasContent()) {
      this.imageView.setVisibility(View.GONE);
    }
    else {
      calculateImageSize();
    }
    return this.imageView;
  }

  @Override
  public ViewGroup.LayoutParams getLayoutParams()
  {
    // Without an assigned layoutParams, a fresh object is built on every call and is not stored.
    if (this.layoutParams == null)
    {
      LinearLayout.LayoutParams localLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
      localLayoutParams.topMargin = AreaManager.MARGIN_SMALL;
      return localLayoutParams;
    }

    return this.layoutParams;
  }

  @Override
  public void onClick(View view) {
    // The event carries index 0 and the forwarded flag, for the single picture.
    dispatchEvent(this, 110, new Object[] { Integer.valueOf(0), Boolean.valueOf(this.feedData.isForwardFeedData) });
  }

  @Override
  public boolean hasContent()
  {
    return (this.feedData != null) && (getPictureUrl() != null);
  }

  @Override
  public boolean onLongClick(View view)
  {
    getPictureItem();
    return false;
  }

  /**
   * Works out the size the picture is laid out at: the width left for the element (as
   * calculateImageSize), with the picture's proportions.
   */
  protected void prepareImage()
  {
    PictureUrl pictureUrl = getPictureUrl();
    if ((pictureUrl == null) || (this.feedData == null))
      return;
    int width = BaseConfig.getScreenWidth() - ViewUtils.dipToPx(15.0F) * 2;
    if (this.feedData.isForwardFeedData)
      width -= ViewUtils.dipToPx(15.0F) * 2;
    Pair size = ImageCalculateUtil.calculateImageSize(pictureUrl, false, 0, 0, width);
    this.picWidth = ((Integer)size.first).intValue();
    this.picHeight = ((Integer)size.second).intValue();
  }

  /** Gives the container and the image view the laid-out picture size. */
  protected void layoutImage(com.syteria.widget.AsyncImageView imageView, PictureUrl pictureUrl)
  {
    this.containerParams = new LinearLayout.LayoutParams(this.picWidth, this.picHeight);
    ViewGroup.LayoutParams params = imageView.getLayoutParams();
    if (params == null)
      params = new ViewGroup.LayoutParams(this.picWidth, this.picHeight);
    params.width = this.picWidth;
    params.height = this.picHeight;
    imageView.setLayoutParams(params);
  }

  /** The cover view's picture is in: its view is laid out again for the real size. */
  protected void bindImage(com.syteria.widget.AsyncImageable imageable)
  {
    if (imageable instanceof View)
      ((View)imageable).requestLayout();
  }

  /**
   * Lays the cover view out for the current picture: the size from prepareImage, the processor it
   * set, and bindImage once the picture is in. Nothing without a cover view or picture.
   */
  public void refreshAlbum()
  {
    prepareImage();
    PictureUrl pictureUrl = getPictureUrl();
    if ((this.coverView == null) || (pictureUrl == null))
      return;
    if (this.imageProcessor != null)
      this.coverView.setAsyncImageProcessor(this.imageProcessor);
    this.coverView.setAsyncImageListener(new CoverLoadListener(this));
    layoutImage(this.coverView, pictureUrl);
  }

  /** Hands the cover view's finished load to bindImage. */
  private static class CoverLoadListener implements com.syteria.widget.AsyncImageable.AsyncImageListener
  {
    private final FeedSinglePicElement element;

    CoverLoadListener(FeedSinglePicElement element)
    {
      this.element = element;
    }

    @Override
    public void onLoadSuccess(com.syteria.widget.AsyncImageable imageable)
    {
      this.element.bindImage(imageable);
    }
  }

  /**
   * Once the picture is in, the view takes the picture's own proportions, no wider than the
   * width available to the element (maxShowWidth).
   */
  private static class ImageLoadListener implements com.syteria.widget.AsyncImageable.AsyncImageListener
  {
    private final FeedSinglePicElement element;
    private final int maxShowWidth;

    ImageLoadListener(FeedSinglePicElement element, int maxShowWidth)
    {
      this.element = element;
      this.maxShowWidth = maxShowWidth;
    }

    @Override
    public void onLoadSuccess(com.syteria.widget.AsyncImageable imageable)
    {
      final FeedImageView view = this.element.imageView;
      if (view == null)
        return;
      android.graphics.drawable.Drawable drawable = view.getDrawable();
      if ((drawable == null) || (drawable.getIntrinsicWidth() <= 0) || (drawable.getIntrinsicHeight() <= 0))
        return;
      final int width = Math.min(this.maxShowWidth, drawable.getIntrinsicWidth());
      final int height = (int)((long)width * drawable.getIntrinsicHeight() / drawable.getIntrinsicWidth());
      view.post(new Runnable()
      {
        public void run()
        {
          ViewGroup.LayoutParams params = view.getLayoutParams();
          if (params == null)
            return;
          params.width = width;
          params.height = height;
          view.setLayoutParams(params);
        }
      });
    }
  }
}
