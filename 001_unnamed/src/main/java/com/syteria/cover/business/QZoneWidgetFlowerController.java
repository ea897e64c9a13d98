/*
 * Draws a flower summary widget onto a canvas: a flower image on the left, then two columns that
 * each stack two small icons with numbers from WidgetFlowerData beside them. setData accepts only
 * changed WidgetFlowerData and then calls loadBitmaps, which fills the flower image, a fallback
 * image and the four small icons. drawWidget and getDesiredWidth both read those sizes, so the
 * measurement must keep following the drawing layout. performJump opens the flower page and marks
 * a jump pending, and the next onNextRefresh posts one PendingTask to a background handler thread
 * and clears the mark.
 */
package com.syteria.cover.business;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import com.syteria.common.business.thread.QzoneHandlerThreadFactory;
import com.syteria.cover.business.model.WidgetFlowerData;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.util.image.ImageUtil;
import com.syteria.util.jump.QZoneJumpUrlManager;
import com.tencent.component.media.image.ImageLoader;
import com.tencent.component.media.image.drawable.SpecifiedBitmapDrawable;

import mqq.app.MobileQQ;

import unnamed.FlowerFeedClickListener;
import unnamed.IconLoadListener;
import unnamed.PendingTask;

public class QZoneWidgetFlowerController extends QZoneWidgetBaseController
{
  /**
   * Only sets the first fallbackWidth, as iconWidth times this factor; loadBitmaps replaces that
   * width once the fallback image is decoded.
   */
  private static final float iconScale = 0.84090906F;
  private Bitmap fallbackBitmap;
  private int fallbackWidth;
  private int flowerHeight;
  private int iconWidth;
  /**
   * Last accepted data, null until setData accepts a value; while null, drawing does nothing and
   * both desired sizes are zero.
   */
  private WidgetFlowerData data;
  private Bitmap iconBitmap;
  /**
   * URL that the current iconBitmap came from; loadBitmaps compares it with the new data's URL to
   * decide whether to reload.
   */
  private String iconUrl;
  private Bitmap waterIcon;
  private Bitmap sunshineIcon;
  private Bitmap loveIcon;
  private Bitmap nutritionIcon;
  private int smallIconWidth;
  private int smallIconHeight;
  private int padding;
  private Paint paint;
  private ImageLoader.ImageLoadListener loadListener;
  /**
   * Volatile so a flag set by openJumpUrl is seen by onNextRefresh even when the two run on
   * different threads.
   */
  private volatile boolean jumpPending;
  
  // Accessors used by the listener and task classes.
  public static int getFlowerHeight(QZoneWidgetFlowerController controller)
  {
    return controller.flowerHeight;
  }
  
  /**
   * Returns the stored value, as the other setters here do, so a caller can assign and use it in
   * one expression.
   */
  public static int setIconWidth(QZoneWidgetFlowerController controller, int width)
  {
    controller.iconWidth = width;
    return width;
  }
  
  public static Bitmap setIconBitmap(QZoneWidgetFlowerController controller, Bitmap bitmap)
  {
    controller.iconBitmap = bitmap;
    return bitmap;
  }
  
  public static String setIconUrl(QZoneWidgetFlowerController controller, String url)
  {
    controller.iconUrl = url;
    return url;
  }
  
  public static void performJump(QZoneWidgetFlowerController controller)
  {
    controller.openJumpUrl();
  }
  
  public static int getIconWidth(QZoneWidgetFlowerController controller)
  {
    return controller.iconWidth;
  }
  
  public QZoneWidgetFlowerController(Context paramContext, Handler paramHandler)
  {
    super(paramContext, paramHandler);
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
    // Sizes and paint are set only when a context is given; without one, paint stays null, so
    // drawWidget returns early and getDesiredWidth leaves out text widths.
    this.type = 3;
    this.context = paramContext;
    if (this.context != null)
    {
      this.iconWidth = this.context.getResources().getDimensionPixelSize(2131232471);
      this.flowerHeight = this.context.getResources().getDimensionPixelSize(2131232472);
      this.fallbackWidth = ((int)(this.iconWidth * iconScale));
      this.smallIconWidth = this.context.getResources().getDimensionPixelSize(2131232473);
      this.smallIconHeight = this.context.getResources().getDimensionPixelSize(2131232474);
      this.padding = this.context.getResources().getDimensionPixelSize(2131232475);
      this.paint = new Paint();
      this.paint.setAntiAlias(true);
      this.paint.setTextSize(this.context.getResources().getDimensionPixelSize(2131232476));
      this.paint.setColor(paramContext.getResources().getColor(2131297124));
      this.paint.setShadowLayer(1.0F, 1.0F, 1.0F, paramContext.getResources().getColor(2131297158));
    }
  }
  
