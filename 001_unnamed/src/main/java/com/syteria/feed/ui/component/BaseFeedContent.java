/*
 * Sizes feed pictures and routes taps on feed text for an abstract feed view. The static sizing
 * helpers work from a picture's source size, the static screenWidth and the caller's margins.
 * getWidthHeight returns one grid cell size when there are several photos. For a single photo it
 * goes through getImageWidthHeight to the penetrate or normal layout, then applies display-mode
 * rules. Only the constructor sets screenWidth, so before any instance exists these helpers
 * compute against a width of zero. For some single-photo cases getWidthHeight also overwrites the
 * public SINGLE_SMALL_PHOTO_MAX_WIDTH and SINGLE_SMALL_PHOTO_MAX_HEIGHT statics.
 */
package com.syteria.feed.ui.component;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.text.TextUtils;
import com.syteria.widget.textwidget.TextCell;

import com.syteria.proxy.feedcomponent.model.PictureUrl;
import com.tencent.component.media.image.drawable.DrawableContainer;
import com.syteria.config.BaseConfig;
import com.syteria.proxy.feedcomponent.model.BusinessFeedData;
import com.syteria.widget.FeedImageView;
import com.syteria.widget.textwidget.CellTextView.OnCellClickListener;
import com.syteria.widget.textwidget.CellTextView;
import com.tencent.qphone.base.util.BaseApplication;
import com.tencent.util.Pair;

import common.config.service.QzoneConfig;


public abstract class BaseFeedContent extends BaseFeedView
{
  private static final boolean penetrate = false;
  /**
   * Each instance gets its own listener bound to itself, so taps report this view's feedPosition.
   */
  public CellTextView.OnCellClickListener cellClickListener = new ContentCellClickListener(this);
  protected static final int defaultPhotoId = 2130841177;
  protected static final int failePhotoId = 2130841178;
  /**
   * Shared by every instance and written again on each construction; the static sizing methods
   * read whatever value was stored last.
   */
  protected static int screenWidth = 0;
  public View placeholderView;
  /**
   * The value -1 means the configured line count has not been read yet, or could not be read.
   */
  private static int feedTextMaxLines = -1;
  /**
   * These three statics are resolved when the class loads, so the application context must already
   * be available by then.
   */
  private static int dp126 = BaseApplication.getContext().getResources().getDimensionPixelOffset(2131427733);
  private static int dp4 = BaseApplication.getContext().getResources().getDimensionPixelOffset(2131427711);
  private static int dp169 = BaseApplication.getContext().getResources().getDimensionPixelOffset(2131427735);
  /**
   * Mutable defaults that getWidthHeight replaces with the size of the last single photo it laid
   * out in penetrate mode or display mode 2.
   */
  public static int SINGLE_SMALL_PHOTO_MAX_WIDTH = 200;
  public static int SINGLE_SMALL_PHOTO_MAX_HEIGHT = 200;
  /**
   * Aspect-ratio threshold used in getWidthHeight, both to detect very wide or very tall pictures
   * and to cap a scaled height at this multiple of the width.
   */
  public static double GOLDEN_CUDGEL_RATIO = 1.7799999713897705D;
  private static float xdpi = BaseApplication.getContext().getResources().getDisplayMetrics().xdpi;
  public static final float SINGLE_SMALL_PHOTO_MIN_DPI = 163.80933F;
  public static final float SINGLE_SMALL_PHOTO_MAX_WIDTH_PERCENT = 0.5F;
  protected BusinessFeedData feedData;

  /**
   * Clicks on the cells of the feed text: a user cell (type 3) reports the user's uin as a nickname
   * click, a link cell its url, both with the feed position on the view's tag; a long press goes to
   * the text operation of the content.
   */
  public static class ContentCellClickListener implements CellTextView.OnCellClickListener
  {
    final BaseFeedContent content;

    public ContentCellClickListener(BaseFeedContent content)
    {
      this.content = content;
    }

    @Override
    public void onCellClick(TextCell cell, View view)
    {
      if (cell == null || content.feedElementClickListener == null)
        return;
      // The position is stored on the tag before dispatch so the receiver can read it; it is set
      // even when neither branch below fires.
      view.setTag(Integer.valueOf(content.feedPosition));
      // A type 3 cell with a null uin is not reported as a user; it falls through to the url check
      // instead.
      if (cell.type == 3 && cell.getUin() != null)
        content.feedElementClickListener.onElementClick(FeedElement.USER_NICKNAME, cell.getUin(), view);
      else if (!TextUtils.isEmpty(cell.getUrl()))
        content.feedElementClickListener.onElementClick(FeedElement.URL, cell.getUrl(), view);
    }

