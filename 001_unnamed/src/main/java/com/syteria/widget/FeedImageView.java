/*
 * Extends the asynchronous image view for feed items: onDraw paints a circular download-progress
 * indicator, a type icon chosen by imageType, photo tags and optional edge outlines. Icon bitmaps
 * are decoded from resources on first use. Most are held in static fields shared by every
 * instance, while types 3 and 4 keep a per-view placeholder that follows the checked flag, and
 * types 10 and 11 choose between two per-view bitmaps by comparing against what FeedEnv reports.
 * Public static accessors take a view argument so outside code can read and write its loading,
 * progress and display state. The cut and display-rect queries map the drawable through the image
 * matrix to find where the picture lands.
 */
package com.syteria.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.syteria.common.business.thread.QzoneHandlerThreadFactory;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.feedcomponent.FeedConst;
import com.syteria.proxy.feedcomponent.adapter.FeedEnv;
import com.syteria.proxy.feedcomponent.ui.ImageTag;
import com.syteria.util.image.ImageUtil;
import com.tencent.qphone.base.util.BaseApplication;

import java.util.ArrayList;

import mqq.app.MobileQQ;

import unnamed.FeedImageDefaultLoader;
import unnamed.FeedImageLoadListener;
import unnamed.TagLoadListener;

public class FeedImageView extends AsyncImageView
{
  /**
   * Shared by all instances; each is filled by its setter or, when still null, decoded once in
   * getTypeBitmap.
   */
  private static Bitmap typeOneBitmap;
  private static Bitmap typeTwoBitmap;
  private static Bitmap typeSixBitmap;
  private static Bitmap typeEightBitmap;
  private static Bitmap typeSevenBitmap;
  private static Bitmap typeNineBitmap;
  private static Bitmap defaultBitmap;
  private static Bitmap checkedBitmap;
  /**
   * Bits combined into outlineFlags; each set bit makes onDraw stroke that edge of the view.
   */
  public static int FLAG_TOP = 1;
  public static int FLAG_LEFT = 2;
  public static int FLAG_RIGHT = 4;
  public static int FLAG_BOTTOM = 8;
  private int imageType = 0;
  private int iconPosition = 2;
  /**
   * Per-view cache for types 10 and 11: ownBitmap is used when this item matches what FeedEnv
   * reports, otherBitmap otherwise.
   */
  private Bitmap ownBitmap;
  private Bitmap otherBitmap;
  /**
   * Placeholder for types 3 and 4, swapped between the checked and default bitmap by
   * refreshDisplayBitmap.
   */
  private Bitmap displayBitmap;
  private int marginY;
  private int marginX;
  /**
   * Size the tags were last laid out for; an empty rect forces layout on the next draw.
   */
  private Rect bounds = new Rect();
  /**
   * While true, onDraw skips the progress ring even if loading is set.
   */
  private boolean loadingSuppressed;
  private static final float tagAlpha = 0.8F;
  private ImageTag tag;
  private boolean checked = false;

  private boolean checkedApplied = false;
  /**
   * Colors and sizes of the progress ring, read from resources in init.
   */
  private int progressColor = 0; private int trackColor = 0;
  private float circleDiameter = 0.0F;
  private float ringWidth = 0.0F;

  private boolean loading = false;
  private Paint progressPaint;
  /**
   * Load progress in percent, 0 to 100; the ring is drawn only while it is above 0.
   */
  private int progress = 0;
  private RectF arcBounds = new RectF();

  /**
   * Views narrower or shorter than this turn loading off in onDraw instead of drawing the ring.
   */
  private int minSize = 0;
  /**
   * Compared with the clock when progress reaches 100, to hide the ring within 500 ms of this
   * time.
   */
  private long loadStartTime = 0L;
  private boolean noCheckChangtu;
  Paint outlinePaint = new Paint();
  int outlineFlags = 0;

  private long qqMusicId;

  private String audioUrl;

  /**
   * Static accessors take the view explicitly and return the value written or read, so code
   * outside the view can touch its private loading state.
   */
  public static int getProgress(FeedImageView paramFeedImageView)
  {
    return paramFeedImageView.progress;
  }

