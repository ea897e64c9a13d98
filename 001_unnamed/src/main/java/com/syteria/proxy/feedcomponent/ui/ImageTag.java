/*
 * Draws photo tags as an anchor icon, a pulsing circle and a text bubble over an image area, with
 * each tag placed from per-mille coordinates inside a bounds rectangle. setPhotoTags copies the
 * tags, loads the shared static resources and sizes the per-tag arrays, then empties the stored
 * bounds. layoutTags needs those buffers and bounds at least 200 wide: it places, truncates and
 * clamps each bubble and gives each tag its own bitmap. drawTags paints each bubble into that
 * bitmap once per layout and scales it onto the caller's canvas. renderToBitmap does both steps
 * into one cached bitmap and then frees the per-tag bitmaps, so layoutTags returns false until
 * setPhotoTags runs again.
 */
package com.syteria.proxy.feedcomponent.ui;

import NS_MOBILE_FEEDS.stPhotoTag;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.NinePatch;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.util.QZLog;
import com.syteria.util.ViewUtils;
import com.syteria.util.image.ImageUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import mqq.app.MobileQQ;

public class ImageTag
{
  private static final float LINE_HEIGHT_BASE = 24.0F;
  private static final int MIN_WIDTH = 20;
  private static final float TEXT_SIZE_SMALL = 12.0F;
  private static int backgroundColor;
  private static NinePatch[] mBubbleNinePatches;
  private static Drawable tagDrawable;
  private static int textColor;
  private static int tagHeight;
  private static int tagWidth;
  /**
   * Density is read once, when the class initializes, so text size and bubble height are in pixels
   * for every instance.
   */
  private static float textSize = 12.0F * ViewUtils.getDensity();
  private static float lineHeight = 24.0F * ViewUtils.getDensity();
  private static final String ELLIPSIS = "...";
  private Bitmap cacheBitmap;
  private Paint circlePaint;
  private ImageTag.AnimateCallBack animateCallBack;
  private float[] textWidths;
  private List<Bitmap> tagBitmaps;
  private List<Canvas> tagCanvases;
  private Point[] tagPoints;
  private RectF[] tagRects;
  private String[] tagTexts;
  private List<stPhotoTag> photoTags;
  private float baselineY = 0.0F;
  private int textHeight;
  private float scale = 1.0F;
  private Context context;
  private boolean animating = false;
  private long animStartTime = 0L;
  private long animDuration = 1000L;
  private boolean[] needsRender;
  private Rect srcRect = new Rect();
  private RectF ninePatchRect = new RectF();
  private final Rect boundsRect = new Rect();