  @Override
  public void drawWidget(Canvas paramCanvas)
  {
    if ((paramCanvas == null) || (this.data == null) || (this.paint == null) || (this.context == null)) {
      return;
    }
    int i;
    if (this.iconBitmap != null)
    {
      paramCanvas.drawBitmap(this.iconBitmap, 0.0F, 0.0F, this.paint);
      i = 0 + this.iconWidth;
    }
    else if (this.fallbackBitmap != null)
    {
      paramCanvas.drawBitmap(this.fallbackBitmap, 0.0F, 0.0F, this.paint);
      i = 0 + this.fallbackWidth;
    }
    else
    {
      i = 0;
    }
    // Padding is added even when no flower image was drawn, so the first column then starts at x
    // equal to padding.
    int j = i + this.padding;
    // vertical margin above the upper row and below the lower row
    int k = 0;
    // Splits the spare height into four parts, one above the upper row and one below the lower
    // row; for example, flowerHeight 88 and smallIconHeight 30 give k = 7, so the upper icon sits
    // at y 7 and the lower at 88 - 30 - 7 = 51.
    if (this.flowerHeight > this.smallIconHeight * 2) {
      k = (this.flowerHeight - this.smallIconHeight * 2) / 4;
    }
    if (this.waterIcon != null) {
      paramCanvas.drawBitmap(this.waterIcon, j, k, this.paint);
    }
    if (this.sunshineIcon != null) {
      paramCanvas.drawBitmap(this.sunshineIcon, j, this.flowerHeight - this.smallIconHeight - k, this.paint);
    }
    i = j + this.smallIconWidth + this.padding;
    // Font ascent is negative, so descent minus ascent is the full text height; the upper numbers
    // use it as their baseline below k, and the lower numbers sit descent above the bottom margin.
    j = (int)(this.paint.getFontMetrics().descent - this.paint.getFontMetrics().ascent);
    paramCanvas.drawText("" + this.data.water, i, k + j, this.paint);
    paramCanvas.drawText("" + this.data.sunshine, i, this.flowerHeight - this.paint.getFontMetrics().descent - k, this.paint);
    // The second column starts after the wider of the two first-column numbers plus three
    // paddings, so the upper and lower rows stay aligned.
    i = (int)(i + Math.max(this.paint.measureText("" + this.data.water), this.paint.measureText("" + this.data.sunshine))) + this.padding * 3;
    if (this.loveIcon != null) {
      paramCanvas.drawBitmap(this.loveIcon, i, k, this.paint);
    }
    if (this.nutritionIcon != null) {
      paramCanvas.drawBitmap(this.nutritionIcon, i, this.flowerHeight - this.smallIconHeight - k, this.paint);
    }
    i = i + this.smallIconWidth + this.padding;
    paramCanvas.drawText("" + this.data.love, i, j + k, this.paint);
    paramCanvas.drawText("" + this.data.nutrition, i, this.flowerHeight - this.paint.getFontMetrics().descent - k, this.paint);
  }
  
  @Override
  public void setData(Object value)
  {
    // Null, other types and data equal to the current data are ignored, so bitmaps are not
    // reloaded for repeated values.
    if ((value == null) || (!(value instanceof WidgetFlowerData)) || (!isDataChanged(value))) {
      return;
    }
    this.data = ((WidgetFlowerData)value);
    loadBitmaps();
  }
  
  @Override
  public boolean isDataChanged(Object value)
  {
    if ((value == null) || (!(value instanceof WidgetFlowerData))) {
      return false;
    }
    // True when no data is held yet or the new value differs by equals.
    return (this.data == null) || (!this.data.equals((WidgetFlowerData)value));
  }
  
