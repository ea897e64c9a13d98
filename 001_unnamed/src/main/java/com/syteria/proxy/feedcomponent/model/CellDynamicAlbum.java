/*
 * Holds a photo layer drawn over a dynamic album: a title, a text and a button label from the cell
 * data, a visibility bit and layout positions. layout cuts title and text to fixed lengths and
 * measures their heights with one shared Paint and Rect. It then places the icon, text and button
 * tops by scaling base dp heights, and keeps the results until the size changes. Callers read
 * iconTop, textTop and buttonTop after layout has run.
 */
package com.syteria.proxy.feedcomponent.model;

import android.graphics.Paint;
import android.graphics.Rect;

import com.syteria.common.parcelable.NeedParcel;
import com.syteria.common.parcelable.SmartParcelable;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.feedcomponent.ui.FeedUIHelper;

import mqq.app.MobileQQ;

public class CellDynamicAlbum
  implements SmartParcelable
{
  public static final float OVERLAY_ALPHA = 0.4F;
  public static final int COLOR_BLACK = -16777216;
  public static final int COLOR_WHITE = -1;
  public static final int TEXT_COLOR_WHITE = -1;
  public static final int BUTTON_COLOR_WHITE = -1;
  public static final int MAX_DESC_LENGTH = 18;
  public static final int MAX_TITLE_LENGTH = 12;
  public static int FLAG_VISIBLE = 1;
  public static int FLAG_DEFAULT = 1;
  public static final int DEFAULT_HEIGHT = FeedUIHelper.dpToPx(133.0F);
  public static final int ICON_SIZE = FeedUIHelper.dpToPx(39.0F);

  public static final int PADDING_SMALL = FeedUIHelper.dpToPx(14.0F);

  public static final int ICON_PADDING = FeedUIHelper.dpToPx(16.0F);
  public static final int TITLE_MARGIN = FeedUIHelper.dpToPx(18.0F);
  /**
   * Integer division, so an odd difference is rounded down.
   */
  public static final int ICON_OFFSET = (ICON_SIZE - ICON_PADDING) / 2;
  public static final int TEXT_SIZE_SMALL = FeedUIHelper.dpToPx(14.0F);
  public static final int TITLE_TEXT_SIZE = FeedUIHelper.dpToPx(24.0F);
  public static final int FONT_SIZE = FeedUIHelper.dpToPx(16.0F);
  public static final int SPACING_SMALL = FeedUIHelper.dpToPx(10.0F);
  public static final int TITLE_BASE_HEIGHT = FeedUIHelper.dpToPx(66.0F);
  public static final int DESC_BASE_HEIGHT = FeedUIHelper.dpToPx(12.0F);
  public static final int BUTTON_BASE_HEIGHT = FeedUIHelper.dpToPx(30.0F);
  public static final int OFFSET_BASE = FeedUIHelper.dpToPx(55.0F);

  public static final int FULL_WIDTH = FeedUIHelper.dpToPx(375.0F);
  public static final int BASE_WIDTH = FeedUIHelper.dpToPx(240.0F);

  @NeedParcel
  public int opMask = 0;

  @NeedParcel
  public String layerTitle = "";

  @NeedParcel
  public String layerText = "";

  @NeedParcel
  public String buttonText = "";
  /**
   * Only FLAG_VISIBLE is set or tested in this class, and nothing here clears it.
   */
  public int flags = 0;
  /**
   * Size of the last layout; a zero in either field makes the next layout call recompute.
   */
  public int cachedWidth = 0; public int cachedHeight = 0;
  public int titleHeight = 0; public int descHeight = 0; public int fontHeight = 0; public int iconTop = 0; public int textTop = 0; public int buttonTop = 0;
  public String titleText;
  public String descText;
  private Rect textBounds = new Rect();
  private Paint textPaint = new Paint();

  public CellDynamicAlbum() {
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      System.out.print(MobileQQ.class);
    }
  }

  /**
   * Prints only the four parcelled fields, under the label CellPhotoLayer.
   */
  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("CellPhotoLayer {\n");
    sb.append("opmask: ").append(this.opMask).append(", ");
    sb.append("layerTitle: ").append(this.layerTitle).append(", ");
    sb.append("layerText: ").append(this.layerText).append(", ");
    sb.append("buttonText: ").append(this.buttonText).append("}");
    return sb.toString();
  }

  /**
   * Returns null when data or data.photoLayer is null. Otherwise the strings are copied as they
   * are, and layout needs layerTitle and layerText to be non-null because it calls length() on
   * them.
   */
  public static CellDynamicAlbum fromCellData(JceCellData data) {
    CellDynamicAlbum cellPhotoLayer = null;
    if ((data != null) && (data.photoLayer != null)) {
      cellPhotoLayer = new CellDynamicAlbum();
      cellPhotoLayer.opMask = data.photoLayer.opmask;
      cellPhotoLayer.layerTitle = data.photoLayer.layer_title;
      cellPhotoLayer.layerText = data.photoLayer.layer_text;
      cellPhotoLayer.buttonText = data.photoLayer.button_text;
    }
    return cellPhotoLayer;
  }

  public void addFlag() {
    this.flags |= FLAG_VISIBLE;
  }

  public boolean hasFlag() {
    return (this.flags & FLAG_VISIBLE) > 0;
  }

  /**
   * Base width minus the heights from the last layout and the icon size. Every scaled* method
   * divides by this value.
   */
  private int baseAvailableWidth() {
    return BASE_WIDTH - this.titleHeight - this.descHeight - ICON_SIZE;
  }

  private int availableWidth(int width) {
    return width - this.titleHeight - this.descHeight - ICON_SIZE;
  }

  // 按可用宽度与基准宽度的比例缩放（整数运算）
  private int scaledTitleHeight(int width) {
    // Both the product and the quotient are ints, so ceil gets an already truncated value. For
    // example, 100 * 66 / 160 gives 41, not 41.25, and ceil leaves 41.
    return (int)Math.ceil(availableWidth(width) * TITLE_BASE_HEIGHT / baseAvailableWidth());
  }

  private int scaledDescHeight(int width) {
    return (int)Math.ceil(availableWidth(width) * DESC_BASE_HEIGHT / baseAvailableWidth());
  }

  private int scaledGap(int width) {
    return (int)Math.ceil(availableWidth(width) * BUTTON_BASE_HEIGHT / baseAvailableWidth());
  }

  private int scaledOffset(int width) {
    return (int)Math.ceil(availableWidth(width) * OFFSET_BASE / baseAvailableWidth());
  }

  /**
   * Sets the size on the shared paint, which keeps it afterwards, and returns the width of the
   * text's tight bounds.
   */
  private int measureTextWidth(int fontSize, String text) {
    this.textBounds.setEmpty();
    this.textPaint.setTextSize(fontSize);
    this.textPaint.getTextBounds(text, 0, text.length(), this.textBounds);
    return this.textBounds.width();
  }

  private int measureTextHeight(int fontsize, String text) {
    this.textBounds.setEmpty();
    this.textPaint.setTextSize(fontsize);
    this.textPaint.getTextBounds(text, 0, text.length(), this.textBounds);
    return this.textBounds.height();
  }

  /**
   * Stores the new size first, so the scaled* calls below read the new cachedHeight.
   */
  public void layout(int width, int height) {
    if ((this.cachedWidth == 0) || (this.cachedWidth != width) || (this.cachedHeight == 0) || (this.cachedHeight != height))
    {
      this.cachedWidth = width;
      this.cachedHeight = height;

      this.titleText = this.layerTitle;
      // Keeps 12 characters and appends "...", so a 20-character title becomes 15 characters.
      if (this.titleText.length() > MAX_TITLE_LENGTH) {
        this.titleText = (this.titleText.substring(0, MAX_TITLE_LENGTH) + "...");
      }
      this.descText = this.layerText;
      // Likewise, text over 18 characters becomes 18 characters plus "...", 21 in all.
      if (this.descText.length() > MAX_DESC_LENGTH) {
        this.descText = (this.descText.substring(0, MAX_DESC_LENGTH) + "...");
      }

      // Both heights must be set before the tops are computed, because availableWidth subtracts
      // them.
      this.titleHeight = measureTextHeight(TITLE_TEXT_SIZE, this.titleText);
      this.descHeight = measureTextHeight(TEXT_SIZE_SMALL, this.descText);

      this.textPaint.setTextSize(FONT_SIZE);
      Paint.FontMetrics fm = this.textPaint.getFontMetrics();
      // In Android font metrics ascent is negative, so abs turns the ceiled sum into a positive
      // height.
      this.fontHeight = ((int)Math.abs(Math.ceil(fm.leading + (fm.descent + fm.ascent))));

      // Each top is the previous top, plus the height of the element above, plus a scaled gap.
      // Every call passes cachedHeight as the size argument.
      this.iconTop = (0 + scaledTitleHeight(this.cachedHeight));
      this.textTop = (this.iconTop + this.titleHeight + scaledDescHeight(this.cachedHeight));
      this.buttonTop = (this.textTop + this.descHeight + scaledGap(this.cachedHeight));
    }
  }
}
