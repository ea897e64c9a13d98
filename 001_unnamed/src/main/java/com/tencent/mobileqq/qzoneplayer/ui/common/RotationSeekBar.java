/*
 * Remaps touches so that a seek bar drawn rotated on screen still seeks along its own axis, and
 * optionally resizes its thumb before drawing. When a gesture starts, it asks a listener for the
 * current rotation and keeps that value for the whole gesture. It then recomputes each move
 * event's coordinates from raw screen positions relative to the bar's on-screen origin. Screen
 * density is cached once, in a static shared by all instances.
 */
package com.tencent.mobileqq.qzoneplayer.ui.common;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SeekBar;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.mobileqq.qzoneplayer.util.PlayerUtils;

import mqq.app.MobileQQ;

public class RotationSeekBar extends SeekBar
{
  /**
   * Read once at class load, so a change to the setting later is not seen by any bar.
   */
  private static boolean thumbAdjustEnabled = PlayerUtils.isRotationEnabled();
  /**
   * -1 means not yet read. Once getDensity fills it in, every later instance reuses the same
   * value.
   */
  private static float density = -1.0F;
  private int rotation;
  private OnRotationChangeListener rotationListener;

  public RotationSeekBar(Context paramContext)
  {
    super(paramContext);
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  public RotationSeekBar(Context paramContext, AttributeSet paramAttributeSet)
  {
    super(paramContext, paramAttributeSet);
  }

  public RotationSeekBar(Context paramContext, AttributeSet paramAttributeSet, int paramInt)
  {
    super(paramContext, paramAttributeSet, paramInt);
  }

  public void setOnRotationChangeListener(OnRotationChangeListener rotationListener)
  {
    this.rotationListener = rotationListener;
  }

  @Override
  public boolean onTouchEvent(MotionEvent event)
  {
    return super.onTouchEvent(event);
  }

  @Override
  public boolean dispatchTouchEvent(MotionEvent paramMotionEvent)
  {
    // Rotation is sampled only on ACTION_DOWN, so a gesture keeps the angle it began with even if
    // the listener's answer changes mid-drag.
    if ((paramMotionEvent != null) && (paramMotionEvent.getAction() == MotionEvent.ACTION_DOWN) && (this.rotationListener != null))
      this.rotation = this.rotationListener.getRotation();
    if ((this.rotation != 0) || (this.rotation != 360))
      paramMotionEvent = rotateEvent(paramMotionEvent);
    return super.dispatchTouchEvent(paramMotionEvent);
  }

  // Maps a move event's screen position into the bar's rotated frame.
  private MotionEvent rotateEvent(MotionEvent paramMotionEvent)
  {
    // Only ACTION_MOVE events are rewritten. For example, at rotation 90 with the bar at screen
    // (100,200) and a touch at raw (150,260), x = 260-200 = 60 and y = 100-150 = -50. The vertical
    // screen distance becomes the bar's own x. For any other angle, the event's local x and y are
    // set back unchanged.
    if ((paramMotionEvent != null) && (paramMotionEvent.getAction() == MotionEvent.ACTION_MOVE))
    {
      int[] arrayOfInt = new int[2];
      getLocationOnScreen(arrayOfInt);
      int i = arrayOfInt[0];
      int j = arrayOfInt[1];
      int k = (int)paramMotionEvent.getRawX();
      int m = (int)paramMotionEvent.getRawY();
      int x;
      int y;
      switch (this.rotation)
      {
      case 90:
        x = m - j;
        y = i - k;
        break;
      case 180:
        x = i - k;
        y = j - m;
        break;
      case 270:
        x = j - m;
        y = k - i;
        break;
      default:
        x = (int)paramMotionEvent.getX();
        y = (int)paramMotionEvent.getY();
        break;
      }
      paramMotionEvent.setLocation(x, y);
    }
    return paramMotionEvent;
  }

  @Override
  protected void onDraw(Canvas canvas)
  {
    // Thumb bounds are edited before super.onDraw so the thumb is drawn with them. For example,
    // with getThumbSize 2 and density 3, top = round(3*10) = 30, and bottom = 30 plus the thumb's
    // width, which makes the thumb square.
    if ((thumbAdjustEnabled) && (getThumb() != null))
    {
      Rect localRect = getThumb().getBounds();
      int i = PlayerUtils.getThumbSize() * 5;
      localRect.top = scaleToPx(i);
      localRect.bottom = (scaleToPx(i) + (localRect.right - localRect.left));
    }
    super.onDraw(canvas);
  }

  private int scaleToPx(float paramFloat)
  {
    // Called for its side effect of loading the cached static density before it is used.
    getDensity();
    return Math.round(density * paramFloat);
  }

  private float getDensity()
  {
    if (density == -1.0F)
      density = getContext().getResources().getDisplayMetrics().density;
    return density;
  }

  /**
   * Supplies the bar's rotation in degrees. rotateEvent maps only 90, 180 and 270, and treats
   * every other value as unrotated.
   */
  public static abstract interface OnRotationChangeListener
  {
    public abstract int getRotation();
  }
}