  public ImageTag(Context context)
  {
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      System.out.print(MobileQQ.class);
    }
    this.context = context;
  }

  /**
   * The nine-patches, icon, icon size and colours are static and loaded only while null, so every
   * instance shares them; circlePaint is per instance and created on each call.
   */
  private void initResources()
  {
    if (this.context == null)
      return;
    if (mBubbleNinePatches == null)
    {
      // One nine-patch per bubble resource; drawTags indexes this array by tag direction.
      mBubbleNinePatches = new NinePatch[ImageTag.Res.BUBBLE_RES_IDS.length];
      Context localContext = this.context;
      int j = ImageTag.Res.BUBBLE_RES_IDS.length;
      for (int i = 0; i < j; i++)
      {
        Bitmap localBitmap = ImageUtil.decodeResource(localContext.getResources(), ImageTag.Res.BUBBLE_RES_IDS[i]);
        mBubbleNinePatches[i] = new NinePatch(localBitmap, localBitmap.getNinePatchChunk(), null);
      }
    }
    if (tagDrawable == null)
    {
      tagDrawable = this.context.getResources().getDrawable(ImageTag.Res.ICON_RES);
      tagWidth = tagDrawable.getIntrinsicWidth();
      tagHeight = tagDrawable.getIntrinsicHeight();
      backgroundColor = this.context.getResources().getColor(ImageTag.Res.BG_COLOR_RES);
      textColor = this.context.getResources().getColor(ImageTag.Res.TEXT_COLOR_RES);
    }
    // Flag value 1 is Paint.ANTI_ALIAS_FLAG.
    this.circlePaint = new Paint(1);
  }

  /**
   * A null rect counts as unchanged, which keeps layoutTags from running on null bounds.
   */
  private boolean isBoundsChanged(Rect paramRect)
  {
    return (paramRect != null) && (!paramRect.equals(this.boundsRect));
  }

  /**
   * Sets the paint's text size as a side effect, so later metrics read from the same paint match
   * textSize.
   */
  public int mesureTextHeight(Paint paramPaint) {
    paramPaint.setTextSize(textSize);
    int i = (int)Math.ceil(paramPaint.getFontMetrics().descent - paramPaint.getFontMetrics().ascent);
    return i;
  }

  /**
   * Arrays are sized to the tag count and resized whenever a later setPhotoTags changes it.
   */
  private void prepareBuffers()
  {
    if ((this.photoTags == null) || (this.photoTags.isEmpty())) {
      return;
    }
    if ((this.tagRects == null) || (this.tagRects.length != this.photoTags.size())) {
      this.tagRects = new RectF[this.photoTags.size()];
    }
    if ((this.textWidths == null) || (this.textWidths.length != this.photoTags.size())) {
      this.textWidths = new float[this.photoTags.size()];
    }
    if ((this.tagPoints == null) || (this.tagPoints.length != this.photoTags.size())) {
      this.tagPoints = new Point[this.photoTags.size()];
    }
    if ((this.tagTexts == null) || (this.tagTexts.length != this.photoTags.size())) {
      this.tagTexts = new String[this.photoTags.size()];
    }
    // The lists start empty and layoutTags fills them, but they must be non-null for layoutTags to
    // run.
    if (this.tagBitmaps == null) {
      this.tagBitmaps = new ArrayList();
    }
    if (this.tagCanvases == null) {
      this.tagCanvases = new ArrayList();
    }
    if ((this.needsRender == null) || (this.needsRender.length != this.photoTags.size()))
      this.needsRender = new boolean[this.photoTags.size()];
  }

  /**
   * Recycles every per-tag bitmap and drops the list itself, so a later layoutTags fails its null
   * check.
   */
  private void recycleBitmaps()
  {
    if ((this.tagBitmaps != null) && (!this.tagBitmaps.isEmpty()))
    {
      Iterator localIterator = this.tagBitmaps.iterator();
      while (localIterator.hasNext())
        ((Bitmap)localIterator.next()).recycle();
      this.tagBitmaps.clear();
    }
    this.tagBitmaps = null;
  }

  /**
   * Lays out against the given bounds, draws every tag into a new full-size bitmap and frees the
   * per-tag bitmaps and canvases. If layout is skipped or anything throws, it returns the previous
   * cached bitmap, which may be null.
   */
  public Bitmap renderToBitmap(Rect bounds, Paint paint, float scale)
  {
    if (layoutTags(bounds, paint))
    {
      try
      {
        this.cacheBitmap = Bitmap.createBitmap(bounds.width(), bounds.height(), Bitmap.Config.ARGB_8888);
        Canvas localCanvas = new Canvas(this.cacheBitmap);
        this.cacheBitmap.eraseColor(0);
        drawTags(localCanvas, paint, scale);
        this.ninePatchRect = null;
        recycleBitmaps();
        if (this.tagCanvases != null)
        {
          this.tagCanvases.clear();
          this.tagCanvases = null;
        }
      }
      catch (Throwable localThrowable)
      {
        QZLog.e("ImageTag", "buildCache failed :", localThrowable);
      }
    }
    return this.cacheBitmap;
  }

  public Rect getBounds()
  {
    return this.boundsRect;
  }

  public boolean hasTags()
  {
    return (this.photoTags != null) && (!this.photoTags.isEmpty());
  }

  /**
   * True once initResources has set up this instance's paint and the shared icon and bubbles;
   * release clears the icon.
   */
  public boolean isReady()
  {
    return (this.circlePaint != null) && (tagDrawable != null) && (mBubbleNinePatches != null);
  }

  /**
   * Returns true only when it actually laid the tags out, which needs non-null inputs, at least
   * one tag, buffers from prepareBuffers, width of at least 200 and bounds that differ from the
   * last layout.
   */
  public boolean layoutTags(Rect paramRect, Paint paramPaint)
  {
    boolean laidOut = false;
    if ((paramRect != null) && (this.photoTags != null) && (!this.photoTags.isEmpty()) && (paramPaint != null) && (this.tagBitmaps != null) && (this.tagCanvases != null) && (paramRect.width() >= 200) && (isBoundsChanged(paramRect)))
    {
      // Locked because setPhotoTags empties the same rect under this lock.
      synchronized (this.boundsRect)
      {
        this.boundsRect.set(paramRect);
      }
      this.textHeight = mesureTextHeight(paramPaint);
      // Puts the text vertically centred in a bubble of height lineHeight; descent is valid here
      // because mesureTextHeight already set the text size.
      this.baselineY = ((this.textHeight + lineHeight) / 2.0F - paramPaint.descent());
      paramPaint.setTextSize(textSize);
      this.tagBitmaps.clear();
      this.tagCanvases.clear();
      for (int i = 0; i < this.photoTags.size(); i++)
      {
        stPhotoTag localstPhotoTag = this.photoTags.get(i);
        // Tag coordinates are per mille of the bounds: x_scale 500 on a 1080-wide rect gives k =
        // 540.
        int k = (int)(1.0F * localstPhotoTag.x_scale / 1000.0F * paramRect.width());
        int n = (int)(1.0F * localstPhotoTag.y_scale / 1000.0F * paramRect.height());
        this.tagPoints[i] = new Point(paramRect.left + k, paramRect.top + n);
        // Marks the bubble to be painted into its bitmap on the next drawTags.
        this.needsRender[i] = true;
        // Bubble padding of one text size on each side.
        float f2 = 2.0F * textSize;
        String str = localstPhotoTag.content;
        this.textWidths[i] = paramPaint.measureText(str);
        // Average character width, used to estimate how many characters fit.
        float f3 = this.textWidths[i] / str.length();
        RectF localRectF = new RectF();
        // Direction picks the corner pinned to the tag point: 0 bubble above-left, 1 below-left, 2
        // above-right, 3 below-right; drawTags fills in the other two sides.
        switch (localstPhotoTag.direction)
        {
        case 0:
          localRectF.right = (paramRect.left + k);
          localRectF.bottom = (paramRect.top + n);
          break;
        case 1:
          localRectF.right = (paramRect.left + k);
          localRectF.top = (paramRect.top + n);
          break;
        case 2:
          localRectF.left = (paramRect.left + k);
          localRectF.bottom = (paramRect.top + n);
          break;
        case 3:
          localRectF.left = (paramRect.left + k);
          localRectF.top = (paramRect.top + n);
          break;
        default:
          break;
        }
        // shorten the label with an ellipsis when it does not fit the width
        int m;
        if ((this.textWidths[i] + f2) * this.scale >= paramRect.width())
        {
          float f4 = paramPaint.measureText("...");
          // With bounds 400 wide, density 3 (f2 = 72), scale 1, ellipsis 30 and a 20-character
          // text 600 wide (f3 = 30): (400 - 102) / 30 = 9.9, truncated to 9, minus 1 gives m = 8,
          // so the first 8 characters plus the ellipsis are kept.
          m = (int)((paramRect.width() - (f4 + f2) * this.scale) / f3 / this.scale) - 1;
          if (m >= 1)
            str = (str.substring(0, m) + "...");
        }
        else
        {
          m = 0;
        }
        // Stored width is the final text width plus padding; it is the bubble bitmap's width and
        // is unscaled.
        this.textWidths[i] = ((m >= 1 ? paramPaint.measureText(str) : this.textWidths[i]) + f2);
        this.tagTexts[i] = str;
        // Shifts bubbles that would run past the left or right edge back inside and moves the tag
        // point the same distance. Example: right edge pinned 50 past bounds.left with a 200-wide
        // bubble at scale 1 sticks out by 150, so both move 150 to the right.
        switch (localstPhotoTag.direction)
        {
        case 0:
        case 1:
        {
          float f1 = localRectF.right - this.textWidths[i] * this.scale;
          if (f1 < paramRect.left)
          {
            float f6 = paramRect.left - f1;
            localRectF.right += f6;
            Point localPoint2 = this.tagPoints[i];
            localPoint2.x = (int)(f6 + localPoint2.x);
          }
          break;
        }
        case 2:
        case 3:
        {
          float f1 = localRectF.left + this.textWidths[i] * this.scale;
          if (f1 > paramRect.right)
          {
            float f6 = f1 - paramRect.right;
            localRectF.left -= f6;
            Point localPoint1 = this.tagPoints[i];
            localPoint1.x = (int)(localPoint1.x - f6);
          }
          break;
        }
        default:
          break;
        }
        this.tagRects[i] = localRectF;
        // Each tag gets a bitmap of unscaled bubble size; drawTags scales it when copying it to
        // the target canvas.
        Bitmap localBitmap = Bitmap.createBitmap((int)this.textWidths[i], (int)lineHeight, Bitmap.Config.ARGB_8888);
        Canvas localCanvas = new Canvas(localBitmap);
        this.tagBitmaps.add(localBitmap);
        this.tagCanvases.add(localCanvas);
      }
      laidOut = true;
    }
    return laidOut;
  }

  /**
   * Also recycles the per-tag bitmaps and empties the tag list.
   */
  public void release()
  {
    this.context = null;
    this.tagPoints = null;
    this.textWidths = null;
    this.tagRects = null;
    this.circlePaint = null;
    // This clears the static icon shared by every instance, so isReady() becomes false for all of
    // them until setPhotoTags or drawTags reloads it.
    tagDrawable = null;
    this.srcRect = null;
    this.ninePatchRect = null;
    this.cacheBitmap = null;
    recycleBitmaps();
    if (this.tagCanvases != null)
    {
      this.tagCanvases.clear();
      this.tagCanvases = null;
    }
    if (this.photoTags != null)
    {
      this.photoTags.clear();
      this.photoTags = null;
    }
  }

  /**
   * A null list is ignored and the current tags are kept; otherwise the list is copied shallowly,
   * so later changes to the caller's list do not affect these tags.
   */
  public void setPhotoTags(ArrayList<stPhotoTag> paramArrayList)
  {
    if (paramArrayList == null)
      return;
    if (!isReady())
      initResources();
    this.photoTags = ((ArrayList)paramArrayList.clone());
    prepareBuffers();
    // The next layoutTags lays the new tags out even on unchanged bounds.
    synchronized (this.boundsRect)
    {
      this.boundsRect.setEmpty();
    }
  }

  public void setScale(float scale)
  {
    this.scale = scale;
  }

  /**
   * A null callback leaves any earlier callback in place; animation time counts from this call.
   */
  public void startAnimation(ImageTag.AnimateCallBack animateCallBack)
  {
    this.animStartTime = System.currentTimeMillis();
    this.animating = true;
    if ((animateCallBack != null) && (animateCallBack != this.animateCallBack))
      this.animateCallBack = animateCallBack;
  }

  /**
   * Draws nothing unless a layout has run since the last setPhotoTags, so both per-tag lists match
   * the tag count and the bounds are at least 200 wide.
   */
  public void drawTags(Canvas paramCanvas, Paint paramPaint, float scale)
  {
    if ((this.photoTags == null) || (this.photoTags.isEmpty()))
      return;
    if ((this.boundsRect == null) || (this.boundsRect.width() < 200))
      return;
    if ((this.tagCanvases == null) || (this.tagCanvases.size() != this.photoTags.size()))
      return;
    if ((this.tagBitmaps == null) || (this.tagBitmaps.size() != this.photoTags.size()))
      return;
    // Reloads the shared icon if release cleared it.
    if (tagDrawable == null)
      initResources();
    if (this.ninePatchRect == null)
      this.ninePatchRect = new RectF();
    float f1;
    if (this.animating)
      f1 = 1.0F * ((float)(System.currentTimeMillis() - this.animStartTime) % (float)this.animDuration) / (float)this.animDuration;
    else
      f1 = 1.0F;
    // The caller's paint is reset and reconfigured for centred bubble text.
    paramPaint.reset();
    paramPaint.setTextSize(textSize);
    paramPaint.setAntiAlias(true);
    paramPaint.setColor(textColor);
    paramPaint.setTextAlign(Paint.Align.CENTER);
    this.circlePaint.setStyle(Paint.Style.FILL);
    this.circlePaint.setColor(backgroundColor);
    // Alpha fades as the circle grows: f1 = 0.25 gives alpha 191.
    this.circlePaint.setAlpha((int)(255.0F * (1.0F - f1)));
    for (int i = 0; i < this.photoTags.size(); i++)
    {
      stPhotoTag localstPhotoTag = this.photoTags.get(i);
      Bitmap localBitmap = this.tagBitmaps.get(i);
      // scale resizes the icon, dot and bubble around the tag point.
      tagDrawable.setBounds(this.tagPoints[i].x - (int)(tagWidth / 2.0D * scale), this.tagPoints[i].y - (int)(tagHeight / 2.0D * scale), this.tagPoints[i].x + (int)(tagWidth / 2.0D * scale), this.tagPoints[i].y + (int)(tagHeight / 2.0D * scale));
      paramCanvas.drawCircle(this.tagPoints[i].x, this.tagPoints[i].y, 10.0F * ViewUtils.getDensity() * scale * f1, this.circlePaint);
      tagDrawable.draw(paramCanvas);
      // Tags with no text get only the icon and circle.
      if (TextUtils.isEmpty(localstPhotoTag.content))
        continue;
      // Directions without a matching nine-patch get no bubble.
      if ((localstPhotoTag.direction < 0) || (localstPhotoTag.direction >= mBubbleNinePatches.length))
        continue;
      // The bubble is painted into its bitmap once per layout and reused on later draws.
      if (this.needsRender[i])
      {
        localBitmap.eraseColor(0);
        Canvas localCanvas = this.tagCanvases.get(i);
        this.ninePatchRect.left = 0.0F;
        this.ninePatchRect.top = 0.0F;
        this.ninePatchRect.right = this.textWidths[i];
        this.ninePatchRect.bottom = lineHeight;
        mBubbleNinePatches[localstPhotoTag.direction].draw(localCanvas, this.ninePatchRect);
        localCanvas.drawText(this.tagTexts[i], this.textWidths[i] / 2.0F, this.baselineY, paramPaint);
        this.needsRender[i] = false;
      }
      // Completes the rect from the pinned corner using this call's scale, which can differ from
      // the scale used at layout.
      switch (localstPhotoTag.direction)
      {
      case 0:
        this.tagRects[i].left = (this.tagRects[i].right - this.textWidths[i] * scale);
        this.tagRects[i].top = (this.tagRects[i].bottom - lineHeight * scale);
        break;
      case 1:
        this.tagRects[i].left = (this.tagRects[i].right - this.textWidths[i] * scale);
        this.tagRects[i].bottom = (this.tagRects[i].top + lineHeight * scale);
        break;
      case 2:
        this.tagRects[i].right = (scale * this.textWidths[i] + this.tagRects[i].left);
        this.tagRects[i].top = (this.tagRects[i].bottom - scale * lineHeight);
        break;
      case 3:
        this.tagRects[i].right = (scale * this.textWidths[i] + this.tagRects[i].left);
        this.tagRects[i].bottom = (this.tagRects[i].top + lineHeight * scale);
        break;
      default:
        break;
      }
      this.srcRect.left = 0;
      this.srcRect.top = 0;
      this.srcRect.right = (int)this.textWidths[i];
      this.srcRect.bottom = ((int)lineHeight);
      paramCanvas.drawBitmap(localBitmap, this.srcRect, this.tagRects[i], paramPaint);
    }
    // Nothing in this class clears animating, so once started the callback fires after every draw.
    if ((this.animating) && (this.animateCallBack != null))
      this.animateCallBack.onAnimationEnd();
  }

    public interface AnimateCallBack {
        void onAnimationEnd();
    }

    public static class Res
    {
      public static final int BG_COLOR_RES = 2131427408;
      /**
       * Indexed by tag direction 0 to 3 through mBubbleNinePatches.
       */
      public static final int[] BUBBLE_RES_IDS = { 2130841411, 2130841410, 2130841413, 2130841412 };
      public static final int ICON_RES = 2130841793;
      public static final int TEXT_COLOR_RES = 2131428157;

      public Res()
      {
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
          System.out.print(MobileQQ.class);
        }
      }
    }
}