    @Override
    public boolean onCellOperate(View view, CellTextView.OnTextOperater operater)
    {
      if (content.feedElementClickListener == null)
        return false;
      return content.feedElementClickListener.onElementTextOperate(FeedElement.CONTENT, Integer.valueOf(content.feedPosition), view, operater);
    }
  }

  public BaseFeedContent(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    this.placeholderView = new View(context);
    screenWidth = BaseConfig.getScreenWidth();
  }

  @Override
  protected void onConfigurationChanged(Configuration newConfig)
  {
    super.onConfigurationChanged(newConfig);
  }

  private static ImageItem getImageWidthHeightPenetrate(int leftMargin, int rightMargin, PictureUrl pictureUrl)
  {
    boolean shortShowType = false;
    int resultWidth = 0;
    int resultHeight = 0;
    boolean isLongPicture = false;

    // An unknown source width gives a square that spans the screen less dp4 on each side.
    if (pictureUrl.width == 0)
    {
      resultWidth = screenWidth - dp4 - dp4;
      resultHeight = resultWidth;
    }
    else if (pictureUrl.width < screenWidth)
    {
      int thresholdWidth = screenWidth - 2 * dp4 - dp4;
      if (pictureUrl.width > thresholdWidth)
      {
        shortShowType = true;
        resultWidth = screenWidth;
      }
      else
      {
        resultWidth = pictureUrl.width;
      }
      // Keeps the source aspect ratio, then caps the height at 4/3 of the chosen width.
      resultHeight = (int)(pictureUrl.height * (resultWidth / (pictureUrl.width * 1.0D)));

      int maxHeight = (int)(resultWidth * 1.3333333333333333D);
      if (resultHeight > maxHeight)
        resultHeight = maxHeight;
    }
    else
    {
      // Each dimension is capped at screenWidth on its own, so the aspect ratio is not kept here.
      // For example, on a 1080 wide screen a 2000x3000 picture becomes 1080x1080.
      resultWidth = Math.min(pictureUrl.width, screenWidth);
      resultHeight = Math.min(pictureUrl.height, screenWidth);
    }

    // Marks pictures more than twice as tall as wide. A 400x1000 picture is long, but 500x1000 is
    // not.
    if (pictureUrl.width * 2 < pictureUrl.height)
    {
      isLongPicture = true;
    }

    return new ImageItem(resultWidth, resultHeight, isLongPicture, shortShowType);
  }

  private static ImageItem getImageWidthHeightNormal(boolean isSingleLine, int displayMode, int leftMargin, int rightMargin, PictureUrl pictureUrl)
  {
    int resultWidth = 0;
    int resultHeight = 0;
    boolean isLongPicture = false;
    if ((isSingleLine) || (displayMode != 2))
    {
      // For example, with screenWidth 1080 and margins of 40 each, the available width is 1000. A
      // 400x1000 picture stays 400 wide and 1000 tall, under the cap of 1333.
      resultWidth = screenWidth - leftMargin - rightMargin;
      if (pictureUrl.width == 0)
      {
        resultHeight = resultWidth;
      }
      else
      {
        resultWidth = Math.min(pictureUrl.width, resultWidth);
        resultHeight = (int)(pictureUrl.height * (resultWidth / (pictureUrl.width * 1.0D)));
        // the height cap follows the available width, not the clamped picture width
        int maxHeight = (int)((screenWidth - leftMargin - rightMargin) * 1.3333333333333333D);
        if (resultHeight > maxHeight)
          resultHeight = maxHeight;
      }
    }
    else
    {
      // In display mode 2 on multiple lines, the picture fits a box of dp126 wide by dp169 tall
      // instead of the screen width.
      resultWidth = dp126;
      if (pictureUrl.width == 0)
      {
        resultHeight = resultWidth;
      }
      else
      {
        resultWidth = Math.min(pictureUrl.width, resultWidth);
        resultHeight = (int)(pictureUrl.height * (resultWidth / (pictureUrl.width * 1.0D)));
        if (resultHeight > dp169)
        {
          resultHeight = dp169;
        }
      }
    }
    if (pictureUrl.width * 2 < pictureUrl.height)
    {
      isLongPicture = true;
    }

    return new ImageItem(resultWidth, resultHeight, isLongPicture, false);
  }