  public static int setProgress(FeedImageView paramFeedImageView, int paramInt)
  {
    paramFeedImageView.progress = paramInt; return paramInt;
  }

  public static long setLoadStartTime(FeedImageView paramFeedImageView, long paramLong)
  {
    paramFeedImageView.loadStartTime = paramLong; return paramLong;
  }

  public static Bitmap setDefaultBitmap(Bitmap paramBitmap)
  {
    defaultBitmap = paramBitmap; return paramBitmap;
  }

  public static Bitmap getDisplayBitmap(FeedImageView paramFeedImageView)
  {
    return paramFeedImageView.displayBitmap;
  }

  public static Bitmap setDisplayBitmap(FeedImageView paramFeedImageView, Bitmap paramBitmap)
  {
    paramFeedImageView.displayBitmap = paramBitmap; return paramBitmap;
  }

  public static boolean isLoading(FeedImageView paramFeedImageView)
  {
    return paramFeedImageView.loading;
  }

  public static boolean setLoadingSuppressed(FeedImageView paramFeedImageView, boolean paramBoolean)
  {
    paramFeedImageView.loadingSuppressed = paramBoolean; return paramBoolean;
  }

  public static Bitmap getDefaultBitmap()
  {
    return defaultBitmap;
  }

  public static Bitmap setCheckedBitmap(Bitmap paramBitmap)
  {
    checkedBitmap = paramBitmap; return paramBitmap;
  }

  public static boolean setLoading(FeedImageView paramFeedImageView, boolean paramBoolean)
  {
    paramFeedImageView.loading = paramBoolean; return paramBoolean;
  }

  public static Bitmap getTypeOneBitmap()
  {
    return typeOneBitmap;
  }

  public static Bitmap setTypeOneBitmap(Bitmap paramBitmap)
  {
    typeOneBitmap = paramBitmap; return paramBitmap;
  }

  public static Bitmap getTypeTwoBitmap()
  {
    return typeTwoBitmap;
  }

  public static Bitmap setTypeTwoBitmap(Bitmap paramBitmap)
  {
    typeTwoBitmap = paramBitmap; return paramBitmap;
  }

  public static Bitmap getTypeEightBitmap()
  {
    return typeEightBitmap;
  }

  public static Bitmap setTypeEightBitmap(Bitmap paramBitmap)
  {
    typeEightBitmap = paramBitmap; return paramBitmap;
  }

  public static Bitmap getTypeSevenBitmap()
  {
    return typeSevenBitmap;
  }

  public static Bitmap setTypeSevenBitmap(Bitmap paramBitmap)
  {
    typeSevenBitmap = paramBitmap; return paramBitmap;
  }

  public static Bitmap getTypeSixBitmap()
  {
    return typeSixBitmap;
  }

  public static Bitmap setTypeSixBitmap(Bitmap paramBitmap)
  {
    typeSixBitmap = paramBitmap; return paramBitmap;
  }

  public static Bitmap getTypeNineBitmap()
  {
    return typeNineBitmap;
  }

  public static Bitmap setTypeNineBitmap(Bitmap paramBitmap)
  {
    typeNineBitmap = paramBitmap; return paramBitmap;
  }

  /**
   * Only this constructor creates the ImageTag; a view inflated from XML has a null tag, so hasTag
   * is false, setTagData does nothing and onDraw draws no tags.
   */
  public FeedImageView(Context paramContext)
  {
    super(paramContext);
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      System.out.print(MobileQQ.class);
    }

