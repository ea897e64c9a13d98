/*
 * Draws a lunar calendar widget onto a supplied Canvas: a scaled background tile with a "农历" label
 * and the month above two digit glyphs for the lunar day, then a column of two small icons, each
 * beside a line of text. setData accepts only a changed WidgetLunarData and calls updateBitmaps,
 * which decodes and scales the bitmaps that drawWidget later paints. The constructor, drawWidget
 * and getDesiredWidth share one Paint, so each sets its text size before measuring or drawing.
 * getDesiredWidth reproduces drawWidget's horizontal layout so the host can size the widget before
 * drawing.
 */
package com.syteria.cover.business;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import com.syteria.cover.business.model.WidgetLunarData;

import unnamed.LunarClickListener;

public class QZoneWidgetLunarController extends QZoneWidgetBaseController
{
  private static final String lunarLabel = "农历";
  private static final float topRatio = 0.3888889F;
  private Bitmap backgroundBitmap;
  /**
   * Compared with the newly resolved resource id in updateBitmaps to decide whether a digit bitmap
   * must be decoded again.
   */
  private int cachedSecondDigitResId = -1;
  private int cachedFirstDigitResId = -1;
  /**
   * Height of the whole widget; drawWidget splits it into a label band of 0.3888889 of it and a
   * digit band of 0.6111111, which together make the full height.
   */
  private int contentHeight;
  private WidgetLunarData data;
  private int digitGap;
  private int digitHeight;
  private int digitWidth;
  private Bitmap firstDigitIcon;
  private int iconSmallHeight;
  private int iconSmallWidth;
  private int iconWidth;
  private Bitmap bottomIcon;
  private int leftMargin;
  private String lunarDate;
  private int layoutType;
  private Paint paint;
  private Bitmap secondDigitIcon;
  private int textGap;
  private Bitmap topIcon;

  public QZoneWidgetLunarController(Context context, Handler handler)
  {
    super(context, handler);
    this.layoutType = 1;
    this.context = context;
    // Without a context every dimension stays 0 and paint stays null, so drawWidget draws nothing
    // and getDesiredWidth returns 0.
    if (this.context != null)
    {
      this.iconWidth = this.context.getResources().getDimensionPixelSize(2131493577);
      this.contentHeight = this.context.getResources().getDimensionPixelSize(2131493578);
      this.leftMargin = this.context.getResources().getDimensionPixelSize(2131493579);
      this.digitWidth = this.context.getResources().getDimensionPixelSize(2131493580);
      this.digitHeight = this.context.getResources().getDimensionPixelSize(2131493581);
      this.digitGap = this.context.getResources().getDimensionPixelSize(2131493582);
      this.iconSmallWidth = this.context.getResources().getDimensionPixelSize(2131493583);
      this.iconSmallHeight = this.context.getResources().getDimensionPixelSize(2131493584);
      this.textGap = this.context.getResources().getDimensionPixelSize(2131493585);
      this.paint = new Paint();
      this.paint.setAntiAlias(true);
      this.paint.setFakeBoldText(true);
      this.paint.setColor(this.context.getResources().getColor(2131427681));
      // The colour and shadow set here apply to every bitmap and text this controller draws
      // through the shared paint.
      this.paint.setShadowLayer(1.0F, 1.0F, 1.0F, this.context.getResources().getColor(2131427732));
    }
  }