  protected void loadBitmaps()
  {
    if ((this.data == null) || (this.context == null)) {
      return;
    }
    // Reloads when no flower image is held or the held image came from a different URL than the
    // new data.
    if ((this.iconBitmap == null) || ((this.iconUrl != null) && (!this.iconUrl.equals(this.data.iconUrl))))
    {
      this.iconBitmap = null;
      if (!TextUtils.isEmpty(this.data.iconUrl))
      {
        ensureLoadListener();
        Object localObject = ImageLoader.getInstance().loadDrawableWithListener(this.data.iconUrl, this.loadListener);
        // Only a drawable returned at once by the loader is used here; otherwise iconBitmap stays
        // null and the fallback below is prepared.
        if ((localObject != null) && ((localObject instanceof SpecifiedBitmapDrawable)))
        {
          localObject = ((SpecifiedBitmapDrawable)localObject).getBitmap();
          // Scales to flowerHeight while keeping the aspect ratio with integer division; a 120 by
          // 100 source with flowerHeight 88 gives 120 * 88 / 100 = 105.
          this.iconWidth = (((Bitmap)localObject).getWidth() * this.flowerHeight / ((Bitmap)localObject).getHeight());
          this.iconBitmap = Bitmap.createScaledBitmap((Bitmap)localObject, this.iconWidth, this.flowerHeight, false);
          this.iconUrl = this.data.iconUrl;
        }
      }
    }
    Object bitmap;
    // The fallback is decoded only once, and only while no flower image is available.
    if ((this.iconBitmap == null) && (this.fallbackBitmap == null))
    {
      // Decodes within a 100 by 100 bound, then scales to flowerHeight the same way as the flower
      // image.
      bitmap = ImageUtil.decodeBitmap(this.context.getResources(), 2130842371, 100, 100);
      if (bitmap != null)
      {
        this.fallbackWidth = (((Bitmap)bitmap).getWidth() * this.flowerHeight / ((Bitmap)bitmap).getHeight());
        this.fallbackBitmap = Bitmap.createScaledBitmap((Bitmap)bitmap, this.fallbackWidth, this.flowerHeight, false);
      }
    }
    // Each small icon is decoded once and kept across later data changes, scaled to exactly
    // smallIconWidth by smallIconHeight.
    if (this.loveIcon == null)
    {
      bitmap = ImageUtil.decodeBitmap(this.context.getResources(), 2130843067, this.smallIconWidth, this.smallIconHeight);
      if (bitmap != null) {
        this.loveIcon = Bitmap.createScaledBitmap((Bitmap)bitmap, this.smallIconWidth, this.smallIconHeight, false);
      }
    }
    if (this.nutritionIcon == null)
    {
      bitmap = ImageUtil.decodeBitmap(this.context.getResources(), 2130843068, this.smallIconWidth, this.smallIconHeight);
      if (bitmap != null) {
        this.nutritionIcon = Bitmap.createScaledBitmap((Bitmap)bitmap, this.smallIconWidth, this.smallIconHeight, false);
      }
    }
    if (this.sunshineIcon == null)
    {
      bitmap = ImageUtil.decodeBitmap(this.context.getResources(), 2130843069, this.smallIconWidth, this.smallIconHeight);
      if (bitmap != null) {
        this.sunshineIcon = Bitmap.createScaledBitmap((Bitmap)bitmap, this.smallIconWidth, this.smallIconHeight, false);
      }
    }
    if (this.waterIcon == null)
    {
      bitmap = ImageUtil.decodeBitmap(this.context.getResources(), 2130843070, this.smallIconWidth, this.smallIconHeight);
      if (bitmap != null) {
        this.waterIcon = Bitmap.createScaledBitmap((Bitmap)bitmap, this.smallIconWidth, this.smallIconHeight, false);
      }
    }
  }
  
  private void ensureLoadListener()
  {
    if (this.loadListener == null) {
      this.loadListener = new IconLoadListener(this);
    }
  }
  
  @Override
  public int getDesiredWidth()
  {
    int i = 0;
    if (this.data != null)
    {
      int k = this.iconWidth;
      // Uses the fallback width when no flower image is held, matching what drawWidget draws.
      if (this.iconBitmap == null) {
        k = this.fallbackWidth;
      }
      // The six paddings follow drawWidget: one after the flower, one after each icon, and three
      // between the columns. The first column takes the wider of its two numbers, and the wider of
      // the two rows is used.
      int n = this.smallIconWidth * 2 + this.padding * 6;
      if (this.paint != null) {
        n = (int)((int)(n + Math.max(this.paint.measureText("" + this.data.water), this.paint.measureText("" + this.data.sunshine))) + this.paint.measureText("" + this.data.love));
      }
      int m = this.smallIconWidth * 2 + this.padding * 6;
      if (this.paint != null) {
        m = (int)((int)(m + Math.max(this.paint.measureText("" + this.data.water), this.paint.measureText("" + this.data.sunshine))) + this.paint.measureText("" + this.data.nutrition));
      }
      // n and m are the upper and lower row widths; the wider one is added to the flower width.
      i = k + Math.max(n, m);
    }
    return i;
  }
  
  @Override
  public int getDesiredHeight()
  {
    int i = 0;
    if (this.data != null) {
      // Height is the flower height alone, since both icon rows fit inside it.
      i = 0 + this.flowerHeight;
    }
    return i;
  }
  
  @Override
  public int getType()
  {
    return this.type;
  }
  
  private void openJumpUrl()
  {
    QZoneJumpUrlManager.jumpToFlowerPage(this.context);
    // Marks the jump so that only the next onNextRefresh posts the follow-up task.
    this.jumpPending = true;
  }
  
  @Override
  public void onNextRefresh()
  {
    if (this.jumpPending)
    {
      // The flag is cleared even when handler is null, so in that case no task is posted for this
      // jump.
      if (this.handler != null) {
        QzoneHandlerThreadFactory.getHandlerThread("BackGround_HandlerThread").post(new PendingTask(this));
      }
      this.jumpPending = false;
    }
  }
  
  @Override
  public View.OnClickListener createClickListener()
  {
    // Each call makes a new listener bound to this controller.
    return new FlowerFeedClickListener(this);
  }
}