  protected int countValidPictures(PictureInfo[] pictureInfos)
  {
    // Null entries, and entries whose url FeedViewSection.isUrlEmpty rejects, are not counted; a
    // null array gives 0.
    int count = 0;
    if (pictureInfos != null)
    {
      PictureInfo[] infos = pictureInfos; int length = infos.length; for (int index = 0; index < length; ++index) { PictureInfo picInfo = infos[index];
        if (picInfo != null)
        {
          PictureUrl url = picInfo.getUrl();
          if (!(FeedViewSection.isUrlEmpty(url)))
          {
            ++count;
          }
        } }

    }

    return count;
  }

  protected static ImageItem getImageWidthHeight(boolean isSingleLine, int displayMode, int leftMargin, int rightMargin, PictureUrl pictureUrl, boolean isPenetrate)
  {
    if (isPenetrate)
    {
      return getImageWidthHeightPenetrate(leftMargin, rightMargin, pictureUrl);
    }

    return getImageWidthHeightNormal(isSingleLine, displayMode, leftMargin, rightMargin, pictureUrl);
  }

  public static int getFeedMaxLines() {
    // The config is read lazily and cached. A missing or unparsable value leaves -1, so the lookup
    // is retried on every call. A stored negative value such as -3 is not retried, and callers get
    // the default of 6.
    if (feedTextMaxLines == -1) {
      String value = QzoneConfig.getInstance().getConfig("QZoneSetting", "FeedTextMaxLine");
      if (value == null)
        feedTextMaxLines = -1;
      else {
        try {
          feedTextMaxLines = Integer.valueOf(value).intValue();
        } catch (Exception e) {
          feedTextMaxLines = -1;
        }
      }
    }
    return (feedTextMaxLines >= 0) ? feedTextMaxLines : 6;
  }

  public static boolean isGoldenCudgel(int width, int height)
  {
    // Uses <= where the long-picture checks use <, so 500x1000 counts here but is not a long
    // picture.
    return width * 2 <= height;
  }

  public static void checkIsGoldenCudgel(FeedImageView imageView)
  {
    if (imageView == null)
      return;
    Drawable mainDrawable = imageView.getDrawable();
    if (mainDrawable == null)
      return;
    // unwrap nested containers; stop at a container that holds nothing
    while ((mainDrawable instanceof DrawableContainer)) {
      Drawable innerDrawable = ((DrawableContainer)mainDrawable).getCurrentDrawable();
      if (innerDrawable == null) break;
      mainDrawable = innerDrawable;
    }
    int mWidth = mainDrawable.getIntrinsicWidth();
    int mHeight = mainDrawable.getIntrinsicHeight();
    // Only an image whose type is still 0 is switched, so a type set earlier is kept.
    // postInvalidate lets this run off the UI thread.
    if ((isGoldenCudgel(mWidth, mHeight)) && (imageView.getImageType() == 0))
    {
      imageView.setImageType(2);
      imageView.setIconPosition(6);
      imageView.postInvalidate();
    }
  }

