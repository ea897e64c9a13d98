/*
 * Keeps a pooled, horizontally moving bullet item that stacks a three-slice background bitmap, an
 * avatar and a line of text, and tracks its position against a clip rectangle. A bullet comes from
 * obtain, which reuses or creates an instance and then rebuilds its working objects in init. After
 * that come bind or the setters, then measure (via layout), then update every frame and draw.
 * recycle hands the instance back to the pool, whose factory nulls and zeroes most fields. Text,
 * avatar and bitmap state must therefore be set after obtain, and the bitmap size must be known
 * before measure builds the slice rectangles.
 */
package com.syteria.module.feedcomponent.ui;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.feedcomponent.adapter.FLog;
import com.syteria.proxy.feedcomponent.adapter.FeedResources;
import com.syteria.proxy.feedcomponent.adapter.GlobalEnv;
import com.syteria.proxy.feedcomponent.model.BulletInfo;
import com.syteria.proxy.feedcomponent.model.User;
import com.syteria.proxy.feedcomponent.ui.BulletChannel;
import com.syteria.proxy.feedcomponent.ui.FeedUIHelper;
import com.syteria.proxy.feedcomponent.ui.IBullet;
import com.syteria.proxy.feedcomponent.ui.IBullet.OnBulletClickListener;
import com.tencent.component.media.image.ImageLoader;

import mqq.app.MobileQQ;