    this.tag = new ImageTag(paramContext);
    init(paramContext);
  }

  public FeedImageView(Context paramContext, AttributeSet paramAttributeSet)
  {
    super(paramContext, paramAttributeSet);
    init(paramContext);
  }

  /**
   * How the picture is cut to fit this view, for the viewer's open animation: 1 when it is
   * scaled up to fill the view and cropped (center crop), 0 when it is shown whole.
   */
  public int getCutMode()
  {
    return getScaleType() == android.widget.ImageView.ScaleType.CENTER_CROP ? 1 : 0;
  }

  /** Scale from the picture's own size to its drawn size (1 when nothing is drawn). */
  public float getCutScale()
  {
    android.graphics.drawable.Drawable drawable = getDrawable();
    if (drawable == null || drawable.getIntrinsicWidth() <= 0) {
      return 1.0F;
    }
    RectF drawn = getDrawnRect(drawable);
    return drawn.width() / drawable.getIntrinsicWidth();
  }

  /**
   * Pixels of the drawn picture cut off before the view's left edge (or top edge, when the
   * picture is cut vertically); 0 when nothing is cut.
   */
  public int getCutOffset()
  {
    android.graphics.drawable.Drawable drawable = getDrawable();
    if (drawable == null) {
      return 0;
    }
    RectF drawn = getDrawnRect(drawable);
    float cut = Math.max(getPaddingLeft() - drawn.left, getPaddingTop() - drawn.top);
    return cut > 0 ? Math.round(cut) : 0;
  }

  /** Where the picture shows within this view, clipped to the view (the whole view without one). */
  public Rect getDisplayRect()
  {
    Rect rect = new Rect(0, 0, getWidth(), getHeight());
    android.graphics.drawable.Drawable drawable = getDrawable();
    if (drawable != null) {
      RectF drawn = getDrawnRect(drawable);
      Rect shown = new Rect(Math.round(drawn.left), Math.round(drawn.top), Math.round(drawn.right), Math.round(drawn.bottom));
      if (shown.intersect(rect)) {
        return shown;
      }
    }
    return rect;
  }

  /**
   * Maps the drawable's bounds, or its intrinsic size when the bounds are empty, through the image
   * matrix and shifts by padding to get view coordinates; e.g. a 200x100 drawable scaled by 0.5
   * with 8 px left padding gives left 8, right 108.
   */
  private RectF getDrawnRect(android.graphics.drawable.Drawable drawable)
  {
    RectF drawn = new RectF(drawable.getBounds());
    if (drawn.isEmpty()) {
      drawn.set(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
    }
    getImageMatrix().mapRect(drawn);
    drawn.offset(getPaddingLeft(), getPaddingTop());
    return drawn;
  }

  public void setQQMusicId(long qqMusicId)
  {
    this.qqMusicId = qqMusicId;
  }

  public void setAudioUrl(String audioUrl)
  {
    this.audioUrl = audioUrl;
  }

  /**
   * The paint is created lazily and is also the paint used to lay out and draw tags, so tags
   * appear only after loading has been shown once.
   */
  public void setShowLoading(boolean paramBoolean)
  {
    if ((paramBoolean) && (this.progressPaint == null)) {
      this.progressPaint = new Paint();
    }
    this.loading = paramBoolean;
    // A finished value of 100 is reset so a new load does not start out looking complete.
    if (this.progress == 100) {
      this.progress = 0;
    }

    // The default image is applied only when no loading indicator is shown.
    setApplyDefaultImage(!this.loading);
  }

  /**
   * Returns the checked or default placeholder, using the static bitmap when one was set and
   * otherwise decoding a resource on each call.
   */
  private Bitmap pickPlaceholder(boolean paramBoolean)
  {
    if (paramBoolean)
    {
      return checkedBitmap != null ? checkedBitmap : ImageUtil.decodeResource(getResources(), 2130842214);

    }
    else
      return defaultBitmap != null ? defaultBitmap : ImageUtil.decodeResource(getResources(), 2130842212);
  }

  /**
   * Only types 3 and 4 use displayBitmap; checkedApplied records which placeholder it holds, so it
   * is replaced only when the checked flag changes.
   */
  private void refreshDisplayBitmap()
  {
    boolean bool = this.imageType == 3;

    if ((bool) || (this.imageType == 4))
    {
      // E.g. checked becomes true with checkedApplied false: the checked placeholder is taken and
      // checkedApplied turns true; a later false reverses both.
      if ((this.checked) && (!this.checkedApplied)) {
        this.displayBitmap = pickPlaceholder(true);
        this.checkedApplied = true;
      }
      else if ((!this.checked) && (this.checkedApplied)) {
        this.displayBitmap = pickPlaceholder(false);
        this.checkedApplied = false;
      }

      // On first use with checked false and checkedApplied false neither branch above runs, so the
      // bitmap is chosen here.
      if (this.displayBitmap == null) {
        if (this.checked)
          this.displayBitmap = pickPlaceholder(true);
        else
          this.displayBitmap = pickPlaceholder(false);
      }
    }
  }

  private void postToBackgroundThread() {
    QzoneHandlerThreadFactory.getHandlerThread("BackGround_HandlerThread").post(new FeedImageDefaultLoader(this));
  }

  /**
   * Reads ring, margin and minimum sizes from resources, then queues a FeedImageDefaultLoader on
   * the shared background handler thread and installs the load listener; each constructed view
   * queues one task.
   */
  private void init(Context paramContext)
  {
    this.marginY = paramContext.getResources().getDimensionPixelSize(2131494101);
    this.marginX = paramContext.getResources().getDimensionPixelSize(2131494102);

    this.trackColor = paramContext.getResources().getColor(2131427406);
    this.progressColor = paramContext.getResources().getColor(2131427941);
    this.ringWidth = paramContext.getResources().getDimensionPixelSize(2131494225);
    this.circleDiameter = paramContext.getResources().getDimensionPixelSize(2131494224);

    this.minSize = paramContext.getResources().getDimensionPixelSize(2131494226);

    postToBackgroundThread();
    setInternalAsyncImageListener(new FeedImageLoadListener(this));

    this.outlinePaint.setStrokeWidth(FeedConst.UI.OUTLINE_WIDTH);
    this.outlinePaint.setColor(getResources().getColor(2131428036));
  }

  /**
   * False when the view has no ImageTag (the XML constructor) or the tag holds none.
   */
  public boolean hasTag()
  {
    return (this.tag != null) && (this.tag.hasTags());
  }

  public void setTagData(ArrayList paramArrayList) {
    if ((this.tag != null) && (paramArrayList != null) && (!paramArrayList.isEmpty())) {
      this.tag.setPhotoTags(paramArrayList);
      this.tag.setScale(0.8F);
      // The next draw lays the new tags out even at the same size.
      this.bounds.setEmpty();
    }
  }

  /**
   * Starts the tag animation only when tags exist, with a TagLoadListener bound to this view.
   */
  public void requestTagRefresh() {
    if ((this.tag != null) && (this.tag.hasTags()))
      this.tag.startAnimation(new TagLoadListener(this));
  }

  /**
   * Sets the checked flag together with the type so the placeholder for types 3 and 4 is chosen at
   * once.
   */
  public void setImageType(int imageType, boolean checked)
  {
    this.imageType = imageType;
    this.checked = checked;

    refreshDisplayBitmap();
  }

  /** The type as the icon kind it names: the kinds are numbered in ImageType's order. */
  public void setImageType(ImageType type)
  {
    setImageType(type == null ? 0 : type.ordinal());
  }

  /**
   * Leaves the checked flag as it was.
   */
  public void setImageType(int imageType)
  {
    this.imageType = imageType;

    refreshDisplayBitmap();
  }

  /**
   * Whether the video shown by this picture is the large (high-definition) source; the picture is
   * sized for it by the caller.
   */
  private boolean videoSourceLarge;

  public void setVedioSourceMode(boolean large)
  {
    this.videoSourceLarge = large;
  }

  public boolean isVedioSourceLarge()
  {
    return this.videoSourceLarge;
  }

  /**
   * Values 2, 5 and 6 match the CENTER, BOTTOM_LEFT and BOTTOM_RIGHT positions of IconPosition;
   * drawIcon ignores every other value.
   */
  public void setIconPosition(int iconPosition)
  {
    this.iconPosition = iconPosition;
  }

  /**
   * Centers the icon using the measured size; e.g. a 100x100 view and a 40x40 icon give 30,30.
   */
  private void drawCenter(Canvas paramCanvas, Bitmap paramBitmap)
  {
    if (paramBitmap == null)
      return;
    int i = getMeasuredWidth() / 2;
    int j = getMeasuredHeight() / 2;
    int k = i - paramBitmap.getWidth() / 2;
    int m = j - paramBitmap.getHeight() / 2;

    // Both offsets must be strictly positive, so an icon as wide or as tall as the view is not
    // drawn.
    if ((k > 0) && (m > 0))
      paramCanvas.drawBitmap(paramBitmap, k, m, null);
  }

  /**
   * Anchors the icon to the bottom-right corner, inset by the margins except for type 2, which
   * sits flush.
   */
  private void drawBottomRight(Canvas paramCanvas, Bitmap paramBitmap)
  {
    if (paramBitmap == null)
      return;
    int i = getMeasuredWidth();
    int j = getMeasuredHeight();
    int k;
    int m;
    if (this.imageType != 2)
    {
      k = i - paramBitmap.getWidth() - this.marginX;
      m = j - paramBitmap.getHeight() - this.marginY;

      // When the margin alone pushes the icon past the edge, the margin is dropped; e.g. width 50,
      // icon 45, marginX 10 gives -5, which becomes 5, the flush position.
      if ((k < 0) && (k >= -this.marginX))
        k += this.marginX;
      if ((m < 0) && (m >= -this.marginY))
        m += this.marginY;
    }
    else
    {
      k = i - paramBitmap.getWidth();
      m = j - paramBitmap.getHeight();
    }

    // An icon still past an edge after that, being larger than the view, is skipped.
    if ((k >= 0) && (m >= 0))
      paramCanvas.drawBitmap(paramBitmap, k, m, null);
  }

  /**
   * Places the icon marginX from the left and marginY above the bottom, dropping the vertical
   * margin the same way drawBottomRight does.
   */
  private void drawBottomLeft(Canvas paramCanvas, Bitmap paramBitmap)
  {
    if (paramBitmap == null)
      return;
    int i = getMeasuredHeight();
    int j = 0 + this.marginX;
    int k = i - paramBitmap.getHeight() - this.marginY;

    if ((j < 0) && (j >= -this.marginX))
      j += this.marginX;
    if ((k < 0) && (k >= -this.marginY))
      k += this.marginY;
    if ((j >= 0) && (k >= 0))
      paramCanvas.drawBitmap(paramBitmap, j, k, null);
  }

  private void drawIcon(Canvas paramCanvas, Bitmap paramBitmap) {
    switch (this.iconPosition)
    {
    case 2:
      drawCenter(paramCanvas, paramBitmap);
      break;
    case 5:
      drawBottomLeft(paramCanvas, paramBitmap);
      break;
    case 6:
      drawBottomRight(paramCanvas, paramBitmap);
      break;
    default:
      break;
    }
  }

  public void setNoCheckChangtu(boolean noCheckChangtu) {
    this.noCheckChangtu = noCheckChangtu;
  }

  /**
   * Draws the base image first, then the progress ring, the type icon, the tags and the outline
   * edges in that order, each over the last.
   */
  @Override
  protected void onDraw(Canvas canvas)
  {
    super.onDraw(canvas);

    // The ring needs loading on, not suppressed, some progress and the lazily created paint.
    if ((this.loading) && (!this.loadingSuppressed) && (this.progress > 0) && (this.progressPaint != null))
    {
      int i = getWidth();
      int j = getHeight();

      boolean showRing = true;
      // Too small a view switches loading off, so the ring stays hidden until setShowLoading is
      // called again.
      if ((i < this.minSize) || (j < this.minSize))
      {
        showRing = false;
        this.loading = showRing;
      }

      // A load that completes within 500 ms of loadStartTime shows no ring.
      if ((this.progress == 100) && (System.currentTimeMillis() - this.loadStartTime < 500L))
        showRing = false;
      if (showRing)
      {
        // A filled circle in the track color forms the background of the ring.
        float f1 = this.circleDiameter / 2.0F;
        this.progressPaint.setAntiAlias(true);
        this.progressPaint.setColor(this.trackColor);
        this.progressPaint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(i / 2, j / 2, f1, this.progressPaint);

        // f2 is the completed angle and f3 the remaining one; e.g. progress 25 gives 90 and 270.
        float f2 = 360.0F * this.progress / 100.0F;
        float f3 = 360.0F * (100 - this.progress) / 100.0F;
        this.progressPaint.setColor(this.progressColor);

        // The wedge's diameter is reduced by ringWidth, leaving a band of half the width around
        // it; e.g. diameter 40 and width 4 give 36, a 2 px band.
        float f4 = this.circleDiameter - this.ringWidth;
        this.arcBounds.set((i - f4) / 2.0F, (j - f4) / 2.0F, (i + f4) / 2.0F, (j + f4) / 2.0F);

        // The progress-colored wedge starts at 12 o'clock plus the completed angle and sweeps the
        // rest, so the finished part shows the track color; at 25 it covers 3 o'clock round to 12.
        canvas.drawArc(this.arcBounds, -90.0F + f2, f3, true, this.progressPaint);
      }

    }

    // Type 0 draws no icon; other types with no bitmap in getTypeBitmap draw nothing either.
    if (this.imageType != 0)
    {
      Bitmap localBitmap = getTypeBitmap();
      if (localBitmap != null) {
        drawIcon(canvas, localBitmap);
      }
    }
    // Tags are laid out before drawing and are drawn with the progress paint at 0.8 alpha, so both
    // need that paint.
    if ((this.tag != null) && (this.tag.isReady())) {
      updateTagBounds();
      if (this.progressPaint != null) {
        this.tag.drawTags(canvas, this.progressPaint, 0.8F);
      }
    }

    int k = getWidth();
    int m = getHeight();

    // Lines are drawn on the view's edges in view coordinates; e.g. flags 5 strokes the top and
    // right edges.
    if ((this.outlineFlags & FLAG_LEFT) != 0) {
      canvas.drawLine(0.0F, 0.0F, 0.0F, m, this.outlinePaint);
    }
    if ((this.outlineFlags & FLAG_TOP) != 0) {
      canvas.drawLine(0.0F, 0.0F, k, 0.0F, this.outlinePaint);
    }
    if ((this.outlineFlags & FLAG_RIGHT) != 0) {
      canvas.drawLine(k, 0.0F, k, m, this.outlinePaint);
    }
    if ((this.outlineFlags & FLAG_BOTTOM) != 0)
      canvas.drawLine(0.0F, m, k, m, this.outlinePaint);
  }

  /**
   * Takes a combination of the FLAG_ bits.
   */
  public void setOutLineFlag(int outlineFlags)
  {
    this.outlineFlags = outlineFlags;
  }

  /**
   * Skips layout when the size is unchanged, so tags are laid out once per size.
   */
  public void updateTagBounds()
  {
    if ((this.bounds.width() == getWidth()) && (this.bounds.height() == getHeight()))
    {
      return;
    }
    if ((this.tag == null) || (this.progressPaint == null))
      return;
    this.bounds.left = 0;
    this.bounds.top = 0;
    this.bounds.right = getWidth();
    this.bounds.bottom = getHeight();
    // The new bounds are kept only when layout runs, so a later call with the same size retries it
    // once the paint exists.
    if ((this.tag != null) && (this.progressPaint != null))
      this.tag.layoutTags(this.bounds, this.progressPaint);
  }

  /**
   * Also called from onDraw on every frame; decodes the icon for the current type on first use and
   * returns null for any type not listed.
   */
  public Bitmap getTypeBitmap()
  {
    Bitmap localBitmap = null;

    // Brings the type 3 and 4 placeholder in line with the checked flag before it is read.
    refreshDisplayBitmap();
    switch (this.imageType)
    {
    // The own bitmap is chosen only when this view's music id is positive and equals FeedEnv's
    // music id; either choice is decoded once per view and then reused.
    case 10:
      if ((this.qqMusicId > 0L) && (this.qqMusicId == FeedEnv.getMusicId())) {
        if (this.ownBitmap == null) {
          localBitmap = ImageUtil.decodeResource(getResources(), 2130841453);
        }
        else {
          localBitmap = this.ownBitmap;
        }
        this.ownBitmap = localBitmap;
      }
      else
      {
        if (this.otherBitmap == null) {
          localBitmap = ImageUtil.decodeResource(getResources(), 2130841450);
        }
        else
          localBitmap = this.otherBitmap;
        this.otherBitmap = localBitmap;
      }
      break;
    // Same choice as type 10, comparing the audio URL with FeedEnv's current one; an empty URL
    // always takes the other bitmap.
    case 11:
      if ((!TextUtils.isEmpty(this.audioUrl)) && (this.audioUrl.equals(FeedEnv.getCurrentAudioUrl()))) {
        if (this.ownBitmap == null) {
          localBitmap = ImageUtil.decodeResource(getResources(), 2130841453);
        }
        else {
          localBitmap = this.ownBitmap;
        }
        this.ownBitmap = localBitmap;
      }
      else
      {
        if (this.otherBitmap == null) {
          localBitmap = ImageUtil.decodeResource(getResources(), 2130841450);
        }
        else
          localBitmap = this.otherBitmap;
        this.otherBitmap = localBitmap;
      }
      break;
    // Types 1 to 4 also set the content description from an application string.
    case 1:
      if (typeOneBitmap != null) {
        localBitmap = typeOneBitmap;
      }
      else
      {
        typeOneBitmap = ImageUtil.decodeResource(getResources(), 2130841616);
        localBitmap = typeOneBitmap;
      }
      setContentDescription(BaseApplication.getContext().getText(2131366736));
      break;
    case 2:
      if (typeTwoBitmap != null) {
        localBitmap = typeTwoBitmap;
      }
      else
      {
        typeTwoBitmap = ImageUtil.decodeResource(getResources(), 2130841617);
        localBitmap = typeTwoBitmap;
      }
      setContentDescription(BaseApplication.getContext().getText(2131366735));
      break;
    // Falls back to decoding the default placeholder if refreshDisplayBitmap left none.
    case 3:
    case 4:
      if (this.displayBitmap != null) {
        localBitmap = this.displayBitmap;
      }
      else
      {
        this.displayBitmap = ImageUtil.decodeResource(getResources(), 2130842212);
        localBitmap = this.displayBitmap;
      }
      setContentDescription(BaseApplication.getContext().getText(2131366734));
      break;
    // Types 6 to 9 use shared static bitmaps and set no content description.
    case 6:
      if (typeSixBitmap != null) {
        localBitmap = typeSixBitmap;
      }
      else
      {
        typeSixBitmap = ImageUtil.decodeResource(getResources(), 2130841912);
        localBitmap = typeSixBitmap;
      }
      break;
    case 7:
      if (typeSevenBitmap != null) {
        localBitmap = typeSevenBitmap;
      }
      else
      {
        typeSevenBitmap = ImageUtil.decodeResource(getResources(), 2130841911);
        localBitmap = typeSevenBitmap;
      }
      break;
    case 8:
      if (typeEightBitmap != null) {
        localBitmap = typeEightBitmap;
      }
      else
      {
        typeEightBitmap = ImageUtil.decodeResource(getResources(), 2130841909);
        localBitmap = typeEightBitmap;
      }
      break;
    case 9:
      if (typeNineBitmap != null) {
        localBitmap = typeNineBitmap;
      }
      else
      {
        typeNineBitmap = ImageUtil.decodeResource(getResources(), 2130841910);
        localBitmap = typeNineBitmap;
      }
    }

    return localBitmap;
  }

  public int getImageType()
  {
    return this.imageType;
  }

    /** 绘制图标的位置 */
    public enum IconPosition {
    	TOP_LEFT,
    	TOP_RIGHT,
    	CENTER,
    	CENTER_VERTICAL,
    	CENTER_HORIZONTAL,
    	BOTTOM_LEFT,
    	BOTTOM_RIGHT,
    }

    /** 绘制的图标类型 */
    public enum ImageType {
    	NORMAL, IMAGE_GIF, IMAGE_CHANGTU, VIDEO, MUSIC, IMAGE_WIDTH, MYVOICE, MYVIDEO, MYALBUM, MYMUSIC
    }
}