  @Override
  public void drawWidget(Canvas canvas)
  {
    int textPadding = 0;
    if ((canvas != null) && (this.data != null) && (this.paint != null) && (this.context != null))
    {
      if (this.backgroundBitmap != null)
        canvas.drawBitmap(this.backgroundBitmap, 0.0F, 0.0F, this.paint);
      if (!TextUtils.isEmpty(this.lunarDate))
      {
        this.paint.setTextSize(this.context.getResources().getDimensionPixelSize(2131493587));
        int labelWidth = (int)this.paint.measureText(this.lunarDate);
        // A label narrower than the background tile is centred in it; a wider one starts at x = 0.
        int labelLeft = labelWidth < this.iconWidth ? (this.iconWidth - labelWidth) / 2 : 0;
        // Subtracting the descent puts the text's lowest point on the boundary between the label
        // band and the digit band.
        canvas.drawText(this.lunarDate, labelLeft, this.contentHeight * 0.3888889F - this.paint.getFontMetrics().descent, this.paint);
      }
      int digitAreaHeight = (int)(this.contentHeight * 0.6111111F);
      float labelBottom = this.contentHeight * 0.3888889F;
      // Example: contentHeight 90 gives a 55 px digit band starting at 35; with digitHeight 40 the
      // integer (55 - 40) / 2 = 7 places the digit tops at 42.
      int digitTop = (int)((digitAreaHeight - this.digitHeight) / 2 + labelBottom);
      // Centres the two digits and their gap in the tile: iconWidth 80, digitWidth 30, digitGap 4
      // gives 8 for the first digit and 42 for the second.
      int firstDigitLeft = (this.iconWidth - this.digitWidth * 2 - this.digitGap) / 2;
      if (this.firstDigitIcon != null)
        canvas.drawBitmap(this.firstDigitIcon, firstDigitLeft, digitTop, this.paint);
      int secondDigitLeft = firstDigitLeft + this.digitWidth + this.digitGap;
      if (this.secondDigitIcon != null)
        canvas.drawBitmap(this.secondDigitIcon, secondDigitLeft, digitTop, this.paint);
      int iconLeft = this.leftMargin + this.iconWidth;
      int iconTop;
      // The space left after two small icons is split a quarter above, a quarter below and half
      // between them: contentHeight 90, iconSmallHeight 30 gives iconTop 7 and bottomIconTop 53.
      if (this.contentHeight > this.iconSmallHeight * 2)
        iconTop = (this.contentHeight - this.iconSmallHeight * 2) / 4;
      else
        iconTop = 0;
      if (this.topIcon != null)
        canvas.drawBitmap(this.topIcon, iconLeft, iconTop, this.paint);
      int bottomIconTop = this.contentHeight - this.iconSmallHeight - iconTop;
      if (this.bottomIcon != null)
        canvas.drawBitmap(this.bottomIcon, iconLeft, bottomIconTop, this.paint);
      int textLeft = iconLeft + this.iconSmallWidth + this.textGap;
      this.paint.setTextSize(this.context.getResources().getDimensionPixelSize(2131493586));
      int textHeight = (int)(this.paint.getFontMetrics().descent - this.paint.getFontMetrics().ascent);
      // When the icon is taller than the text, the text is raised by half the difference so it
      // sits centred against its icon.
      if (this.iconSmallHeight > textHeight)
        textPadding = (this.iconSmallHeight - textHeight) / 2;
      if (!TextUtils.isEmpty(this.data.topText))
      {
        // Puts the top text's lowest point textPadding above the top icon's bottom edge, matching
        // the centring above.
        int baseline = (int)(this.iconSmallHeight - this.paint.getFontMetrics().descent - textPadding + iconTop);
        canvas.drawText(this.data.topText, textLeft, baseline, this.paint);
      }
      if (!TextUtils.isEmpty(this.data.bottomText))
      {
        int baseline = (int)(this.contentHeight - this.paint.getFontMetrics().descent - textPadding - iconTop);
        canvas.drawText(this.data.bottomText, textLeft, baseline, this.paint);
      }
    }
  }

  @Override
  public void setData(Object value)
  {
    // Any value that is not a WidgetLunarData, or equals the current data, leaves data and the
    // bitmaps as they were.
    if ((value != null) && (value instanceof WidgetLunarData) && (isDataChanged(value)))
    {
      this.data = ((WidgetLunarData)value);
      updateBitmaps();
    }
  }

  @Override
  public boolean isDataChanged(Object value)
  {
    boolean changed = true;
    if ((value != null) && (value instanceof WidgetLunarData))
    {
      // Equality is decided by WidgetLunarData.equals; when no data is held yet, any
      // WidgetLunarData counts as changed.
      if ((this.data != null) && (this.data.equals((WidgetLunarData)value)))
        changed = false;
    }
    else
      changed = false;
    return changed;
  }