import unnamed.InvalidateTask;
import unnamed.BulletImageCallback;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class Bullet implements IBullet
{
  /**
   * Shared by every bullet: the two-argument constructor leaves capacity at -1, so this pool keeps
   * any number of spares and locks on each take and put.
   */
  static ObjectPool pool = new ObjectPool(new BulletPoolFactory(), true);
  private int bitmapWidth;
  private int bitmapHeight;
  private View view;
  private BulletInfo info;
  public PointF position;
  public PointF speed;
  public BulletChannel channel;
  Paint paint;
  float width;
  float height;
  RectF clipRect;
  RectF bounds;
  boolean entered;
  boolean flagged;
  boolean leftOut;
  float margin;
  BulletTextArea textArea;
  SubAreaShell textShell;
  private Bitmap bitmap;
  private AvatarArea avatarArea;
  private SubAreaShell avatarShell;
  private PointF textOffset;
  boolean laidOut;
  RectF padding;

  private IBullet.OnBulletClickListener clickListener;
  Rect srcRect;
  Rect avatarDstRect;
  Rect textRect;
  Rect middleRect;
  Rect rightRect;
  Rect iconRect;
  int halfWidth;
  int textWidth;
  int textHeight;
  public static final Drawable defaultDrawable = FeedResources.getDrawable(642);
  /**
   * Floor for the text height used in sizing and the avatar size, 28 density-scaled pixels (28 px
   * at density 1).
   */
  private static final int minSize = (int)(28.0F * GlobalEnv.getDensity());

  /**
   * The pool returns either a recycled instance, whose bounds, paint, areas, position and speed
   * the factory nulled, or a fresh one that never had them, so init must run before any setter or
   * bind touches those fields.
   */
  public static Bullet obtain()
  {
    Bullet b = (Bullet)pool.obtain();
    b.init();
    return b;
  }

  /**
   * The cast means only Bullet instances can be recycled; the pool resets the object before
   * storing it.
   */
  public static void recycle(IBullet bullet)
  {
    pool.recycle((Bullet)bullet);
  }

  Bullet()
  {
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      System.out.print(MobileQQ.class);
    }
    this.flagged = false;
    this.leftOut = false;
    this.laidOut = false;
  }

  /**
   * Rebuilds every object that the pool's reset nulls, plus the avatar area, so a reused bullet
   * does not share areas, bounds or points with its previous life.
   */
  private void init()
  {
    this.bounds = new RectF();
    this.avatarArea = new AvatarArea();
    this.avatarShell = SubAreaShell.wrap(this.avatarArea);
    this.textArea = new BulletTextArea();
    this.textShell = SubAreaShell.wrap(this.textArea);
    this.position = new PointF();
    this.speed = new PointF();
    this.leftOut = false;
    this.paint = new Paint();
    this.paint.setAntiAlias(true);
  }

  public void setText(String text)
  {
    this.textArea.setText(text, 0);
  }

  /**
   * A null drawable is only logged and the old bitmap stays. Otherwise the bitmap size and
   * halfWidth are refreshed; for a width of 101, halfWidth is (int)(50.5 + 0.5) = 51.
   */
  public void setBackground(Drawable d)
  {
    if (d == null)
    {
      FLog.log("Bullet", FLog.LEVEL_ERROR, "setBackgroundDrawable error");
    }
    else
    {
      this.bitmap = GlobalEnv.toBitmap(d);
      if (this.bitmap != null)
      {
        this.bitmapWidth = this.bitmap.getWidth();
        this.bitmapHeight = this.bitmap.getHeight();
        this.halfWidth = ((int)(0.5 + this.bitmapWidth * 0.5F));
      }
    }
  }

  /**
   * When none is set, measure fills in 49 dp left and right and 12 dp top and bottom.
   */
  public void setPadding(RectF padding)
  {
    this.padding = padding;
  }

  @Override
  public void attachView(View view)
  {
    this.textShell.attachView(view);
    this.avatarShell.attachView(view);
    this.view = view;
  }

  @Override
  public void setClipRect(RectF clipRect)
  {
    this.clipRect = clipRect;
  }

  @Override
  public void setSpeed(PointF speed)
  {
    this.speed = speed;
  }

  @Override
  public void setPosition(PointF position)
  {
    this.position = position;
  }

  @Override
  public BulletChannel getChannel()
  {
    return this.channel;
  }

  @Override
  public void setChannel(BulletChannel channel)
  {
    this.channel = channel;
  }

  @Override
  public void setTextSize(int size)
  {
    this.textArea.setTextSize(size);
  }

  @Override
  public void setTextScale(float textScale)
  {
    this.textArea.setTextScale(textScale);
  }

  @Override
  public void setTextColor(int color)
  {
    this.textArea.setTextColor(color);
  }

  @Override
  public void setMargin(float margin)
  {
    this.margin = margin;
  }

  @Override
  public void setOnClickListener(IBullet.OnBulletClickListener listener)
  {
    this.clickListener = listener;
  }

  @Override
  public void setFlagged(boolean flagged)
  {
    this.flagged = flagged;
  }

  @Override
  public float getWidth()
  {
    return this.width;
  }

  @Override
  public float getHeight()
  {
    return this.height;
  }

  /**
   * Measures only the first time; laidOut stays true until the pool resets the bullet, so later
   * size changes need measure called directly.
   */
  @Override
  public void layout(int w, int h)
  {
    if (!this.laidOut)
    {
      measure(w, h);
      this.laidOut = true;
    }
  }

  @Override
  public void measure(int widthSpec, int heightSpec)
  {
    if (this.padding == null) {
      this.padding = new RectF(FeedUIHelper.dpToPx(49.0F), FeedUIHelper.dpToPx(12.0F), FeedUIHelper.dpToPx(49.0F), FeedUIHelper.dpToPx(12.0F));
    }
    // ORs Integer.MIN_VALUE into the width spec, setting its top bit, for the text area only; the
    // avatar area gets the spec unchanged.
    this.textArea.layout(-2147483648 | widthSpec, heightSpec);
    this.avatarArea.layout(widthSpec, heightSpec);
    this.textWidth = this.textArea.getWidth();
    this.textHeight = this.textArea.getHeight();
    // When skipping is on, width, height and the slice rectangles keep their old values, which
    // after obtain means zero and null, so drawAt logs and returns.
    if (!GlobalEnv.skipBulletLayout)
    {
      // Example: text height 30 with minSize 28 gives max 30, so height is 40.
      this.height = (4.0F * Math.max(this.textHeight, minSize) / 3.0F);
      // Rounded 5/4 of the height for the right end, plus the text width, plus the rounded height
      // for the left square; height 40 and text width 100 give 50 + 100 + 40 = 190.
      width = (int)(height * 5.0F / 4.0F + 0.5) + (textWidth + (int)(height + 0.5));

      // The background bitmap is drawn in three slices: left square, middle and right end.
      this.srcRect = new Rect(0, 0, this.bitmapHeight, this.bitmapHeight);
      // Square destination for the left bitmap slice; it is height by height, and the avatar is
      // drawn over it.
      this.avatarDstRect = new Rect(0, 0, (int)(height + 0.5), (int)(height + 0.5));
      // bitmapHeight * 5 / 4 is integer math before the +0.5. For a 200 by 40 bitmap it is 50, so
      // the middle slice spans x 40 to 150.
      this.middleRect = new Rect(this.bitmapHeight, 0, this.bitmapWidth - (int)(this.bitmapHeight * 5 / 4 + 0.5), this.bitmapHeight);
      // The middle slice is stretched to cover exactly the text width, starting where the left
      // square ends.
      this.textRect = new Rect((int)(this.height + 0.5), 0, (int)(this.height + 0.5) + this.textWidth, (int)(this.height + 0.5));
      // With height 40 and text height 30, the text sits 5 px down, centring it vertically.
      this.textOffset = new PointF((int)(this.height + 0.5), (this.height - this.textHeight) / 2.0F);
      // For the 200 by 40 bitmap, the right end is x 150 to 200, the same 5/4 proportion as the
      // icon area it is drawn into.
      this.rightRect = new Rect(this.bitmapWidth - (int)(this.bitmapHeight * 5 / 4 + 0.5), 0, this.bitmapWidth, this.bitmapHeight);
      // Spans from the end of the text to the rounded total width; with the numbers above, x 140
      // to 190, which is 50 px, the rounded 5/4 of the height.
      this.iconRect = new Rect((int)(this.height + 0.5) + this.textWidth, 0, (int)(width + 0.5), (int)(height + 0.5));
    }
  }

  @Override
  public boolean isLaidOut()
  {
    return this.laidOut;
  }

  /**
   * Only x advances, by speed times t. The stored PointF is the same object passed to setPosition,
   * so the caller's point moves too. Bounds are rebuilt from position and the measured size every
   * frame.
   */
  @Override
  public void update(float t)
  {
    this.position.x = (this.position.x + this.speed.x * t);
    this.bounds.left = this.position.x;
    this.bounds.top = this.position.y;
    this.bounds.right = (this.position.x + this.width);
    this.bounds.bottom = (this.position.y + this.height);
    // tryMarkEntered reports true only on the frame the bullet first fits, so flagged is set once
    // here, though setFlagged can change it later.
    if (tryMarkEntered()) {
      this.flagged = true;
    }

    // Once set, leftOut stays true until the pool resets the bullet.
    if (isOutOfLeft())
    {
      this.leftOut = true;
    }
  }

  @Override
  public void draw(Canvas canvas)
  {
    // Bullets that do not overlap the clip horizontally are skipped; update must have run so
    // bounds are current.
    if ((canvas != null) &&
            (isInClip())) {
      drawAt(canvas, this.bounds.left, this.bounds.top);
    }
  }

  @Override
  public void drawAt(Canvas canvas, float left, float top) {
    // Each of these is filled by bind or setBackground (bitmap) and by measure (rectangles), so
    // drawing before both have run only logs.
    if ((canvas == null) || (this.bitmap == null) || (this.paint == null) || (this.srcRect == null) || (this.avatarDstRect == null) || (this.middleRect == null) || (this.textRect == null) || (this.rightRect == null) || (this.iconRect == null))
    {
      FLog.log("Bullet", FLog.LEVEL_ERROR, "draw error");
      return;
    }
    canvas.save();
    canvas.translate(left, top);
    canvas.drawBitmap(this.bitmap, this.srcRect, this.avatarDstRect, this.paint);

    canvas.save();
    // The avatar is inset by an eighth of the height on both axes, 5 px when the height is 40.
    canvas.translate(height / 8.0F, height / 8.0F);
    this.avatarArea.draw(canvas, this.paint);
    canvas.restore();

    canvas.drawBitmap(this.bitmap, this.middleRect, this.textRect, this.paint);
    canvas.drawBitmap(this.bitmap, this.rightRect, this.iconRect, this.paint);
    // Pops the outer translation, so the text block below must apply left and top itself.
    canvas.restore();

    // Text is drawn outside the translated block, so it adds the left and top arguments itself.
    canvas.save();
    canvas.translate(left + this.textOffset.x, top + this.textOffset.y);
    this.textShell.draw(canvas, this.paint);
    canvas.restore();
  }


  @Override
  public boolean isInClip()
  {
    // Without a clip every bullet counts as visible; strict comparisons mean a bullet just
    // touching a clip edge does not.
    return (this.clipRect == null) || ((this.bounds.left < this.clipRect.right) && (this.bounds.right > this.clipRect.left));
  }

  private boolean isOutOfLeft()
  {
    // Never true without a clip; true once the right edge reaches the clip's left edge.
    return (this.clipRect != null) && (this.bounds.right <= this.clipRect.left);
  }

  /**
   * The background is requested from ImageLoader with a callback. When it returns null, the
   * default drawable is used. Either result is cast to BitmapDrawable. Unlike setBackground,
   * halfWidth is not updated here.
   */
  @Override
  public void bind(BulletInfo info) {
    this.info = info;

    User user = new User();
    user.uin = this.info.uin;
    this.avatarArea.setUser(user, true);
    this.avatarArea.setSize(minSize);

    this.textArea.setText(info.content, 0);
    BitmapDrawable d = (BitmapDrawable)ImageLoader.getInstance().loadImage(info.background, new BulletImageCallback(this, this));

    if (d == null)
      d = (BitmapDrawable)defaultDrawable;
    this.bitmap = d.getBitmap();

    this.bitmapWidth = this.bitmap.getWidth();
    this.bitmapHeight = this.bitmap.getHeight();
  }

  private boolean tryMarkEntered()
  {
    // Entered means the right edge plus the trailing margin is inside the clip; with clip right
    // 1080 and margin 20, this first holds when right is at most 1060.
    if ((!entered) && (clipRect != null) && (bounds != null) && 
      (bounds.right + margin <= clipRect.right)) {
      entered = true;
      return true;
    }

    return false;
  }

  @Override
  public boolean isLeftOut()
  {
    return leftOut;
  }

  @Override
  public boolean isFlagged()
  {
    return flagged;
  }

  /**
   * Sizes a sample line of text with the same 4/3 formula as measure, without needing a bullet
   * instance. Unlike measure, it passes the width spec without setting its top bit.
   */
  public static float measureHeight(int textScale, int widthSpec, int heightSpec, RectF padding)
  {
    BulletTextArea tempArea = new BulletTextArea();
    tempArea.setTextScale((float) textScale);
    tempArea.setText("getBulletHeight", 0);
    tempArea.layout(widthSpec, heightSpec);
    return 4.0F * Math.max(tempArea.getHeight(), minSize) / 3.0F;
  }

  /**
   * Static accessors like this one are how the pool's reset clears the private bitmap fields; each
   * setter returns the value it stored.
   */
  public static int setBitmapWidth(Bullet bullet, int bitmapWidth)
  {
    bullet.bitmapWidth = bitmapWidth;
    return bitmapWidth;
  }

  public static int setBitmapHeight(Bullet bullet, int bitmapHeight)
  {
    bullet.bitmapHeight = bitmapHeight;
    return bitmapHeight;
  }

  /** The view the bullet is drawn in, once it is attached; null before. */
  public static View getAttachedView(Bullet bullet)
  {
    return bullet.view;
  }

  public static Bitmap getBitmap(Bullet bullet)
  {
    return bullet.bitmap;
  }

  public static Bitmap setBitmap(Bullet bullet, Bitmap bitmap)
  {
    bullet.bitmap = bitmap;
    return bitmap;
  }

  public static IBullet.OnBulletClickListener getClickListener(Bullet bullet)
  {
    return bullet.clickListener;
  }

  @Override
  public boolean contains(float x, float y)
  {
    // Strict comparisons exclude points exactly on the border; bounds are those from the last
    // update.
    if ((x < this.bounds.right) && (x > this.bounds.left) && (y < this.bounds.bottom) && (y > this.bounds.top))
    {
      return true;
    }
    return false;
  }

  @Override
  public void invalidate() {
    // View.post queues the task on the view's UI thread; before attachView nothing happens.
    if (this.view != null)
      this.view.post(new InvalidateTask(this));
  }

  @Override
  public BulletInfo getInfo()
  {
    return this.info;
  }

  @Override
  public String toString()
  {
    // Delegates to the bound info, so bind must have run first.
    return this.info.toString();
  }

