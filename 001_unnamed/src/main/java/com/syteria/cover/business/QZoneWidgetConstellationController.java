/*
 * Draws the constellation widget: the sign image with its title beneath it on the left, two
 * prefixed labels on the right, and a row of five stars. setData accepts only
 * WidgetConstellationData that differs from the current value. updateContent then fetches the sign
 * image by index through ImageLoader, decodes the star bitmaps once and rebuilds the labels.
 * getDesiredWidth and getDesiredHeight derive the size from the same dimensions, paint and labels
 * that drawWidget uses, so those fields must be filled before measuring. The image-load and click
 * listeners are separate classes handed this controller, and the static accessors expose its
 * private fields to outside code.
 */
package com.syteria.cover.business;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import com.syteria.cover.business.model.WidgetConstellationData;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.util.image.ImageUtil;
import com.tencent.component.media.image.ImageLoader;
import com.tencent.component.media.image.drawable.SpecifiedBitmapDrawable;

import mqq.app.MobileQQ;

import unnamed.ConstellationClickListener;
import unnamed.ConstellationImageLoadListener;

public class QZoneWidgetConstellationController extends QZoneWidgetBaseController
{
  public static final String BASE_URL = "http://cdn.example/qzone/phone/n/QQ-Qzone-Android/";
  private static final String LABEL_PREFIX_FIRST = "契合: ";
  private static final String LABEL_PREFIX_SECOND = "提防: ";
  private static final int MAX_STARS = 5;
  private Bitmap constellationBitmap;
  private String currentImageUrl;
  private WidgetConstellationData data;
  private Bitmap emptyStarBitmap;
  private Bitmap filledStarBitmap;
  private ImageLoader.ImageLoadListener imageLoadListener;
  private int imageWidth;
  private int imageHeight;
  private String labelFirst;
  private String labelSecond;
  private int horizontalPadding;
  private int minLabelHeight;
  private int starSize;
  private int topPadding;
  private Paint textPaint;

  /**
   * Without a context every dimension stays 0 and textPaint stays null, so drawWidget returns at
   * once and the desired size collapses to 0.
   */
  public QZoneWidgetConstellationController(Context paramContext, Handler paramHandler)
  {
    super(paramContext, paramHandler);
    if (NotDoVerifyClasses.sForceLoadMobileQQ) 
    {
    	MobileQQ.class.getName();
    }
    this.type = TYPE_CONSTELLATION;
    this.context = paramContext;
    if (this.context != null)
    {
    	imageWidth = this.context.getResources().getDimensionPixelSize(2131232453);
        imageHeight =this. context.getResources().getDimensionPixelSize(2131232454);
        horizontalPadding = this.context.getResources().getDimensionPixelSize(2131232455);
        topPadding = this.context.getResources().getDimensionPixelSize(2131232456);
    
      this.starSize = this.context.getResources().getDimensionPixelSize(2131232457);
      this.minLabelHeight = this.context.getResources().getDimensionPixelSize(2131232458);
      // One shared paint draws the image, title, labels and stars; drawWidget changes its colour
      // and bold flag between steps.
      this.textPaint = new Paint();
      this.textPaint.setAntiAlias(true);
      this.textPaint.setFakeBoldText(true);
      this.textPaint.setTextSize(this.context.getResources().getDimensionPixelSize(2131232459));
      this.textPaint.setShadowLayer(1.0F, 1.0F, 1.0F, this.context.getResources().getColor(2131297158));
    }
  }

  /**
   * Indices 0 to 11 map to the twelve sign image names in the order listed; any other index yields
   * null. Example: index 4 gives BASE_URL followed by the leo file name.
   */
  public static String getConstellationImageUrl(int index)
  {
    String str1 = null;
    String str2 = null;
    switch (index)
    {
    case 0:
      str1 = "qzone_cover_constellation_aries.png";
      break;
    case 1:
      str1 = "qzone_cover_constellation_taurus.png";
      break;
    case 2:
      str1 = "qzone_cover_constellation_gemini.png";
      break;
    case 3:
      str1 = "qzone_cover_constellation_cancer.png";
      break;
    case 4:
      str1 = "qzone_cover_constellation_leo.png";
      break;
    case 5:
      str1 = "qzone_cover_constellation_virgo.png";
      break;
    case 6:
      str1 = "qzone_cover_constellation_libra.png";
      break;
    case 7:
      str1 = "qzone_cover_constellation_scorpio.png";
      break;
    case 8:
      str1 = "qzone_cover_constellation_sagittarius.png";
      break;
    case 9:
      str1 = "qzone_cover_constellation_capricorn.png";
      break;
    case 10:
      str1 = "qzone_cover_constellation_aquarius.png";
      break;
    case 11:
      str1 = "qzone_cover_constellation_pisces.png";
      break;
    default:
      break;
    }
    if (str1 != null)
      str2 = BASE_URL + str1;
    return str2;
  }

  private void ensureImageListener()
  {
    // Created once and reused for every later load.
    if (this.imageLoadListener != null)
      return;
    this.imageLoadListener = new ConstellationImageLoadListener(this);
  }

