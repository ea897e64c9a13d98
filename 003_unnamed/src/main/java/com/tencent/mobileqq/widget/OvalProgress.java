/*
 * Draws a stadium-shaped progress outline, a rectangle with half-circle ends: a track plus a
 * coloured part that grows clockwise from the middle of the left end. initDrawing builds the
 * paints, rectangles, dot position and each part's share of the outline once the view has a size.
 * drawProgress paints the track and then feeds the progress fraction through five part painters in
 * order, each drawing what fits and handing on the remainder. setProgressParams turns a total and
 * a current count into that fraction, and an optional dot marks the upper right of the right end.
 */
package com.tencent.mobileqq.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import unnamed.ProgressSegments;

public class OvalProgress extends RelativeLayout
{
  /**
   * Pixel sizes matching the literals used in drawing: the straight strips and every stroke are 2
   * px, and the dot radius is 4 px.
   */
  public static final int BORDER_WIDTH = 2;
  public static final int DEFAULT_PROGRESS_COLOR = -16745985;
  public static final int DEFAULT_TRACK_COLOR = -3355444;
  public static final int DOT_SIZE = 4;
  public static final int LINE_WIDTH = 2;
  private RectF bottomProgressRect;
  private Paint dotPaint;
  /**
   * -1 marks the dot position as not yet computed.
   */
  private float dotX = -1.0F;
  private float dotY = -1.0F;
  /**
   * Fractions of the whole outline for the five parts, set once on the first draw; they sum to 1.
   */
  private ProgressSegments segments;
  /**
   * Fraction of the outline to fill, from 0 to 1.
   */
  private double progress;
  private int trackColor = -3355444;
  private Paint leftArcProgress;
  private RectF leftArcProgressRect;
  private Paint leftArcTrack;
  private RectF leftArcTrackRect;
  private int progressColor = -16745985;
  private Paint progressLine;
  private RectF rightArcProgressRect;
  private RectF rightArcTrackRect;
  /**
   * When not positive, it is set to density times 2 on the next draw with a positive size.
   */
  public float stroke;
  private boolean showDot = false;
  private Paint track;
  private RectF topProgressRect;
  private RectF trackEdge;
  private RectF trackEdge1;

  public OvalProgress(Context context)
  {
    super(context);
    // onDraw draws the outline, so drawing is on also without a background
    setWillNotDraw(false);
  }

  public OvalProgress(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    setWillNotDraw(false);
  }

  public OvalProgress(Context context, AttributeSet attrs, int defStyle)
  {
    super(context, attrs, defStyle);
    setWillNotDraw(false);
  }

  public void onDraw(Canvas canvas)
  {
    super.onDraw(canvas);
    if (initDrawing())
    {
      drawProgress(canvas);
      if (this.showDot)
        canvas.drawCircle(this.dotX, this.dotY, 4.0F, this.dotPaint);
    }
  }

  private void drawProgress(Canvas canvas)
  {
    // The two straight strips and the two half circles together make the full track.
    canvas.drawRect(this.trackEdge, this.track);
    canvas.drawRect(this.trackEdge1, this.track);
    canvas.drawArc(this.leftArcTrackRect, 90.0F, 180.0F, false, this.leftArcTrack);
    canvas.drawArc(this.rightArcTrackRect, 270.0F, 180.0F, false, this.leftArcTrack);
    // each part draws its share and passes on what is left
    drawBottomLeftArc(canvas, drawBottomEdge(canvas, drawRightArc(canvas, drawTopEdge(canvas, drawTopLeftArc(canvas, this.progress)))));
  }

  private double drawTopLeftArc(Canvas canvas, double value)
  {
    double rest;
    if (value <= 0.0D)
    {
      rest = 0.0D;
    }
    else
    {
      int sweep;
      if (this.segments.topLeftArc > 0.0D)
        sweep = (int)(1.0D * value * 90 / this.segments.topLeftArc);
      else
        sweep = 0;
      if (sweep > 90)
        sweep = 90;
      canvas.drawArc(this.leftArcProgressRect, 180.0F, sweep, false, this.leftArcProgress);
      rest = value - this.segments.topLeftArc;
    }
    return rest;
  }

  private double drawTopEdge(Canvas canvas, double value)
  {
    double rest;
    if (value <= 0.0D)
    {
      rest = 0.0D;
    }
    else
    {
      double ratio = 0.0D;
      if (this.segments.topEdge > 0.0D)
        ratio = value / this.segments.topEdge;
      // The strip grows rightward from the left end of the top edge, capped at its full length. In
      // the example, 0.416 against a share of about 0.333 fills the edge and passes on about
      // 0.084.
      float length = (float)((ratio > 1.0D ? 1.0D : ratio) * (this.topProgressRect.right - this.topProgressRect.left));
      canvas.drawRect(this.topProgressRect.left, this.topProgressRect.top, this.topProgressRect.left + length, this.topProgressRect.bottom, this.progressLine);
      rest = value - this.segments.topEdge;
    }
    return rest;
  }

