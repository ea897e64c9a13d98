/*
 * Lays out the caption strip of a themed album card. bindData copies the album name, id, position
 * and upload count from the feed. measure stores the view size and trims the album name to the
 * width. layout then trims the title and subtitle, centres them in a box and records their x
 * positions and a divider position. Subclasses supply the icon size, top margin, paints, heights
 * and texts, and the vertical positions derive from that margin. The static paints and sizes are
 * shared by all cards, while each instance reuses its own Paint and Rect for measuring.
 */
package com.syteria.proxy.feedcomponent.model;

import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.feedcomponent.ResDownloadManger;
import com.syteria.proxy.feedcomponent.adapter.FeedResources;
import com.syteria.proxy.feedcomponent.ui.FeedUIHelper;
import com.syteria.util.QZLog;

import mqq.app.MobileQQ;

import unnamed.ThemeAlbumLoadListener;

public abstract class ThemeAlbumInfo
{
  /**
   * Alpha on the 0 to 255 scale used by Paint.setAlpha; 205 leaves the paints that use it slightly
   * see-through.
   */
  public static final int ALPHA_PRIMARY = 205;
  public static final int ALPHA_SECONDARY = 205;
  public static final int BORDER_WIDTH = FeedUIHelper.dpToPx(1.0F);
  public static final int CAPTION_TEXT_SIZE = FeedUIHelper.dpToPx(10.0F);
  /**
   * ARGB int -1 is 0xFFFFFFFF, opaque white.
   */
  public static final int COLOR_WHITE = -1;
  public static final int DATE_TEXT_SIZE = FeedUIHelper.dpToPx(28.0F);
  public static final int ICON_SPACING = FeedUIHelper.dpToPx(2.5F);
  public static final int IMAGE_SIZE = FeedUIHelper.dpToPx(112.0F);
  public static final int LARGE_TEXT_SIZE = FeedUIHelper.dpToPx(24.0F);
  public static final int LINE_SPACING = FeedUIHelper.dpToPx(2.5F);
  public static final int MARGIN_MEDIUM = FeedUIHelper.dpToPx(7.5F);
  public static final int MARGIN_SMALL = FeedUIHelper.dpToPx(7.0F);
  public static final int MIN_HEIGHT = FeedUIHelper.dpToPx(38.0F);
  public static final int PADDING_SMALL = FeedUIHelper.dpToPx(6.0F);
  public static final int SMALL_TEXT_SIZE;
  public static final int STROKE_WIDTH;
  public static final int SUBTEXT_SIZE = FeedUIHelper.dpToPx(16.0F);
  public static final float TEXT_WIDTH_RATIO = 0.75F;
  public static final int TITLE_TEXT_SIZE;
  public static final Paint largeTextPaint;
  public static final Paint smallTextPaint;
  public static final Paint strokePaint;
  public String albumName = "";
  /** Id of the album the theme card stands for (from the feed's picture cell). */
  public String albumId = "";
  /**
   * Written by layout: leftX is the title's start x, rightX the subtitle's start x, lineY the x of
   * the divider between them, contentLeft the box's left edge, and bottomY its right edge less the
   * padding. Each is 0 when its part is not drawn.
   */
  public int bottomY;
  public int contentLeft;
  public int dateHeight;
  public int extraWidth;
  public int headerHeight;
  public int lineY;
  public int leftX;
  public ThemeAlbumInfo tailAlbumInfo;
  public int picCount;
  public int rightX;
  public int subtitleHeight;
  public int subtitleTextHeight;
  public int subtitleWidth;
  public String subtitleText = "";
  /**
   * Scratch Rect and Paint reused by every measureTextWidth call on this instance instead of being
   * allocated per call.
   */
  private Rect textBounds = new Rect();
  private Paint measurePaint = new Paint();
  public int titleTextHeight;
  public int titleWidth;
  public String titleText = "";
  public int totalDrawableWidth;
  public int viewHeight;
  public int viewWidth;

  static {
    // These sizes are assigned in this block before the paints below read them, so the paints
    // never see an unset 0.
    SMALL_TEXT_SIZE = FeedUIHelper.dpToPx(14.0F);
    TITLE_TEXT_SIZE = FeedUIHelper.dpToPx(28.0F);
    STROKE_WIDTH = FeedUIHelper.dpToPx(1.0F);
    smallTextPaint = new Paint();
    smallTextPaint.setAntiAlias(true);
    smallTextPaint.setColor(-1);
    smallTextPaint.setAlpha(ALPHA_SECONDARY);
    smallTextPaint.setTextSize(SMALL_TEXT_SIZE);
    smallTextPaint.setTextAlign(Paint.Align.CENTER);

    largeTextPaint = new Paint();
    largeTextPaint.setAntiAlias(true);
    largeTextPaint.setColor(-1);
    largeTextPaint.setTextSize(TITLE_TEXT_SIZE);
    largeTextPaint.setTextAlign(Paint.Align.CENTER);

    strokePaint = new Paint();
    strokePaint.setAntiAlias(true);
    strokePaint.setColor(-1);
    strokePaint.setStyle(Paint.Style.STROKE);
    strokePaint.setAlpha(ALPHA_SECONDARY);
    strokePaint.setStrokeWidth(STROKE_WIDTH);
  }