  /**
   * Image width plus padding plus the wider of the two labels, where an empty label counts as 0.
   * Example: imageWidth 60, padding 8 and labels 100 and 120 px wide give 188.
   */
  private int getLabelWidth()
  {
    int i = 0 + this.imageWidth;
    int j = i + this.horizontalPadding;
    if (this.textPaint != null)
    {
      float f1 = TextUtils.isEmpty(this.labelFirst) ? 0.0F : this.textPaint.measureText(this.labelFirst);
      int firstLabelWidth = (int)f1;
      float f2 = TextUtils.isEmpty(this.labelSecond) ? 0.0F : this.textPaint.measureText(this.labelSecond);
      int secondLableWidth = (int)f2;
      return j + Math.max(firstLabelWidth, secondLableWidth);
    }
    return j;
  }

  /**
   * Title width (0 without a paint, data or title), plus padding, plus room for five stars.
   * Example: title 50, padding 8 and starSize 20 give 158.
   */
  private int getStarsWidth()
  {
    int j = 0;
    if ((this.textPaint != null) && (this.data != null) && (!TextUtils.isEmpty(this.data.title)))
      j = (int)(0 + this.textPaint.measureText(this.data.title));
    return j + this.horizontalPadding + 5 * this.starSize;
  }

  protected void updateContent()
  {
    if ((this.data != null) && (this.context != null))
    {
      String str = getConstellationImageUrl(this.data.constellationIndex);
      Drawable localDrawable;
      // Loads when the index maps to a new URL or no scaled image is held yet. A load that has not
      // produced a bitmap is therefore retried on the next update, even for the same URL.
      if (((str != null) && (!str.equals(this.currentImageUrl))) || (this.constellationBitmap == null))
      {
    	ensureImageListener();
        localDrawable = ImageLoader.getInstance().loadImage(str, this.imageLoadListener);
        // Only a SpecifiedBitmapDrawable returned right away is used here; its bitmap is scaled to
        // imageWidth by imageHeight. Any other result leaves the previous bitmap in place.
        if ((localDrawable != null) && ((localDrawable instanceof SpecifiedBitmapDrawable)))
        {
          Bitmap localBitmap3 = ((SpecifiedBitmapDrawable)localDrawable).getBitmap();
          this.constellationBitmap = Bitmap.createScaledBitmap(localBitmap3, this.imageWidth, this.imageHeight, false);
        }
        // The URL is recorded even when no bitmap came back, so the URL-change half of the check
        // above will not fire again for it.
        this.currentImageUrl = str;
      }
      Bitmap localBitmap1;
      // Each star bitmap is decoded and scaled to starSize once; a failed decode leaves the field
      // null, and the decode is retried on the next update.
      if (this.filledStarBitmap == null)
      {
        localBitmap1 = ImageUtil.decodeBitmap(this.context.getResources(), 2130842358, this.starSize, this.starSize);
        if (localBitmap1 != null)
          this.filledStarBitmap = Bitmap.createScaledBitmap(localBitmap1, this.starSize, this.starSize, false);
      }
      if (this.emptyStarBitmap == null)
      {
        localBitmap1 = ImageUtil.decodeBitmap(this.context.getResources(), 2130842359, this.starSize, this.starSize);
        if (localBitmap1 != null)
          this.emptyStarBitmap = Bitmap.createScaledBitmap(localBitmap1, this.starSize, this.starSize, false);
      }
      // Both labels are rebuilt from their fixed prefixes on every update; an empty text leaves
      // the prefix alone.
      this.labelFirst = LABEL_PREFIX_FIRST;
      if (!TextUtils.isEmpty(this.data.matchText))
        this.labelFirst += this.data.matchText;
      this.labelSecond = LABEL_PREFIX_SECOND;
      if (!TextUtils.isEmpty(this.data.defenseText))
        this.labelSecond += this.data.defenseText;
    }
  }

  @Override
  public View.OnClickListener createClickListener()
  {
    return new ConstellationClickListener(this);
  }

  @Override
  public int getDesiredHeight()
  {
    // Height is the image plus top padding plus the title row, whose height is the larger of the
    // font's ascent-to-descent span and minLabelHeight; 0 without data. Example: image 60, padding
    // 4, font span 18 and minLabelHeight 20 give 84.
    int i = 0;
    if (this.data != null)
    {
      int j = this.imageHeight + 0 + this.topPadding;
      if (this.textPaint != null)
      {
    	  i = (int)(this.textPaint.getFontMetrics().descent - this.textPaint.getFontMetrics().ascent);
      }
    
        i = Math.max(i, this.minLabelHeight) + j;
    }
    
    return i;
  }

  @Override
  public int getDesiredWidth()
  {
    int labelWidth = 0;
    if (this.data != null)
    {
      // The wider of the label block and the star row.
      labelWidth = getLabelWidth();
      int i = getStarsWidth();
      labelWidth = Math.max(labelWidth, i);
    }
    return labelWidth;
  }