  private double drawRightArc(Canvas canvas, double value)
  {
    double rest;
    if (value <= 0.0D)
    {
      rest = 0.0D;
    }
    else
    {
      int sweep;
      // Sweeps clockwise from the top, round the right end, to the bottom. In the example, 0.084
      // against a share of about 0.167 gives about 90 degrees, ending at the rightmost point, and
      // leaves a negative remainder.
      if (this.segments.rightArc > 0.0D)
        sweep = (int)(1.0D * value * 180 / this.segments.rightArc);
      else
        sweep = 0;
      if (sweep > 180)
        sweep = 180;
      canvas.drawArc(this.rightArcProgressRect, 270.0F, sweep, false, this.leftArcProgress);
      rest = value - this.segments.rightArc;
    }
    return rest;
  }

  private double drawBottomEdge(Canvas canvas, double value)
  {
    double rest = 0.0D;
    if (value > 0.0D)
    {
      double ratio = 0.0D;
      if (this.segments.bottomEdge > 0.0D)
        ratio = value / this.segments.bottomEdge;
      if (ratio > 1.0D)
        ratio = 1.0D;
      // The bottom strip grows leftward from the right end, so it is drawn from left plus the
      // unfilled length up to right.
      float offset = (float)((1.0D - ratio) * (this.bottomProgressRect.right - this.bottomProgressRect.left));
      canvas.drawRect(this.bottomProgressRect.left + offset, this.bottomProgressRect.top, this.bottomProgressRect.right, this.bottomProgressRect.bottom, this.progressLine);
      rest = value - this.segments.bottomEdge;
    }
    return rest;
  }

  private double drawBottomLeftArc(Canvas canvas, double value)
  {
    double rest;
    if (value <= 0.0D)
    {
      rest = 0.0D;
    }
    else
    {
      int sweep;
      if (this.segments.bottomLeftArc > 0.0D)
      {
        // A value above 99% of the share closes the arc fully, so the small shortfall left by the
        // earlier subtractions and truncation does not leave a gap at full progress.
        if (value > this.segments.bottomLeftArc * 0.99D)
          sweep = 90;
        else
          sweep = (int)(1.0D * value * 90 / this.segments.bottomLeftArc);
      }
      else
      {
        sweep = 0;
      }
      if (sweep > 90)
        sweep = 90;
      // Starts at the bottom (90 degrees) and sweeps toward the left end, where the outline began.
      canvas.drawArc(this.leftArcProgressRect, 90.0F, sweep, false, this.leftArcProgress);
      rest = value - this.segments.bottomLeftArc;
    }
    return rest;
  }

