/*
 * A custom image view that draws one bitmap through its own matrix rather than the view's drawable
 * scaling, fitting it centred into a limit box set by setLimit. Once enabled, one finger drags the
 * image and two fingers scale and rotate it about their midpoint; each gesture step is built from
 * a saved start matrix into a working matrix and copied to the draw matrix only if isOutOfBounds
 * accepts it. Frame listeners receive the image's four corners in parent coordinates on each
 * accepted move and when a finger lifts.
 */
package com.syteria.Facade.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.qidian.R;

import mqq.app.MobileQQ;

public class GiftBackgroundImageView extends ImageView {

	public interface BackGroundImageFrameListener {
		void onFrameUpdated(boolean move, PointF[] corners);
	}

	public interface BackGroundImageTouchListener {
		void onPressedChanged(boolean pressed);
	}

	public GiftBackgroundImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		if(NotDoVerifyClasses.sForceLoadMobileQQ)
	      MobileQQ.class.getName();
		
        downX = 0.0F;
        downY = 0.0F;
        tempPoint = new PointF();
        midPoint = new PointF();
        startDistance = 1.0F;
        startRotation = 0.0F;
        drawMatrix = new Matrix();
        workingMatrix = new Matrix();
        savedMatrix = new Matrix();
        touchMode = GiftBackgroundImageView.STATE_NONE;
        outOfBounds = false;
        paint = new Paint();
        canTouch = true;
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.GiftBackgroundImageView );
        // The styled drawable must be a BitmapDrawable, or the cast below throws; its bitmap
        // becomes the drawn bitmap, and setImageBitmap will not recycle it.
        Drawable drawable = array.getDrawable(0);
        if(drawable != null){
        	BitmapDrawable bmpDraw = (BitmapDrawable)drawable;
        	setImageDrawable(bmpDraw);
        	bitmap = bmpDraw.getBitmap();
        }
        array.recycle();
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
        drawMatrix = new Matrix();
	}

	// frame listener
	public void setOnDrawFrameListener(BackGroundImageFrameListener listener) {
		frameListener = listener;
	}

	public void setOnTouchListener(BackGroundImageTouchListener listener) {
		touchListener = listener;
	}

	// set limit
	public void setLimit(int w, int h) {
		limitWidth = w;
		limitHeight = h;
	}

	// image bitmap
	@Override
	public void setImageBitmap(Bitmap bm) {
		if (null != bm) {
			// The previous bitmap is recycled when a new one is set, so callers must not draw it
			// again, unless it belongs to the styled resource drawable. A null argument changes nothing.
			Drawable current = getDrawable();
			boolean fromResource = current instanceof BitmapDrawable
					&& ((BitmapDrawable) current).getBitmap() == bitmap;
			if( bitmap != null && !bitmap.isRecycled() && !fromResource ){
				bitmap.recycle();
			}
			bitmap = bm;
			drawMatrix.reset();

			// setLimit must run first: with zero limits the scale is zero. Example: limit 600x400,
			// bitmap 1200x600 gives p1 0.5, p2 0.667, p 0.5, a 600x300 image offset by x 0, y 50.
			float p1 = limitWidth / (1.0F * bitmap.getWidth());
			float p2 = limitHeight / (1.0F * bitmap.getHeight());
			float p = Math.min(p1, p2);
			drawMatrix.setScale(p, p);
			float x = Math.abs(bm.getWidth() * p - limitWidth) * 0.5F;
			float y = Math.abs(bm.getHeight() * p - limitHeight) * 0.5F;
			drawMatrix.postTranslate(x, y);
			invalidate();
		}
	}

	@Override
	protected void onSizeChanged(int width, int height, int oldWidth,
			int oldHeight) {
		super.onSizeChanged(width, height, oldWidth, oldHeight);

	}

	@Override
	protected void onDraw(Canvas canvas) {
		
		// super.onDraw is not called, so only the bitmap is drawn, through drawMatrix.
		if (bitmap != null) {
			canvas.save();
			canvas.drawBitmap(bitmap, drawMatrix, paint);
			canvas.restore();
		}
	}

	// get corner points
	public PointF[] getCornerPoints(Matrix matrix) {
		updateCorners(matrix);
		int l = getLeft();
		int t = getTop();
		PointF[] points = new PointF[4];
		points[0] = new PointF(l + topLeftX, t + topLeftY);
		points[1] = new PointF(l + topRightX, t + topRightY);
		points[2] = new PointF(l + bottomLeftX, t + bottomLeftY);
		points[3] = new PointF(l + bottomRightX, t + bottomRightY);
		return points;
	}

	public void setCanTouch(boolean enable) {
		canTouch = enable;
	}

	@SuppressLint("InlinedApi")
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// The enabled field starts false, so gestures are ignored until setEnabled(true) is
		// called.
		boolean enable = enabled;
		if (!enable) {

			return super.onTouchEvent(event);
		}
		if (!canTouch) {
			return super.onTouchEvent(event);
		}

		int action = 0;
		if( Build.VERSION.SDK_INT <= 4 ){
			action = event.getAction();
		}else{
			// The mask strips the pointer index, so a second finger arrives as ACTION_POINTER_DOWN
			// rather than a raw combined code.
			action = event.getAction() & MotionEvent.ACTION_MASK;
		}
		
		switch (action) {
		case MotionEvent.ACTION_MOVE:
			if (touchMode == STATE_ZOOM) {
				// Each move restarts from the matrix saved at gesture start, so scale and rotation
				// are relative to that start and not compounded. Example: start spacing 100, now
				// 150 gives a scale of 1.5.
				workingMatrix.set(savedMatrix);
				float degree = getRotationAngle(event) - startRotation;
				float scale = getSpacing(event) / startDistance;
				workingMatrix.postScale(scale, scale, midPoint.x, midPoint
						.y);
				workingMatrix
						.postRotate(degree, midPoint.x, midPoint.y);

				outOfBounds = isOutOfBounds();
				// A rejected frame leaves drawMatrix at the last accepted one, so the image stops
				// at the limit instead of jumping.
				if (!outOfBounds) {
					drawMatrix.set(workingMatrix);
					if (frameListener != null) {
						frameListener.onFrameUpdated(true,
								getCornerPoints(drawMatrix));
					}
					invalidate();
				}
			} else if (touchMode == STATE_DRAG) {
				// The offset is measured from the first touch point, not the previous event, so it
				// is applied to the saved matrix rather than accumulated.
				float deltaX = event.getX() - downX;
				float deltaY = event.getY() - downY;
				workingMatrix.set(savedMatrix);
				workingMatrix.postTranslate(deltaX, deltaY);

				outOfBounds = isOutOfBounds();
				if (!outOfBounds) {
					drawMatrix.set(workingMatrix);
					if (frameListener != null) {
						frameListener.onFrameUpdated(true,
								getCornerPoints(drawMatrix));
					}

					invalidate();
				}
			}
			break;
		case MotionEvent.ACTION_DOWN:
			if (touchListener != null) {
				touchListener.onPressedChanged(true);
			}
			touchMode = STATE_DRAG;
			downX = event.getX();
			downY = event.getY();
			savedMatrix.set(drawMatrix);
			break;
		case MotionEvent.ACTION_POINTER_DOWN:
			// Spacing, angle and midpoint are fixed here; later moves scale and rotate around this
			// midpoint even if the fingers drift.
			touchMode = STATE_ZOOM;
			startDistance = getSpacing(event);
			startRotation = getRotationAngle(event);
			savedMatrix.set(drawMatrix);
			setMidPoint(midPoint, event);
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_POINTER_UP:
			// Lifting any finger ends the gesture; a finger still down moves nothing until a new
			// ACTION_DOWN.
			touchMode = STATE_NONE;
			if (frameListener != null) {
				frameListener.onFrameUpdated(false,
						getCornerPoints(drawMatrix));
			}
			if (touchListener != null) {
				touchListener.onPressedChanged(false);
			}
			break;
		}

		return true;
	}

	// update corner points; computed from the given matrix
	public void updateCorners(Matrix mtx) {
		if (bitmap != null) {
			float[] src = new float[9];
			mtx.getValues(src);
			topLeftX = 0.0F * src[0] + 0.0F * src[1] + src[2];
			topLeftY = 0.0F * src[3] + 0.0F * src[4] + src[5];
			topRightX = bitmap.getWidth() * src[0] + 0.0F * src[1] + src[2];
			topRightY = bitmap.getWidth() * src[3] + 0.0F * src[4] + src[5];
			bottomLeftX = 0.0F * src[0] + bitmap.getHeight() * src[1] + src[2];
			bottomLeftY = 0.0F * src[3] + bitmap.getHeight() * src[4] + src[5];
			bottomRightX = bitmap.getWidth() * src[0] + bitmap.getHeight()
					* src[1] + src[2];
			bottomRightY = bitmap.getWidth() * src[3] + bitmap.getHeight()
					* src[4] + src[5];
		}
	}

	// is out of bounds
	private boolean isOutOfBounds() {
		// The frame is rejected if the top edge is under a third or over three times limitWidth,
		// or if all four corners lie in one outer third of the box. Example: limitWidth 600 allows
		// edge lengths 200 to 1800 and rejects all x below 200 or all above 400. The thresholds
		// use integer division.
		updateCorners(workingMatrix);
		double distance = Math
				.sqrt((topLeftX - topRightX) * (topLeftX - topRightX)
						+ (topLeftY - topRightY) * (topLeftY - topRightY));
		return distance < limitWidth / 3F
				|| distance > limitWidth * 3F

				|| topLeftX < limitWidth / 3
				&& topRightX < limitWidth / 3
				&& bottomLeftX < limitWidth / 3
				&& bottomRightX < limitWidth / 3 || topLeftX > limitWidth * 2
				/ 3
				&& topRightX > limitWidth * 2 / 3
				&& bottomLeftX > limitWidth * 2 / 3
				&& bottomRightX > limitWidth * 2 / 3 || topLeftY < limitHeight
				/ 3
				&& topRightY < limitHeight / 3
				&& bottomLeftY < limitHeight / 3
				&& bottomRightY < limitHeight / 3 || topLeftY > limitHeight * 2
				/ 3
				&& topRightY > limitHeight * 2 / 3
				&& bottomLeftY > limitHeight * 2 / 3
				&& bottomRightY > limitHeight * 2 / 3;
	}

	// get distance
	private float getSpacing(MotionEvent event) {
		// It needs at least two pointers and is only called in two-finger states.
		float xx = event.getX(0) - event.getX(1);
		float yy = event.getY(0) - event.getY(1);
		return (float) Math.sqrt(xx * xx + yy * yy);
	}

	// set mids
	private void setMidPoint(PointF point, MotionEvent event) {
		float x = event.getX(0) + event.getX(1);
		float y = event.getY(0) + event.getY(1);
		point.set(x / 2.0F, y / 2.0F);
	}

	// get rotation
	private float getRotationAngle(MotionEvent event) {
		float x = event.getX(0) - event.getX(1);
		float y = event.getY(0) - event.getY(1);
		// atan2 of the vector between the two fingers gives -180 to 180 degrees; only differences
		// from startRotation are used.
		double degrees = Math.toDegrees(Math.atan2(y, x));
		return (float) degrees;
	}

	
	private static final int STATE_NONE = 0;
	private static final int STATE_DRAG = 1;
	private static final int STATE_ZOOM = 2;

	
	/**
	 * STATE_NONE ignores moves, STATE_DRAG translates, and STATE_ZOOM scales and rotates.
	 */
	int touchMode;
	
	/**
	 * It holds the result of the last move's bounds check.
	 */
	boolean outOfBounds;

	private boolean enabled;

	private BackGroundImageFrameListener frameListener;
	
	Bitmap bitmap;
	
	Paint paint;
	
	/**
	 * The matrix actually drawn, replaced only by accepted frames or by setImageBitmap.
	 */
	Matrix drawMatrix;
	
	/**
	 * The candidate matrix for the current move, tested before being copied to drawMatrix.
	 */
	Matrix workingMatrix;
	
	float startDistance;

	int limitWidth;

	int limitHeight;

	private boolean canTouch;

	private BackGroundImageTouchListener touchListener;

	float downX;

	float downY;

	float startRotation;

	/**
	 * A snapshot of drawMatrix taken at each finger-down, used as the base for every move.
	 */
	Matrix savedMatrix;
	
	PointF midPoint;

	private float topLeftX;

	private float topLeftY;

	private float topRightX;

	private float topRightY;

	private float bottomLeftX;

	private float bottomLeftY;

	private float bottomRightX;

	private float bottomRightY;

	@Override
	public void setEnabled(boolean e) {
		super.setEnabled(e);
		// Mirrors the view's enabled state for onTouchEvent's check.
		enabled = e;
	}

	PointF tempPoint;

}