/**
 * Creates bare bullets and, on recycle, clears their frame and layout state. info, view, click
 * listener, avatar area and text offset are not cleared and carry into the next use until
 * replaced.
 */
public static class BulletPoolFactory
  implements ObjectPool.ObjectPoolFactory
{
  public BulletPoolFactory()
  {
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      System.out.print(MobileQQ.class);
    }
  }

  @Override
  public void reset(Object o)
  {
    // Casts and hands off to the typed overload below.
    reset((Bullet)o);
  }

  @Override
  public Bullet create() {
    return new Bullet();
  }

  public void reset(Bullet b) {
    if (b != null) {
      b.position = null;
      b.speed = null;
      b.channel = null;
      b.paint = null;
      b.width = 0.0F;
      b.height = 0.0F;
      b.clipRect = null;
      b.bounds = null;
      b.margin = 0.0F;
      b.entered = false;
      b.flagged = false;
      b.leftOut = false;
      b.laidOut = false;

      b.textArea = null;
      b.textShell = null;
      Bullet.setBitmap(b, null);

      b.padding = null;

      Bullet.setBitmapWidth(b, 0);
      Bullet.setBitmapHeight(b, 0);
      b.halfWidth = 0;
      b.textWidth = 0;
      b.textHeight = 0;
      b.srcRect = null;
      b.avatarDstRect = null;
      b.textRect = null;
      b.middleRect = null;
      b.rightRect = null;
      b.iconRect = null;
    }
  }
}