  public static Pair getWidthHeight(int photoCount, int displayMode, boolean isSingleLine, boolean isStuffType, PictureInfo picInfo, int leftMargin, int rightMargin, int marginSplitter, boolean isPenetrate)
  {
    int w = 0;
    int h = 0;
    // Grid cells take a third of the width left after two splitters. With screenWidth 1080,
    // margins 40 and splitter 10, that is (1080-80-20)/3 = 326 wide and 326*111/117 = 309 tall.
    if (photoCount == 4)
    {
      int iw = (screenWidth - leftMargin - rightMargin - marginSplitter * 2) / 3;
      int ih = iw * 111 / 117;
      w = iw;
      h = ih;
    }
    else if (photoCount == 2) {
      if (displayMode == 1)
      {
        // Two photos in mode 1 share the row in halves. Using the same numbers, (1080-80-10)/2 =
        // 495 wide and 495*168/177 = 469 tall.
        w = (screenWidth - leftMargin - rightMargin - marginSplitter) / 2;
        h = (w * 168 / 177);
      }
      else
      {
        int iw = (screenWidth - leftMargin - rightMargin - marginSplitter * 2) / 3;
        int ih = iw * 111 / 117;
        w = iw;
        h = ih;
      }
    }
    else if (photoCount > 2) {
      int iw = (screenWidth - leftMargin - rightMargin - marginSplitter * 2) / 3;
      int ih = iw * 111 / 117;
      w = iw;
      h = ih;
    } else if (photoCount == 1)
    {
      int singleImageDefWidth = (screenWidth - leftMargin - rightMargin - marginSplitter * 2) / 3;
      int width;
      if (picInfo != null)
      {
        // This size is the result only when none of the branches below replaces it. A null picInfo
        // with no matching branch leaves (0, 0).
        ImageItem displaySize = getImageWidthHeight(isSingleLine || isStuffType, displayMode, leftMargin, rightMargin, picInfo.getUrl(), isPenetrate);

        width = displaySize.width;
        int height = displaySize.height;

        w = width;
        h = height;
      }

      // A null picInfo is allowed here too; the width extends one density unit
      // past the margins and defaults to 16:9 when the source size is unknown.
      if (isPenetrate) {
        // With a width of 1001 and no source size, the height is 1001*9/16 = 563.
        width = screenWidth - leftMargin - rightMargin + (int)BaseConfig.getDensity();

        int height = width * 9 / 16;
        if ((picInfo != null) && (picInfo.getUrl().width > 0) && (picInfo.getUrl().height > 0))
        {
          height = picInfo.getUrl().height * width / picInfo.getUrl().width;
        }

        w = width;
        h = height;

        SINGLE_SMALL_PHOTO_MAX_WIDTH = w;
        SINGLE_SMALL_PHOTO_MAX_HEIGHT = h;
      }
      else if (displayMode == 2)
      {
        // Without a source picture, or on a single or stuff line, a fixed 4:3 box 1.2 times the
        // grid cell width is used.
        if ((isSingleLine) || (isStuffType) || (picInfo == null))
        {
          w = (int)(singleImageDefWidth * 1.2000000000000002D);
          h = (w * 3 / 4);
        }
        else
        {
          int width_ = picInfo.getUrl().width;
          int height_ = picInfo.getUrl().height;

          int maxw = (int)(0.5F * BaseConfig.getScreenWidth());

          boolean isLongPic = height_ * GOLDEN_CUDGEL_RATIO < width_;
          boolean isCudgel = width_ * GOLDEN_CUDGEL_RATIO < height_;
          // Wide pictures may use the full available width; others are held to half the screen,
          // with a height limit of 16/9 of that width.
          maxw = isLongPic ? screenWidth - leftMargin - rightMargin : maxw;
          SINGLE_SMALL_PHOTO_MAX_WIDTH = maxw;
          SINGLE_SMALL_PHOTO_MAX_HEIGHT = ((int)(SINGLE_SMALL_PHOTO_MAX_WIDTH * 1.7777778F));

          if ((width_ != SINGLE_SMALL_PHOTO_MAX_WIDTH) || (height_ != SINGLE_SMALL_PHOTO_MAX_HEIGHT))
          {
            // Worked example: screenWidth 1080, margins 40, source 800x600. maxw is 540 and the
            // max height is 960. The factor is min(0.675, 1.6) = 0.675, so the result is 540x405.
            // Tall pictures are fitted by width only and never enlarged.
            float final_factor = Math.min((float)SINGLE_SMALL_PHOTO_MAX_WIDTH / width_, (float)SINGLE_SMALL_PHOTO_MAX_HEIGHT / height_);
            if (isCudgel) final_factor = Math.min(1.0F, (float)SINGLE_SMALL_PHOTO_MAX_WIDTH / width_);

            // The factor may not exceed xdpi/163.80933, and never falls below 1 from this limit.
            // Upscaling is therefore allowed only on denser screens.
            float minimum_factor = Math.max(1.0F, xdpi / 163.80933F);
            final_factor = Math.min(final_factor, minimum_factor);
            width_ = (int)(width_ * final_factor);
            height_ = (int)(height_ * final_factor);
            // Caps the height at GOLDEN_CUDGEL_RATIO times the scaled width.
            height_ = (int)Math.min(height_, width_ * GOLDEN_CUDGEL_RATIO);

            SINGLE_SMALL_PHOTO_MAX_WIDTH = (width_ != 0) ? width_ : maxw;
            int scaledHeight = (int)(picInfo.getUrl().height * final_factor);
            // This stored height is scaled from the source height before the cap above, so it can
            // exceed the returned h.
            SINGLE_SMALL_PHOTO_MAX_HEIGHT = (scaledHeight != 0) ? scaledHeight : maxw;
          }

          w = width_;
          h = height_;
        }
      }
      else if (isSingleLine)
      {
        // A single line outside mode 2 gets a 4:3 box 2.4 times the grid cell width; a stuff line
        // gets half that width.
        w = (int)(singleImageDefWidth * 2.4000000000000004D);
        h = (w * 3 / 4);
      }
      else if (isStuffType)
      {
        w = (int)(singleImageDefWidth * 1.2000000000000002D);
        h = (w * 3 / 4);
      }
    }
    Pair p = new Pair(w, h);
    return p;
  }
  /**
   * Each concrete subclass supplies its photo count and display mode.
   */
  protected abstract int getPhotoCount();

  protected abstract int getDisplayMode();
}
