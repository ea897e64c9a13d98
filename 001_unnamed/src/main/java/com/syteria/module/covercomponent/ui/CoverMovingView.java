/*
 * Shows one photo at a time in a square 1.3 times the screen width, slowly panning it between four
 * offset positions and crossfading to each newly loaded photo. initPhotos keeps the leading
 * photos, sets up the scroller, matrices and a black starting image, and requests the first photo;
 * onCoverSwitch requests the following ones in turn. Each load lands in onLoadSuccess, which
 * restarts the 1.5-second fade and posts work to CoverEnv's handler. That work builds the new
 * photo's crop matrix at the current offset and starts a scroll to a random other offset.
 * drawCover applies scroll progress to translateMatrix, draws the fade, and invalidates while
 * either one is still moving.
 */
package com.syteria.module.covercomponent.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.Transformation;
import android.widget.Scroller;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.covercomponent.env.CoverEnv;
import com.syteria.proxy.covercomponent.model.LoadPhotoState;
import com.syteria.proxy.covercomponent.model.PhotoLoadedListener;
import com.syteria.proxy.feedcomponent.adapter.FLog;
import com.tencent.mobileqq.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;

import mqq.app.MobileQQ;

public class CoverMovingView extends CoverBaseView implements PhotoLoadedListener
{
	/**
	 * Keeps the context for the Scroller that initPhotos creates.
	 */
	public CoverMovingView(Context context)
	{
		super(1);
		if (NotDoVerifyClasses.sForceLoadMobileQQ)
		{
			MobileQQ.class.getName();
		}
		this.context = context;
	}

	public static final String LOG_TAG = "CoverMovingView";
	
	/**
	 * Each direction names one of four pan offsets that postRedraw applies to the crop matrix:
	 * LEFT none, TOP (0, −dy), RIGHT (−dx, 0), BOTTOM (−dx, −dy).
	 */
	private static final int DIRECTION_LEFT = 0;
	private static final int DIRECTION_TOP = 1;
	private static final int DIRECTION_RIGHT = 2;
	private static final int DIRECTION_BOTTOM = 3;
	
	private Context context;
	private Scroller scroller;
	/**
	 * Matrix for the incoming or settled photo. postRedraw replaces it on the handler thread, and
	 * updateScroll shifts it every frame.
	 */
	private volatile Matrix translateMatrix;
	/**
	 * Matrix for currentDrawable during a fade. After a fade ends, it refers to the same object as
	 * translateMatrix until postRedraw replaces translateMatrix.
	 */
	private Matrix previousMatrix;
	
	/**
	 * currentDrawable is what is fading out, first the black placeholder. nextDrawable is the
	 * latest loaded photo and becomes current when its fade ends.
	 */
	private volatile Drawable currentDrawable;
	private volatile Drawable nextDrawable;
	private List<Map<Integer, String>> photos;
	/**
	 * It is -1 until initPhotos sees more than one photo. onCoverSwitch only loads while the value
	 * is inside the list.
	 */
	private int nextPhotoIndex = -1;
	
	/**
	 * Current pan offset, one of the DIRECTION constants. computeNextPoint both reads it and
	 * replaces it.
	 */
	private int direction;
	/**
	 * Scroller position at the previous frame, so each frame applies only the change since then.
	 */
	private int lastScrollX;
	private int lastScrollY;
	private int scrollDistanceX;
	private int scrollDistanceY;
	private Rect frameRect;
	private Random random;

	private AlphaAnimation fadeAnimation;
	private Transformation transformation = new Transformation();
	
	/**
	 * Set during a frame when scrolling or fading advanced, and cleared once drawCover has asked
	 * for the next frame.
	 */
	private boolean scrolled = false;
	private boolean fading = false;
	
	@Override
	public void onResume()
	{
		super.onResume();
		// Starts a fresh scroll, since onPause stops the scroller.
		postRedraw();
	}
	
	@Override
	public void onPause()
	{
		super.onPause();
		if (scroller != null)
		{
			// Ends the scroll at once, so no more offsets are applied while paused.
			scroller.forceFinished(true);
		}
	}
	
	@Override
	public void onDestroy()
	{
		super.onDestroy();	
	}
	
	@Override
	protected void drawCover(Canvas canvas)
	{
		// Moves translateMatrix before drawing, so this frame shows the current scroll position.
		updateScroll();
		
		drawCurrentPhoto(canvas);
			
		// Another frame is requested only while something moved. Once both scroll and fade settle,
		// new scrolls come from postRedraw.
		if (scrolled || fading)
		{
			invalidate();
			scrolled = false;
			fading = false;
		}
	}
	