/**
 * Spare objects are kept as a stack: take removes the last one added and falls back to the factory
 * when empty. Recycled objects are reset before storing, and with a capacity other than -1,
 * objects beyond it are dropped without reset.
 */
public static class ObjectPool
{
  private final List items;
  private final ObjectPool.ObjectPoolFactory factory;
  private final boolean threadSafe;
  private int capacity = -1;

  /**
   * ArrayList rejects a negative initial capacity, so unbounded pools with capacity -1 must use
   * the other constructor.
   */
  public ObjectPool(ObjectPool.ObjectPoolFactory factory, int capacity, boolean threadSafe)
  {
    this.factory = factory;
    this.capacity = capacity;
    this.items = new ArrayList(capacity);
    this.threadSafe = threadSafe;
  }

  /**
   * Capacity keeps its default of -1, meaning no limit.
   */
  public ObjectPool(ObjectPool.ObjectPoolFactory factory, boolean threadSafe) {
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      System.out.print(MobileQQ.class);
    }
    this.factory = factory;
    this.items = new LinkedList();
    this.threadSafe = threadSafe;
  }

  public Object obtain() {
    return this.threadSafe ? takeSync() : takeUnsafe();
  }

  public void recycle(Object o) {
    if (this.threadSafe)
      putSync(o);
    else
      putUnsafe(o);
  }

  public void clear()
  {
    this.items.clear();
  }

  private Object takeUnsafe() {
    return this.items.isEmpty() ? this.factory.create() : this.items.remove(this.items.size() - 1);
  }

  private void putUnsafe(Object o) {
    if ((this.capacity == -1) || (this.items.size() < this.capacity)) {
      this.factory.reset(o);
      this.items.add(o);
    }
  }

  private Object takeSync() {
    // The empty check and the removal run under one lock.
    synchronized (this.items) {
      if (this.items.isEmpty()) {
        return this.factory.create();
      }
      return this.items.remove(this.items.size() - 1);
    }
  }

  private void putSync(Object o) {
    // The reset runs before the object enters the list, so a taker never receives an object that
    // has not been reset.
    if ((this.capacity == -1) || (this.items.size() < this.capacity)) {
      this.factory.reset(o);
      synchronized (this.items) {
        this.items.add(o);
      }
    }
  }

/**
 * create is called only when the pool is empty; reset is called for each recycled object the pool
 * accepts.
 */
public interface ObjectPoolFactory
{
  public abstract Object create();

  public abstract void reset(Object paramObject);
}
}
}