  public ThemeAlbumInfo()
  {
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }

  public int getPicCount()
  {
    return this.picCount;
  }

  public String getAlbumId()
  {
    return this.albumId;
  }

  /**
   * picCount takes the picture's position field. The subtitle becomes the upload number followed
   * by 张, so 12 gives "12张".
   */
  public void bindData(BusinessFeedData paramBusinessFeedData, FeedPictureInfo paramFeedPictureInfo) {
      this.picCount = paramFeedPictureInfo.position;
      this.albumName = paramBusinessFeedData.getPictureInfo().albumName;
      this.albumId = paramBusinessFeedData.getPictureInfo().albumId;
      this.subtitleText = (paramBusinessFeedData.getPictureInfo().uploadNum + "张");
  }

  /**
   * Keeps as many characters as fit in 75% of limit, using the average character width. Example:
   * limit 200, 10 characters measuring 300 gives 150 / 30 = 5 characters. The count is kept
   * between 0 and the text's length, and an average under one pixel is taken as one.
   */
  public String truncateText(int limit, String text, int textWidth) {
      int i = Math.max(0, (int)(limit * 0.75F));
      int j = Math.max(1, textWidth / Math.max(1, text.length()));
      return text.substring(0, Math.min(text.length(), i / j));
  }

  protected void layout()
  {
    this.subtitleTextHeight = 0;
    this.titleTextHeight = 0;
    this.lineY = 0;
    // Both texts are measured at SMALL_TEXT_SIZE. The subtitle is trimmed first, against half the
    // view less two margins, and its final width then shrinks the budget the title is trimmed
    // against.
    this.titleWidth = measureTextWidth(SMALL_TEXT_SIZE, this.titleText);
    this.subtitleWidth = measureTextWidth(SMALL_TEXT_SIZE, this.subtitleText);

    int maxSubtitleWidth;
    // Trimming starts once a width reaches 75% of its budget; truncateText then keeps roughly 75%
    // of the budget's worth of characters.
    if (this.subtitleWidth >= (int)((maxSubtitleWidth = this.viewWidth / 2 - MARGIN_MEDIUM - MARGIN_SMALL) * 0.75F)) {
        this.subtitleText = truncateText(maxSubtitleWidth, this.subtitleText, this.subtitleWidth);
        this.subtitleWidth = measureTextWidth(SMALL_TEXT_SIZE, this.subtitleText);
    }

      if (this.titleWidth >= (int)((maxSubtitleWidth = this.viewWidth - this.subtitleWidth - MARGIN_MEDIUM * 2 - MARGIN_SMALL * 2) * 0.75F)) {
          this.titleText = truncateText(maxSubtitleWidth, this.titleText, this.titleWidth);
          this.titleWidth = measureTextWidth(SMALL_TEXT_SIZE, this.titleText);
      }

      // With both texts empty, every x collapses to 0, and the heights stay 0 from the reset at
      // the top.
      if ((this.titleWidth <= 0) && (this.subtitleWidth <= 0)) {
          this.bottomY = 0;
          this.contentLeft = 0;
          this.rightX = 0;
          this.leftX = 0;
      } else {
          // Example with assumed pixels MARGIN_SMALL 7, MARGIN_MEDIUM 8, PADDING_SMALL 6, view
          // 300, title 100 and subtitle 40. The box is 14+16+12+140 = 182, so contentLeft is 59
          // and bottomY is 241-6 = 235. leftX is 72 and rightX is 235-7-40 = 188. The title ends
          // at 172, and lineY is 180 minus half LINE_SPACING, one medium margin from each text.
          // With one text empty, the two medium margins of the gap drop out.
          int boxWidth =  MARGIN_SMALL * 2 + MARGIN_MEDIUM * 2 + PADDING_SMALL * 2 + this.titleWidth + this.subtitleWidth;
          if ((this.titleWidth <= 0) || (this.subtitleWidth <= 0)) {
              boxWidth -= MARGIN_MEDIUM * 2;
          }
          this.contentLeft = (this.viewWidth - boxWidth) / 2;
          this.bottomY = (boxWidth + this.viewWidth) / 2 - PADDING_SMALL;
          if ((this.titleWidth > 0) && (this.subtitleWidth > 0)) {
              this.lineY = this.contentLeft + PADDING_SMALL + MARGIN_SMALL + this.titleWidth + MARGIN_MEDIUM - LINE_SPACING / 2;
          }

        this.leftX = (this.contentLeft + PADDING_SMALL + MARGIN_SMALL);

        this.rightX = (this.bottomY - MARGIN_SMALL - this.subtitleWidth);
          // A text that is empty, or that would start at or left of x 0, gets x 0.
          if (this.titleWidth <= 0 || this.leftX <= 0) {
              this.leftX = 0;
          }

          if (this.subtitleWidth <= 0 || this.rightX <= 0) {
              this.rightX = 0;
          }

          // Both text heights come from smallTextPaint's font metrics, not from measurePaint.
          this.subtitleTextHeight = getFontHeight(smallTextPaint);

          this.titleTextHeight = this.subtitleTextHeight;
      }
  }