  private boolean initDrawing()
  {
    int width = getWidth();
    int height = getHeight();
    // Drawing is skipped while either side is zero or less, so no shape is built from that size.
    if ((width <= 0) || (height <= 0))
      return false;
    if (this.stroke <= 0.0F)
      this.stroke = (getResources().getDisplayMetrics().density * 4.0F / 2.0F);
    // Paints and shapes are built only while null, so they keep the size and colours of the first
    // draw with a positive size.
    if ((this.track == null) || (this.progressLine == null))
    {
      this.track = new Paint();
      this.track.setAntiAlias(true);
      this.track.setColor(this.trackColor);
      this.track.setStrokeWidth(2.0F);
      this.progressLine = new Paint();
      this.progressLine.setAntiAlias(true);
      this.progressLine.setColor(this.progressColor);
      this.progressLine.setStrokeWidth(2.0F);
    }
    if ((this.leftArcTrackRect == null) || (this.rightArcTrackRect == null) || (this.leftArcProgressRect == null) || (this.rightArcProgressRect == null) || (this.leftArcTrack == null) || (this.leftArcProgress == null))
    {
      this.leftArcTrack = new Paint();
      this.leftArcTrack.setAntiAlias(true);
      this.leftArcTrack.setColor(this.trackColor);
      this.leftArcTrack.setStrokeWidth(2.0F);
      this.leftArcTrack.setStyle(Paint.Style.STROKE);
      this.leftArcProgress = new Paint();
      this.leftArcProgress.setAntiAlias(true);
      this.leftArcProgress.setColor(this.progressColor);
      this.leftArcProgress.setStrokeWidth(2.0F);
      this.leftArcProgress.setStyle(Paint.Style.STROKE);
      this.leftArcTrackRect = new RectF();
      this.leftArcTrackRect.left = 1.0F;
      // Arc rectangles are squares of side height - 2, inset by 1 px, so a 2 px stroke centred on
      // their edge spans the same rows as the straight strips, 0 to 2 and height - 2 to height.
      this.leftArcTrackRect.right = (this.leftArcTrackRect.left + height - 2.0F);
      this.leftArcTrackRect.top = 1.0F;
      this.leftArcTrackRect.bottom = (height - 1);
      this.rightArcTrackRect = new RectF();
      this.rightArcTrackRect.left = (width - 1 - (height - 2));
      this.rightArcTrackRect.right = (width - 1);
      this.rightArcTrackRect.top = 1.0F;
      this.rightArcTrackRect.bottom = (height - 1);
      this.leftArcProgressRect = new RectF();
      this.leftArcProgressRect.left = 1.0F;
      this.leftArcProgressRect.right = (this.leftArcProgressRect.left + height - 2.0F);
      this.leftArcProgressRect.top = 1.0F;
      this.leftArcProgressRect.bottom = (height - 1);
      this.rightArcProgressRect = new RectF();
      this.rightArcProgressRect.left = (width - 1 - (height - 2));
      this.rightArcProgressRect.right = (width - 1);
      this.rightArcProgressRect.top = 1.0F;
      this.rightArcProgressRect.bottom = (height - 1);
    }
    // Length of each straight edge, which is the distance between the two arc centres.
    float f1 = width - height;
    if ((this.trackEdge == null) || (this.trackEdge1 == null) || (this.topProgressRect == null) || (this.bottomProgressRect == null))
    {
      this.trackEdge = new RectF();
      // The strips run from height/2 to width - height/2, widened by half a pixel at each end so
      // they overlap the arcs.
      this.trackEdge.left = ((float)((width - f1) * 1.0D / 2.0D - 0.5D));
      this.trackEdge.right = ((float)(this.trackEdge.left + f1 + 0.5D + 0.5D));
      this.trackEdge.top = 0.0F;
      this.trackEdge.bottom = 2.0F;
      this.trackEdge1 = new RectF();
      this.trackEdge1.left = this.trackEdge.left;
      this.trackEdge1.right = this.trackEdge.right;
      this.trackEdge1.top = (height - 2);
      this.trackEdge1.bottom = height;
      this.topProgressRect = new RectF();
      this.topProgressRect.left = this.trackEdge.left;
      this.topProgressRect.right = this.trackEdge.right;
      this.topProgressRect.top = 0.0F;
      this.topProgressRect.bottom = 2.0F;
      this.bottomProgressRect = new RectF();
      this.bottomProgressRect.left = this.topProgressRect.left;
      this.bottomProgressRect.right = this.topProgressRect.right;
      this.bottomProgressRect.top = (height - 2);
      this.bottomProgressRect.bottom = height;
    }
    if ((this.dotPaint == null) || (this.dotX == -1.0F) || (this.dotY == -1.0F))
    {
      this.dotPaint = new Paint();
      this.dotPaint.setAntiAlias(true);
      this.dotPaint.setColor(-65536);
      // the dot sits on the upper right of the right arc, at 45 degrees
      double d1 = (height - 2) / 2 / 1.4142135623731D;
      float f3 = (this.rightArcTrackRect.left + this.rightArcTrackRect.right) / 2.0F;
      float f4 = (this.rightArcTrackRect.top + this.rightArcTrackRect.bottom) / 2.0F;
      this.dotX = ((float)(f3 + d1));
      this.dotY = ((float)(f4 - d1));
    }
    if (this.segments == null)
    {
      // share of the whole outline taken by each part, clockwise from the left end
      double d2 = (height - 2) * 3.141592653589793D;
      double d3 = f1 * 2.0F + d2;
      this.segments = new ProgressSegments(this);
      this.segments.topLeftArc = (0.25D * d2 / d3);
      this.segments.topEdge = (f1 * 1.0D / d3);
      this.segments.rightArc = (d2 * 0.5D / d3);
      this.segments.bottomEdge = (f1 * 1.0D / d3);
      this.segments.bottomLeftArc = (d2 * 0.25D / d3);
    }
    return true;
  }

  public void setProgressParams(long total, long current)
  {
    // Valid input needs a positive total and a non-negative current, and a current above the total
    // clamps to 1. For example, total 200 with current 50 gives 0.25, and current 250 gives 1.
    // Valid input hides the dot; invalid input sets 0 and leaves the dot as it was.
    if ((total > 0L) && (current >= 0L))
    {
      if (current > total)
      {
        this.showDot = false;
        this.progress = 1.0D;
      }
      else
      {
        this.showDot = false;
        this.progress = (current * 1.0D / total);
      }
    }
    else
    {
      this.progress = 0.0D;
    }
    // postInvalidate schedules the redraw and may be called from a non-UI thread.
    postInvalidate();
  }

  public void setDotVisible(boolean showDot)
  {
    this.showDot = showDot;
    postInvalidate();
  }

  public void setThemeColor(int trackColor, int progressColor)
  {
    // Only stores the colours and requests no redraw; paints already built keep their old colours,
    // so this must come before the first draw with a size.
    this.trackColor = trackColor;
    this.progressColor = progressColor;
  }
}