  /**
   * Static accessors let code outside the class, such as the listeners handed this controller,
   * read the image size and data and store the URL and bitmap; each setter returns what it stored.
   */
  public static int getImageHeight(QZoneWidgetConstellationController controller){
	  return controller.imageHeight;
  }

  public static int getImageWidth(QZoneWidgetConstellationController controller){
	  return controller.imageWidth;
  }

  public static String setCurrentImageUrl(QZoneWidgetConstellationController controller,String url){
	  controller.currentImageUrl = url;
	  return url;
  }

  public static WidgetConstellationData getData(QZoneWidgetConstellationController controller){
	  return controller.data;
  }

  public static Bitmap setConstellationBitmap(QZoneWidgetConstellationController controller,Bitmap tmp){
	  controller.constellationBitmap = tmp;
	  return tmp;
  }

  @Override
  public void drawWidget(Canvas paramCanvas)
  {
    // Nothing is drawn without a canvas, data, paint or context.
    if ((paramCanvas == null) || (this.data == null) || (this.textPaint == null) || (this.context == null))
      return;
    // Line height of the paint; it places the first label's baseline and sizes the title row.
    int i = (int)(this.textPaint.getFontMetrics().descent - this.textPaint.getFontMetrics().ascent);
    int labelHeight = 0;
    // labelHeight holds the title's measured width, and stays 0 when there is no title.
    if (!TextUtils.isEmpty(this.data.title))
    	labelHeight = (int)this.textPaint.measureText(this.data.title);
    
    // The left column is as wide as the wider of image and title, and both are centred in it.
    // Example: title 80 and image 60 put the image at x 10 and the title at x 0.
    int total = Math.max(labelHeight, this.imageWidth);
    if (this.constellationBitmap != null)
    {
      paramCanvas.drawBitmap(this.constellationBitmap, 0 + (total - this.imageWidth) / 2, 0.0F, this.textPaint);
    }
    if (labelHeight > 0)
    {
      // The title is drawn in its own colour and not bold; the labels below switch back to bold,
      // so this order must hold on the shared paint.
      this.textPaint.setColor(this.context.getResources().getColor(2131297157));
      this.textPaint.setFakeBoldText(false);
      // The baseline sits one descent above the bottom of the title row, so the text ends at the
      // row's lower edge.
      paramCanvas.drawText(this.data.title, 0 + (total - labelHeight) / 2, this.imageHeight + this.topPadding + Math.max(i, this.minLabelHeight) - this.textPaint.getFontMetrics().descent, this.textPaint);
    }
    // Labels and stars share the x where the right block begins: the column width plus padding.
    int startX = 0 + total;
    startX += this.horizontalPadding;
    this.textPaint.setFakeBoldText(true);
    this.textPaint.setColor(this.context.getResources().getColor(2131297124));
    if (!TextUtils.isEmpty(this.labelFirst))
      paramCanvas.drawText(this.labelFirst, startX, i, this.textPaint);
    if (!TextUtils.isEmpty(this.labelSecond))
      paramCanvas.drawText(this.labelSecond, startX, this.imageHeight - this.textPaint.getFontMetrics().descent, this.textPaint);
    // Stars start below the image, in the title row, and are pushed down by half the excess when
    // the font is taller than minLabelHeight. Example: line height 24 and minLabelHeight 20 move
    // them down 2.
    int startY = this.imageHeight + this.topPadding;
    if (i > this.minLabelHeight)
      startY+=(i - this.minLabelHeight) / 2;
    // Stars are skipped unless both bitmaps decoded. Example: starCount 3 draws three filled and
    // two empty stars, and a count of 5 or more draws only filled ones.
    if ((this.filledStarBitmap != null) && (this.emptyStarBitmap != null))
    {
      // filled stars for the rating, then empty ones up to five
      int star = 0;
      for (; star < this.data.starCount; star++)
      {
        paramCanvas.drawBitmap(this.filledStarBitmap, startX, startY, this.textPaint);
        startX+=this.starSize;
      }
      for (; star < 5; star++)
      {
        paramCanvas.drawBitmap(this.emptyStarBitmap, startX, startY, this.textPaint);
        startX+=this.starSize;
      }
    }
  }

    @Override
    public int getType()
    {
      return this.type;
    }

    @Override
    public boolean isDataChanged(Object value)
    {
      boolean isChanged = false;
      // Anything that is not WidgetConstellationData counts as unchanged. Otherwise it is a change
      // when nothing is held yet or the data class's equals reports a difference.
      if ((value == null) || (!(value instanceof WidgetConstellationData)))
        return false;
      
      if ((this.data == null) || (!this.data.equals((WidgetConstellationData)value)))
        isChanged = true;
      return isChanged;
    }

    @Override
    public void setData(Object value)
    {
      // Equal data is ignored, so updateContent and its image load run only on a real change.
      if ((value == null) || (!(value instanceof WidgetConstellationData)) || (!isDataChanged(value)))
        return;
      this.data = ((WidgetConstellationData)value);
      updateContent();
    }
  }