  protected void updateBitmaps()
  {
    if ((this.data != null) && (this.context != null))
    {
      // Background, top and bottom icons depend only on resources and sizes, so each is decoded
      // once and reused afterwards.
      if (this.backgroundBitmap == null)
        this.backgroundBitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(this.context.getResources(), 2130840249), this.iconWidth, this.contentHeight, false);
      int firstResId = getFirstDigitResId(this.data.lunarDay);
      // An id of 0 or less, as returned for an empty or unmatched day, clears the glyph so
      // drawWidget skips that slot.
      if (firstResId <= 0)
        this.firstDigitIcon = null;
      else if ((firstResId != this.cachedFirstDigitResId) || (this.firstDigitIcon == null))
        this.firstDigitIcon = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(this.context.getResources(), firstResId), this.digitWidth, this.digitHeight, false);
      int secondResId = getSecondDigitResId(this.data.lunarDay);
      if (secondResId <= 0)
        this.secondDigitIcon = null;
      else if ((secondResId != this.cachedSecondDigitResId) || (this.secondDigitIcon == null))
        this.secondDigitIcon = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(this.context.getResources(), secondResId), this.digitWidth, this.digitHeight, false);
      if (this.topIcon == null)
        this.topIcon = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(this.context.getResources(), 2130840259), this.iconSmallWidth, this.iconSmallHeight, false);
      if (this.bottomIcon == null)
        this.bottomIcon = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(this.context.getResources(), 2130840248), this.iconSmallWidth, this.iconSmallHeight, false);
      this.lunarDate = "农历";
      // A month made only of digits is left out, so "12" gives just the label while a non-numeric
      // month is appended to it.
      if (!TextUtils.isDigitsOnly(this.data.lunarMonth))
        this.lunarDate += this.data.lunarMonth;
    }
  }

  /** Lets the update runnables rebuild the bitmaps from the current data. */
  public static void updateBitmapsFor(QZoneWidgetLunarController controller)
  {
    // A null controller makes this throw a NullPointerException.
    controller.updateBitmaps();
  }

  // Icon for the leading character of the lunar day
  private int getFirstDigitResId(String day)
  {
    int resId = -1;
    if (!TextUtils.isEmpty(day))
    {
      // Only the leading character counts: "廿三" picks the 廿 branch here and the 三 branch for the
      // second glyph.
      if (day.startsWith("初"))
        resId = 2130840251;
      else if (day.startsWith("十"))
        resId = 2130840260;
      else if (day.startsWith("廿"))
        resId = 2130840262;
      else if (day.startsWith("三"))
        resId = 2130840261;
      else if (day.startsWith("二"))
        resId = 2130840263;
    }
    return resId;
  }

  // Icon for the trailing character of the lunar day
  private int getSecondDigitResId(String day)
  {
    int resId = -1;
    if (!TextUtils.isEmpty(day))
    {
      // Only the trailing character counts, so "初十" and "二十" both take the 十 branch.
      if (day.endsWith("一"))
        resId = 2130840256;
      else if (day.endsWith("二"))
        resId = 2130840263;
      else if (day.endsWith("三"))
        resId = 2130840261;
      else if (day.endsWith("四"))
        resId = 2130840253;
      else if (day.endsWith("五"))
        resId = 2130840252;
      else if (day.endsWith("六"))
        resId = 2130840258;
      else if (day.endsWith("七"))
        resId = 2130840257;
      else if (day.endsWith("八"))
        resId = 2130840250;
      else if (day.endsWith("九"))
        resId = 2130840255;
      else if (day.endsWith("十"))
        resId = 2130840260;
    }
    return resId;
  }

  @Override
  public int getDesiredWidth()
  {
    int width = 0;
    if ((this.context != null) && (this.data != null))
    {
      // Same left edge as textLeft in drawWidget: iconWidth 80, leftMargin 10, iconSmallWidth 30
      // and textGap 6 put the text at 126.
      int iconsWidth = this.iconWidth + 0 + this.leftMargin + this.iconSmallWidth;
      int textLeft = this.textGap + iconsWidth;
      if (this.paint != null)
      {
        this.paint.setTextSize(this.context.getResources().getDimensionPixelSize(2131493586));
        // The text size must match drawWidget's text lines, or the measured width would not fit
        // what is drawn.
        int topTextWidth = !TextUtils.isEmpty(this.data.topText) ? (int)this.paint.measureText(this.data.topText) : 0;
        if (!TextUtils.isEmpty(this.data.bottomText))
          width = (int)this.paint.measureText(this.data.bottomText);
        // width holds the bottom text's width here, so the result is textLeft plus the wider of
        // the two lines, for example 126 + 100 = 226.
        width = textLeft + Math.max(topTextWidth, width);
      }
      else
        width = textLeft;
    }
    return width;
  }

  @Override
  public int getDesiredHeight()
  {
    // With no data the widget asks for no height, matching drawWidget, which draws nothing then.
    return this.data != null ? 0 + this.contentHeight : 0;
  }

  /** 1: the lunar widget lays its icons out in one row. */
  public int getLayoutType()
  {
    return this.layoutType;
  }

  @Override
  public int getType()
  {
    return TYPE_LUNAR;
  }

  @Override
  public View.OnClickListener createClickListener()
  {
    // The listener receives this controller itself.
    return new LunarClickListener(this);
  }
}