	/**
	 * 更改偏移矩阵
	 */
	private void updateScroll()
	{
		if (scroller != null && !isAbandoned)
		{
			try
			{
				// computeScrollOffset advances the scroll to the current time and returns false
				// once the scroll has finished.
				if (scroller.computeScrollOffset())
				{
					int currentX = scroller.getCurrX();
					int currentY = scroller.getCurrY();
					int deltaX = currentX - lastScrollX;
					int deltaY = currentY - lastScrollY;
					lastScrollX = currentX;
					lastScrollY = currentY;
					// Example: if the scroller moved from (−40, 0) to (−47, 0), the matrix shifts
					// by −7 pixels in x.
					translateMatrix.postTranslate(deltaX, deltaY);
					scrolled = true;
				}
				else
				{
					// 若scroller已滑到终点，继续触发重绘的任务
					postRedraw();
				}
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
	}
	
	//此处可以做动画
	private void drawCurrentPhoto(Canvas canvas)
	{	
		// Fading从当前Drawable变成新Drawable
		if (currentDrawable != null && fadeAnimation != null)
		{
			// Crossfade like the jigsaw slots: the old drawable at 255 − a under previousMatrix,
			// the new one at a under translateMatrix.
			if (fadeAnimation.getTransformation(AnimationUtils.currentAnimationTimeMillis(), transformation))
			{
				int alpha = (int) (255 * transformation.getAlpha());
				
				// 画fading Drawable
				canvas.save();
				if (previousMatrix != null)
				{
					canvas.concat(previousMatrix);
				}
				currentDrawable.setAlpha(255 - alpha);
				currentDrawable.draw(canvas);
				currentDrawable.setAlpha(255);
				canvas.restore();
				
				// 画当前Drawable
				if (alpha > 0 && nextDrawable != null)
				{
					canvas.save();
					if (translateMatrix != null)
					{
						canvas.concat(translateMatrix);
					}
					nextDrawable.setAlpha(alpha);
					nextDrawable.draw(canvas);
					nextDrawable.setAlpha(255);
					canvas.restore();
				}
				
				fading = true;
			}
			else if (nextDrawable != null)
			{
				// Settled state: the photo is drawn opaque under translateMatrix on every frame
				// after its fade.
				if (translateMatrix != null)
				{
					canvas.concat(translateMatrix);
				}
				nextDrawable.setAlpha(255);
				nextDrawable.draw(canvas);
				
				// 淡入完成后，新图成为当前图
				currentDrawable = nextDrawable;
				// previousMatrix now shares translateMatrix's object, so scroll updates move it
				// too until postRedraw assigns a new translateMatrix.
				previousMatrix = translateMatrix;
			}
		}
	}
	
	/**
	 * Requests photos round-robin; with three photos the order after the first is 1, 2, 0, 1 and
	 * so on. The slot index is always 0 because there is a single frame.
	 */
	@Override
	public void onCoverSwitch()
	{
		if (FLog.isReportEnabled())
		{
			FLog.log(LOG_TAG, FLog.LEVEL_INFO, "onCoverSwitch, thread:" + Thread.currentThread().getName());
		}
		
		if (!isAbandoned && photos != null && nextPhotoIndex >= 0 && nextPhotoIndex < photos.size())
		{
			// 可以下载url获取Drawable
			String url = photos.get(nextPhotoIndex).get(Integer.valueOf(1));
			LoadPhotoState loadPhotoState = new LoadPhotoState(url, 0, this);
			loadPhoto(loadPhotoState);
			
			nextPhotoIndex = (nextPhotoIndex + 1) % photos.size();
		}
	}
	
	public boolean initPhotos(ArrayList<Map<Integer, String>> photos)
	{
		// Null or empty input returns false and keeps the current state.
		if (photos != null)
		{
			if (FLog.isReportEnabled())
			{
				FLog.log(LOG_TAG, FLog.LEVEL_INFO, "init, photo size:" + photos.size());
			}
			
			// photo.size()必须大于等于1
			if (photos.size() >= 1)
			{
				// 取前N张下载
				List<Map<Integer, String>> currentPhotos = null;
				if (CoverEnv.allowMorePhotos())
				{
					// subList returns a view backed by the caller's list, not a copy, so
					// this.photos stays tied to that list.
					currentPhotos = photos.subList(0, Math.min(photos.size(), 8));
				}
				else
				{
					currentPhotos = photos.subList(0, Math.min(photos.size(), 3));
				}
				// 判断最新图片跟展示的图片是否一样
				if (this.photos == null || 
						currentPhotos.size() != this.photos.size() ||
						findChangedPhotoIndex(currentPhotos, this.photos) >= 0)
				{
					// Everything that drawing and postRedraw need is created together here, so
					// postRedraw's null check on scroller also covers random and frameRect.
					scroller = new Scroller(context, new LinearInterpolator());
					translateMatrix = new Matrix();
					previousMatrix = new Matrix();
					random = new Random(System.currentTimeMillis());
					// Black placeholder with frame-sized bounds, so the first photo fades in from
					// a black square.
					currentDrawable = new ColorDrawable(0xFF000000);
					fadeAnimation = new AlphaAnimation(0.0f, 1.0f);
					direction = DIRECTION_LEFT;
					
					this.photos = currentPhotos;
					// 如果photos>1，则需要定时切换
					if (this.photos.size() > 1)
					{
						nextPhotoIndex = 1;
						setNeedSwitch(true);
					}
					else
					{
						setNeedSwitch(false);
					}
					
					// Example: a 1080-pixel-wide screen gives frameSize 1404 and a pan distance of
					// (int)(280.8) = 280 on each axis.
					int frameSize = (int) (ViewUtils.getScreenWidth() * 1.3);
					frameRect = new Rect(0, 0, frameSize, frameSize);
					currentDrawable.setBounds(frameRect);
					scrollDistanceX = (int) (frameSize * 0.2);
					scrollDistanceY = (int) (frameSize * 0.2);
					
					// 可以下载url获取Drawable
					String url = this.photos.get(0).get(Integer.valueOf(1));
					LoadPhotoState loadPhotoState = new LoadPhotoState(url, 0, this);
					loadPhoto(loadPhotoState);
					
					return true;
				}
				else
				{
					if (FLog.isReportEnabled())
					{
						FLog.logLocal(LOG_TAG, FLog.LEVEL_INFO, "photo has not changed");
					}
				}
			}
		}
		
		// Also returned when the kept photos match the stored ones in size and key-1 URLs, which
		// leaves the running pan and fade untouched.
		return false;
	}
	
	// 返回第一张url与已展示图片不同的图片位置，全部相同时返回-1
	private static int findChangedPhotoIndex(List<Map<Integer, String>> newPhotos, List<Map<Integer, String>> oldPhotos)
	{
		// Same position-by-position key-1 URL check as in the jigsaw view; callers compare sizes
		// first.
		for (int i = 0; i < newPhotos.size(); i++)
		{
			if (!CoverEnv.isSameUrl(newPhotos.get(i).get(Integer.valueOf(1)), oldPhotos.get(i).get(Integer.valueOf(1))))
			{
				return i;
			}
		}
		return -1;
	}
	
	/**
	 * 此处可以做动画
	 */
	@Override
	public void onLoadSuccess(LoadPhotoState loadPhotoState, Drawable drawable)
	{
		if (FLog.isReportEnabled())
		{
			FLog.log(LOG_TAG, FLog.LEVEL_INFO, "onLoadSuccess, thread:" + Thread.currentThread().getName());
		}
		
		// The new photo is only stored here. Its crop matrix is built later by postRedraw on the
		// handler thread.
		this.nextDrawable = drawable;
		if (fadeAnimation == null)
		{
			fadeAnimation = new AlphaAnimation(0.0f, 1.0f);
		}
		// reset with START_ON_FIRST_FRAME starts the 1.5-second fade on the next drawn frame. A
		// load that arrives mid-fade restarts the fade, replacing nextDrawable while
		// currentDrawable stays.
		fadeAnimation.reset();
		fadeAnimation.setDuration(1500);
		fadeAnimation.setStartTime(Animation.START_ON_FIRST_FRAME);
		
		// 触发重绘
		postRedraw();
	}
	
	/**
	 * The posted task resets translateMatrix to the current offset and starts the next pan leg;
	 * synchronized guards only the posting itself.
	 */
	private synchronized void postRedraw()
	{
		CoverEnv.getHandler().post(new Runnable()
		{
			@Override
			public void run()
			{
				if (isAbandoned || scroller == null)
				{
					return;
				}
				// 以新图的裁剪矩阵为基准，移动到当前所在的位置
				if (nextDrawable != null)
				{
					// Rebuilt from the crop matrix on every leg, even without a new photo, so each
					// leg starts from the exact offset named by direction.
					Matrix matrix = computeCropMatrix(nextDrawable, frameRect);
					switch (direction)
					{
					case DIRECTION_TOP:
						matrix.postTranslate(0, -scrollDistanceY);
						break;
					case DIRECTION_RIGHT:
						matrix.postTranslate(-scrollDistanceX, 0);
						break;
					case DIRECTION_BOTTOM:
						matrix.postTranslate(-scrollDistanceX, -scrollDistanceY);
						break;
					default:
						break;
					}
					translateMatrix = matrix;
				}
				// The scroll starts at (0, 0) with lastScroll reset, so updateScroll applies
				// deltas relative to the matrix just set.
				Point nextPoint = computeNextPoint(scrollDistanceX, scrollDistanceY);
				// Example: a 280-pixel move gives 280 × 40 = 11200 ms.
				int scrollDuration = computeScrollDuration(nextPoint.x, nextPoint.y);
				lastScrollX = 0;
				lastScrollY = 0;
				scroller.startScroll(0, 0, nextPoint.x, nextPoint.y, scrollDuration);
				
				invalidate();
			}
		});
	}
	
	/**
	 * 计算新的偏移scroll时间
	 */
	public int computeScrollDuration(int distanceX, int distanceY)
	{
		if (distanceX <= 0)
		{
			distanceX = -distanceX;
		}
		if (distanceY <= 0)
		{
			distanceY = -distanceY;
		}
		int time = distanceX > distanceY ? distanceX : distanceY;
		float factor = time * 40.f;
		
		return (int) factor;
	}
	
	/**
	 * 判断下一次scroll方向
	 */
	private Point computeNextPoint(int distanceX, int distanceY)
	{
		int quotient = random.nextInt(3);
		Point nextPoint = new Point();
		switch (direction)
		{
		case DIRECTION_LEFT:
			if (quotient == 0)
			{
				direction = DIRECTION_RIGHT;
				nextPoint.x = -distanceX;
				nextPoint.y = 0;
			}
			else if (quotient == 1)
			{
				direction = DIRECTION_BOTTOM;
				nextPoint.x = -distanceX;
				nextPoint.y = -distanceY;
			}
			else if (quotient == 2)
			{
				direction = DIRECTION_TOP;
				nextPoint.x = 0;
				nextPoint.y = -distanceY;
			}
			break;
		case DIRECTION_TOP:
			if (quotient == 0)
			{
				direction = DIRECTION_LEFT;
				nextPoint.x = 0;
				nextPoint.y = distanceY;
			}
			else if (quotient == 1)
			{
				direction = DIRECTION_RIGHT;
				nextPoint.x = -distanceX;
				nextPoint.y = distanceY;
			}
			else if (quotient == 2)
			{
				direction = DIRECTION_BOTTOM;
				nextPoint.x = -distanceX;
				nextPoint.y = 0;
			}
			break;
		case DIRECTION_RIGHT:
			if (quotient == 0)
			{
				direction = DIRECTION_BOTTOM;
				nextPoint.x = 0;
				nextPoint.y = -distanceY;
			}
			else if (quotient == 1)
			{
				direction = DIRECTION_TOP;
				nextPoint.x = distanceX;
				nextPoint.y = -distanceY;
			}
			else if (quotient == 2)
			{
				direction = DIRECTION_LEFT;
				nextPoint.x = distanceX;
				nextPoint.y = 0;
			}
			break;
		case DIRECTION_BOTTOM:
			if (quotient == 0)
			{
				direction = DIRECTION_TOP;
				nextPoint.x = distanceX;
				nextPoint.y = 0;
			}
			else if (quotient == 1)
			{
				direction = DIRECTION_LEFT;
				nextPoint.x = distanceX;
				nextPoint.y = distanceY;
			}
			else if (quotient == 2)
			{
				direction = DIRECTION_RIGHT;
				nextPoint.x = 0;
				nextPoint.y = distanceY;
			}
			break;
		default:
			break;
		}
		
		return nextPoint;
	}
	
	/**
	 * Same center-crop as the jigsaw view, but a null drawable or frame returns identity instead
	 * of throwing. Example: a 1000×1500 image in the 1404 frame has 1000×1404 ≤ 1404×1500, so
	 * scale = 1.404 and dy = (1404 − 2106) × 0.5 = −351.
	 */
	private Matrix computeCropMatrix(Drawable drawable, Rect frame)
	{
		Matrix matrix = new Matrix();
		if (drawable != null && frame != null)
		{
			// Drawable真实宽高
			int dw = drawable.getIntrinsicWidth();
			int dh = drawable.getIntrinsicHeight();
			
			int vw = frame.width();
			int vh = frame.height();
			
			drawable.setBounds(0, 0, dw, dh);
			
			final float scale;
			float dx = 0, dy = 0;
			if (dw * vh > vw * dh)
			{
				scale = (float) vh / (float) dh;
				dx = (vw - dw * scale) * 0.5f;
			}
			else
			{
				scale = (float) vw / (float) dw;
				dy = (vh - dh * scale) * 0.5f;
			}
			
			matrix.setScale(scale, scale);
			matrix.postTranslate((int)(dx + 0.5f), (int)(dy + 0.5f));
		}
		return matrix;
	}
}
