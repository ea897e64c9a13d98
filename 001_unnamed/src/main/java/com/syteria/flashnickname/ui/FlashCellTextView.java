/*
 * Text view that sweeps a bitmap across its text as a repeating flash. onLayout takes the measured
 * size, and prepareScroller draws a drawable into an offscreen bitmap of that size and creates a
 * linear Scroller. startFlash sweeps x from 0 to width, and onDraw draws the text into a layer and
 * paints the bitmap over it at the current x with SRC_IN, so the bitmap shows only where text is
 * drawn. When a sweep reaches width and flashing is on, a ScrollHandler message restarts it one
 * second later; stopFlash clears the flag, drops that message and halts the scroller.
 */
package com.syteria.flashnickname.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.Scroller;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.feedcomponent.adapter.text.CellTextView;
import com.tencent.mobileqq.utils.DisplayUtils;

import java.lang.ref.WeakReference;

import mqq.app.MobileQQ;

public class FlashCellTextView extends CellTextView
{
  private static final int MSG_SCROLL = 1;
  private static final PorterDuffXfermode XFERMODE = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);
  /**
   * One paint shared by all instances; the static block gives it the SRC_IN mode.
   */
  private static final Paint paint = new Paint();
  private Bitmap bitmap;
  private Context context;
  private int height;
  /**
   * Holds the view weakly, so a pending restart message does not keep a detached view alive.
   */
  private ScrollHandler handler = new ScrollHandler(this);
  private Scroller scroller;
  private int width;
  // Set by startFlash and cleared by stopFlash, so a flash asked for before the first layout (while
  // no scroller exists yet) starts once refresh runs after layout.
  private boolean flashing;

  static
  {
    paint.setXfermode(XFERMODE);
  }

  public FlashCellTextView(Context context)
  {
    super(context);
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
    this.context = context;
  }

  public FlashCellTextView(Context context, AttributeSet paramAttributeSet)
  {
    super(context, paramAttributeSet);
    this.context = context;
  }

  public FlashCellTextView(Context context, AttributeSet paramAttributeSet, int paramInt)
  {
    super(context, paramAttributeSet, paramInt);
    this.context = context;
  }

  private void prepareScroller(Context paramContext)
  {
    // A zero-sized view gets no scroller, so startFlash and stopFlash only set or clear the flag
    // until a later layout.
    if ((this.width <= 0) || (this.height <= 0))
    {
      this.scroller = null;
      return;
    }
    Drawable localDrawable;
    if (Build.VERSION.SDK_INT <= 20)
      localDrawable = paramContext.getResources().getDrawable(2130842479);
    else
      localDrawable = paramContext.getResources().getDrawable(2130842480);
    this.bitmap = Bitmap.createBitmap(this.width, this.height, Bitmap.Config.ARGB_8888);
    Canvas localCanvas = new Canvas(this.bitmap);
    // The drawable fills a height-by-height square at the left of the otherwise transparent
    // bitmap.
    localDrawable.setBounds(0, 0, this.height, this.height);
    localDrawable.draw(localCanvas);
    // Every layout replaces the scroller and drops any sweep in progress; refresh starts it again.
    this.scroller = new Scroller(this.context, new LinearInterpolator());
  }

  public void onDraw(Canvas canvas)
  {
    // The plain text is drawn first; inside the layer it is drawn again as the destination that
    // SRC_IN clips the bitmap to.
    super.onDraw(canvas);
    if (this.scroller == null)
      return;
    if (this.scroller.computeScrollOffset())
    {
      canvas.saveLayerAlpha(0.0F, 0.0F, this.width, this.height, 255, 31);
      super.onDraw(canvas);
      canvas.drawBitmap(this.bitmap, this.scroller.getCurrX(), 0.0F, paint);
      canvas.restore();
      // Keeps frames coming until computeScrollOffset reports the sweep done.
      postInvalidate();
      return;
    }
    // Reschedules only after a finished sweep: forceFinished leaves currX short of width. Removing
    // first stops repeated draws from queuing several restarts.
    if (this.flashing && this.scroller.getCurrX() == this.width)
    {
      this.handler.removeMessages(MSG_SCROLL);
      this.handler.sendEmptyMessageDelayed(MSG_SCROLL, 1000L);
    }
  }

  protected void onLayout(boolean changed, int left, int top, int right, int bottom)
  {
    super.onLayout(changed, left, top, right, bottom);
    this.height = getMeasuredHeight();
    this.width = getMeasuredWidth();
    prepareScroller(this.context);
  }

  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
  {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
  }

  public void startFlash()
  {
    this.flashing = true;
    if (this.scroller == null)
      return;
    // Duration scales with width in dip: a 200 dip view sweeps for 200 × 17.36 ≈ 3472 ms.
    this.scroller.startScroll(0, 0, this.width, 0, (int)(DisplayUtils.px2dip(this.context, this.width) * 17.36D));
    postInvalidate();
  }

  public void stopFlash()
  {
    this.flashing = false;
    // Drops a pending restart so it cannot start the flash again after stopping.
    this.handler.removeMessages(MSG_SCROLL);
    if (this.scroller == null)
      return;
    this.scroller.forceFinished(true);
  }

  /**
   * Called after a layout pass: onLayout has rebuilt the bitmap and scroller for the new size, so a
   * flash that is on starts its sweep again on them; otherwise the text is just redrawn.
   */
  public void refresh()
  {
    if (this.flashing && this.scroller != null)
      startFlash();
    else
      postInvalidate();
  }

  static class ScrollHandler extends Handler
  {
    WeakReference<FlashCellTextView> viewRef = null;

    public ScrollHandler(FlashCellTextView paramFlashCellTextView)
    {
      if (NotDoVerifyClasses.sForceLoadMobileQQ)
        MobileQQ.class.getName();
      this.viewRef = new WeakReference<>(paramFlashCellTextView);
    }

    public void handleMessage(Message msg)
    {
      if ((this.viewRef == null) || (msg == null))
        return;
      FlashCellTextView localFlashCellTextView = this.viewRef.get();
      // Ignores the message once the view has been collected.
      if (localFlashCellTextView == null)
        return;
      switch (msg.what)
      {
      case MSG_SCROLL:
        localFlashCellTextView.startFlash();
        break;
      default:
        break;
      }
    }
  }
}