  /**
   * Call before drawing. Null or empty texts become "", dateHeight comes from the large paint, and
   * the album name is trimmed when its width at TITLE_TEXT_SIZE reaches the view width. layout
   * then places the title and subtitle.
   */
  public void measure(int width, int height) {
      this.viewWidth = width;
      this.viewHeight = height;
      if (TextUtils.isEmpty(this.titleText)) {
          this.titleText = "";
      }

      if (TextUtils.isEmpty(this.subtitleText)) {
          this.subtitleText = "";
      }

      if (TextUtils.isEmpty(this.albumName)) {
          this.albumName = "";
      }

      this.dateHeight = getFontHeight(largeTextPaint);

      int textWith;
      if ((textWith = measureTextWidth(TITLE_TEXT_SIZE, this.albumName)) >= this.viewWidth) {
          this.albumName = truncateText(this.viewWidth, this.albumName, textWith);
      }

      layout();
  }

    public int measureTextWidth(int textSize, String text) {
        int measureWitdth = 0;
        // Gives the width of the glyphs' tight bounding box from getTextBounds, which can differ
        // from the advance width; null or empty text gives 0.
        if (!TextUtils.isEmpty(text)) {
            this.textBounds.setEmpty();

            this.measurePaint.setTextSize(textSize);
            this.measurePaint.getTextBounds(text, 0, text.length(), this.textBounds);

            measureWitdth = this.textBounds.width();
        }

        return measureWitdth;
    }

  public static int getFontHeight(Paint paramPaint)
  {
    Paint.FontMetrics localFontMetrics = paramPaint.getFontMetrics();
    // Ascent is negative in Android font metrics, so with ascent -30, descent 8 and leading 0 the
    // sum is -22, and taking the absolute value gives 22.
    return Math.abs((int)Math.ceil((int)Math.ceil(localFontMetrics.leading + (localFontMetrics.descent + localFontMetrics.ascent))));
  }

  /**
   * Vertical positions chain from the subclass's top margin: the title sits at the margin plus
   * 15dp, and the subtitle a title text size plus 10dp below that. getDateY and getTotalHeight do
   * not depend on the margin.
   */
  public int getTitleY()
  {
    return getTopMargin() + FeedUIHelper.dpToPx(15.0F);
  }

  public int getSubtitleY()
  {
    return getTitleY() + TITLE_TEXT_SIZE + FeedUIHelper.dpToPx(10.0F);
  }

  public int getDateY()
  {
    return DATE_TEXT_SIZE + FeedUIHelper.dpToPx(13.0F);
  }

  public int getTotalHeight()
  {
    return getDateY() + SMALL_TEXT_SIZE + FeedUIHelper.dpToPx(33.0F);
  }

  public abstract int getIconSize();

  /**
   * Size of the square theme badge the album area centres and draws into; the icon size unless a
   * theme has its own cover size.
   */
  public int getPreferredWidth()
  {
    return getIconSize();
  }

  public int getPreferredHeight()
  {
    return getIconSize();
  }

  public abstract String getLinkText();

  public abstract String getMoreText();

  public abstract Paint getSubtitlePaint();

  public abstract int getSubtitleHeight();

  public abstract int getTitleHeight();

  public abstract Paint getTitlePaint();

  public abstract int getTopMargin();

  /**
   * Looks the image up by resource name through the download manager and passes a listener bound
   * to this card. A null result is returned as it is; only a non-null drawable gets its bounds set
   * to width by height at the origin.
   */
  public Drawable loadDrawable(int resId, int width, int height) {
      if (QZLog.isDebugEnabled()) {
          QZLog.log("ThemeAlbumInfo", 2, "getBitmapDrawable");
      }

      String id = FeedResources.getThemeAlbumResName(resId);
      ResDownloadManger instance = ResDownloadManger.getInstance();
      ThemeAlbumLoadListener loadListner = new ThemeAlbumLoadListener(this);
      Drawable drawable = instance.getDrawable(1, id, loadListner);

      if (drawable != null) {
          if (QZLog.isDebugEnabled()) {
              QZLog.log("ThemeAlbumInfo", 2, "drawable != null");
          }

          drawable.setBounds(0, 0, width, height);
      }

      return drawable;
  }

  /**
   * Hook that does nothing by default; TravelAlbumInfo overrides it to measure again.
   */
  public void onLayoutPrepared()
  {
  }
}
