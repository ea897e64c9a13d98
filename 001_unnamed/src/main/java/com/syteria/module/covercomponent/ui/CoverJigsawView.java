/*
 * Shows a cover made of three photo slots: a large left slot about 61.8% of the screen width and
 * two stacked right slots, with 4-pixel gaps, inside a square as wide as the screen. initPhotos
 * keeps the leading photos, resets every slot to fade in from a black placeholder and requests the
 * first three images. Each loaded image arrives in onLoadSuccess, which stores it with a
 * center-crop matrix for its slot, restarts that slot's 1.5-second fade and picks a random slot
 * for the next replacement. drawCover crossfades each slot from its old drawable to its new one.
 * When more than three photos are kept, onCoverSwitch loads an unshown photo into the chosen slot,
 * so the slots cycle through the list.
 */
package com.syteria.module.covercomponent.ui;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Transformation;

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

public class CoverJigsawView extends CoverBaseView implements PhotoLoadedListener
{	
	public static final String LOG_TAG = "CoverJigsawView";
	/**
	 * Number of slots. initPhotos returns false for lists shorter than this, and onCoverSwitch
	 * checks exactly three entries of shownPhotoIndexes.
	 */
	public static final int SLOT_COUNT = 3;
	
	/**
	 * Scratch output shared by the three slot animations. Each draw method reads its alpha right
	 * after its own getTransformation call, before the next slot overwrites it.
	 */
	private Transformation transformation = new Transformation();
	/**
	 * Position where onCoverSwitch starts looking for the next photo. It is -1 until initPhotos
	 * sees more than three photos, and while it is -1 onCoverSwitch does nothing.
	 */
	private int nextPhotoIndex = -1;

	// 每个格子要显示的图片在photos中的index
	private int[] shownPhotoIndexes;
	
	/**
	 * Created on the first load with CoverEnv's seed and reused for every later slot choice.
	 */
	private Random random;
	// 下一次要替换的格子的index
	private int drawIndex = 0;
	
	/**
	 * Slot 0 state: the crop matrix, rect and drawable of the newest image, plus the fade that
	 * reveals it. The second and third slots repeat the same pattern.
	 */
	private Matrix firstMatrix;
	private Rect firstRect;
	private volatile Drawable firstDrawable;
	private AlphaAnimation firstAnimation;
	
	private Matrix secondMatrix;
	private Rect secondRect;
	private volatile Drawable secondDrawable;
	private AlphaAnimation secondAnimation;
	
	private Matrix thirdMatrix;
	private Rect thirdRect;
	private volatile Drawable thirdDrawable;
	private AlphaAnimation thirdAnimation;
	
	/**
	 * Drawable and matrix each slot is fading away from. A finished fade promotes the slot's
	 * current pair here, so the next fade starts from what is already on screen.
	 */
	private Matrix fadingFirstMatrix;
	private volatile Drawable fadingFirstDrawable;
	private Matrix fadingSecondMatrix;
	private volatile Drawable fadingSecondDrawable;
	private Matrix fadingThirdMatrix;
	private volatile Drawable fadingThirdDrawable;
	
	/**
	 * Each map holds URLs by key. Key 1 is read for every load, except that slots 1 and 2 read key
	 * 2 when exactly three photos are kept.
	 */
	private List<Map<Integer, String>> photos;
	
	public CoverJigsawView()
	{
		super(2);
		if (NotDoVerifyClasses.sForceLoadMobileQQ)
		{
			MobileQQ.class.getName();
		}
	}
	
	@Override
	public void onResume()
	{
		super.onResume();

	}
	
	@Override
	public void onPause()
	{
		super.onPause();
		
	}
	
	// 初始化要显示的图片，并开始加载前三张
	public boolean initPhotos(ArrayList<Map<Integer, String>> photos)
	{
		// Null input, or fewer than three photos, returns false without touching the current
		// state.
		if (photos != null)
		{
			if (FLog.isReportEnabled())
			{
				FLog.log(LOG_TAG, FLog.LEVEL_INFO, "init, photo size:" + photos.size());
			}
			
			if (photos.size() >= SLOT_COUNT)
			{
				// 取前N张下载
				List<Map<Integer, String>> currentPhotos = null;
				if (CoverEnv.allowMorePhotos())
				{
					// At most eight photos are kept when CoverEnv allows more; otherwise exactly
					// three are kept.
					currentPhotos = new ArrayList<Map<Integer, String>>(photos.subList(0, Math.min(photos.size(), 8)));
				}
				else
				{
					currentPhotos = new ArrayList<Map<Integer, String>>(photos.subList(0, Math.min(photos.size(), SLOT_COUNT)));
				}
				// 判断最新图片跟展示的图片是否一样
				if (this.photos == null || 
						currentPhotos.size() != this.photos.size() ||
						findChangedPhotoIndex(currentPhotos, this.photos) >= 0)
				{
					// 初始化Alpha
					fadingFirstDrawable = new ColorDrawable(0xFF000000);
					// A slot is drawn only while its fading drawable is non-null, so each slot
					// gets a black placeholder to fade in from.
					fadingSecondDrawable = new ColorDrawable(0xFF000000);
					fadingThirdDrawable = new ColorDrawable(0xFF000000);
					
					// Fresh 0-to-1 alpha animations replace any running fade. onLoadSuccess gives
					// each one its duration and start time when the slot's image arrives.
					firstAnimation = new AlphaAnimation(0.0f, 1.0f);
					secondAnimation = new AlphaAnimation(0.0f, 1.0f);
					thirdAnimation = new AlphaAnimation(0.0f, 1.0f);
					
					// currentPhotos is a copy of the leading range of the caller's list, so later
					// changes to that list do not reach it.
					this.photos = currentPhotos;
					if (this.photos.size() > SLOT_COUNT)
					{
						setNeedSwitch(true);
						// Index 3 is the first photo not on screen, because the slots start with
						// photos 0, 1 and 2.
						nextPhotoIndex = 3;
					}
					else
					{
						setNeedSwitch(false);
					}
					
					shownPhotoIndexes = new int[]{0, 1, 2};
					
					// Example with a 1080-pixel-wide screen: part0 = (int)(1080 × 0.618) = 667 and
					// part1 = 540. This gives slot rects (0,0,667,1080), (671,0,1080,540) and
					// (671,544,1080,1080); the +4 offsets leave the gaps.
					int frameSize = ViewUtils.getScreenWidth();
					
					int part0 = (int) (frameSize * 0.618);
					int part1 = frameSize >> 1;
					firstRect = new Rect(0, 0, part0, frameSize);
					secondRect = new Rect(part0 + 4, 0, frameSize, part1);
					thirdRect = new Rect(part0 + 4, part1 + 4, frameSize, frameSize);
					
					// 可以下载url获取Drawable
					String url0 = this.photos.get(0).get(Integer.valueOf(1));
					// The slot number passed in LoadPhotoState comes back in onLoadSuccess and
					// selects which slot receives the image.
					LoadPhotoState loadPhotoState0 = new LoadPhotoState(url0, 0, this);
					loadPhoto(loadPhotoState0);
					
					// The two smaller slots read key 2 when exactly three photos are kept and key
					// 1 when there are more. Slot 0 always reads key 1.
					int subIndex = this.photos.size() > 3 ? 1 : 2;
					String url1 = this.photos.get(1).get(Integer.valueOf(subIndex));
					LoadPhotoState loadPhotoState1 = new LoadPhotoState(url1, 1, this);
					loadPhoto(loadPhotoState1);
					
					String url2 = this.photos.get(2).get(Integer.valueOf(subIndex));
					LoadPhotoState loadPhotoState2 = new LoadPhotoState(url2, 2, this);
					loadPhoto(loadPhotoState2);
					
					return true;
				}
				else
				{
					if (FLog.isReportEnabled())
					{
						FLog.log(LOG_TAG, FLog.LEVEL_INFO, "photo has not changed");
					}
				}
			}
		}
		// Also reached when the kept photos match the shown ones in size and in every key-1 URL,
		// so an unchanged list does not restart the fades.
		return false;
	}
	
	// 返回第一张url与已展示图片不同的图片位置，全部相同时返回-1
	private static int findChangedPhotoIndex(List<Map<Integer, String>> newPhotos, List<Map<Integer, String>> oldPhotos)
	{
		// Compares key-1 URLs position by position with CoverEnv.isSameUrl. The caller checks
		// sizes first, because an old list shorter than the new one would make get(i) fail.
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
	 * Center-crop: scales the drawable so it covers the rect on both axes and centers the
	 * overflow. Example: an 800×600 image in a 409×540 slot has 800×540 > 409×600, so scale =
	 * 540/600 = 0.9 and dx = (409 − 720) × 0.5 = −155.5, cast to −155. The clip then cuts the
	 * 720-pixel drawn width down to 409.
	 */
	private Matrix computeCropMatrix(Drawable drawable, Rect rect)
	{
		Matrix matrix = new Matrix();
		try
		{
			// Drawable真实宽高
			int dw = drawable.getIntrinsicWidth();
			int dh = drawable.getIntrinsicHeight();
			
			int vw = rect.width();
			int vh = rect.height();
			
			// The matrix maps from intrinsic-pixel space, so the bounds must be the intrinsic size
			// for drawing to line up with it.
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
		catch (Exception exception)
		{
			// Any failure, such as a null drawable, is logged, and the matrix is returned as far
			// as it was built, possibly still identity.
			FLog.infoWithThrowable(LOG_TAG, "cropDrawable error", exception);
		}
		
		return matrix;
	}
	
	@Override
	protected void drawCover(Canvas canvas)
	{
		// Slots are drawn in the order 0, 1, 2 on one canvas. Their rects do not overlap, so the
		// order does not change the picture.
		drawFirstPhoto(canvas);
		drawSecondPhoto(canvas);
		drawThirdPhoto(canvas);
	}
	
	/**
	 * While the fade runs, draws the outgoing drawable at alpha 255 − a and the incoming one at a,
	 * both clipped to the slot and moved to its corner, then invalidates for another frame. Once
	 * the fade has ended, draws the incoming drawable opaque and promotes it to the fading pair.
	 * If the incoming drawable is still null after the fade ends, nothing is drawn in the slot.
	 */
	private void drawThirdPhoto(Canvas canvas)
	{
		if (fadingThirdDrawable != null && thirdAnimation != null)
		{
			if (thirdAnimation.getTransformation(AnimationUtils.currentAnimationTimeMillis(), transformation))
			{
				// Example: a transformation alpha of 0.4 gives a = 102, so the old image is drawn
				// at 153 and the new one at 102.
				int alpha = (int) (255 * transformation.getAlpha());
				
				// 画fading Drawable
				canvas.save();
				canvas.clipRect(thirdRect);
				canvas.translate(thirdRect.left, thirdRect.top);
				if (fadingThirdMatrix != null)
				{
					canvas.concat(fadingThirdMatrix);
				}
				fadingThirdDrawable.setAlpha(255 - alpha);
				fadingThirdDrawable.draw(canvas);
				// Alpha is put back to 255 after each draw, so no partial alpha stays on the
				// drawable object after this frame.
				fadingThirdDrawable.setAlpha(255);
				canvas.restore();
				
				// 画当前Drawable
				if (alpha > 0 && thirdDrawable != null)
				{
					canvas.save();
					canvas.clipRect(thirdRect);
					canvas.translate(thirdRect.left, thirdRect.top);
					if (thirdMatrix != null)
					{
						canvas.concat(thirdMatrix);
					}
					thirdDrawable.setAlpha(alpha);
					thirdDrawable.draw(canvas);
					thirdDrawable.setAlpha(255);
					canvas.restore();
				}
				
				// Keeps frames coming until getTransformation reports that the fade is over.
				invalidate();
			}
			else if (thirdDrawable != null)
			{
				canvas.save();
				canvas.clipRect(thirdRect);
				canvas.translate(thirdRect.left, thirdRect.top);
				if (thirdMatrix != null)
				{
					canvas.concat(thirdMatrix);
				}
				thirdDrawable.setAlpha(255);
				thirdDrawable.draw(canvas);
				canvas.restore();
				
				// 新图画完后，进行赋值
				fadingThirdDrawable = thirdDrawable;
				fadingThirdMatrix = thirdMatrix;
			}
		}
	}
	
	/**
	 * Same crossfade as the third slot, using the top-right rect.
	 */
	private void drawSecondPhoto(Canvas canvas)
	{
		if (fadingSecondDrawable != null && secondAnimation != null)
		{
			if (secondAnimation.getTransformation(AnimationUtils.currentAnimationTimeMillis(), transformation))
			{
				int alpha = (int) (255 * transformation.getAlpha());
				
				// 画fading Drawable
				canvas.save();
				canvas.clipRect(secondRect);
				canvas.translate(secondRect.left, secondRect.top);
				if (fadingSecondMatrix != null)
				{
					canvas.concat(fadingSecondMatrix);
				}
				fadingSecondDrawable.setAlpha(255 - alpha);
				fadingSecondDrawable.draw(canvas);
				fadingSecondDrawable.setAlpha(255);
				canvas.restore();
				
				// 画当前Drawable
				if (alpha > 0 && secondDrawable != null)
				{
					canvas.save();
					canvas.clipRect(secondRect);
					canvas.translate(secondRect.left, secondRect.top);
					if (secondMatrix != null)
					{
						canvas.concat(secondMatrix);
					}
					secondDrawable.setAlpha(alpha);
					secondDrawable.draw(canvas);
					secondDrawable.setAlpha(255);
					canvas.restore();
				}
	
				invalidate();
			}
			else if (secondDrawable != null)
			{
				canvas.save();
				canvas.clipRect(secondRect);
				canvas.translate(secondRect.left, secondRect.top);
				if (secondMatrix != null)
				{
					canvas.concat(secondMatrix);
				}
				secondDrawable.setAlpha(255);
				secondDrawable.draw(canvas);
				canvas.restore();
				
				// 新图画完后，进行赋值
				fadingSecondDrawable = secondDrawable;
				fadingSecondMatrix = secondMatrix;
			}
		}
	}
	
	/**
	 * Same crossfade as the other slots, but with no canvas translate, because the first rect
	 * starts at the origin.
	 */
	private void drawFirstPhoto(Canvas canvas)
	{
		if (fadingFirstDrawable != null && firstAnimation != null)
		{
			if (firstAnimation.getTransformation(AnimationUtils.currentAnimationTimeMillis(), transformation))
			{
				int alpha = (int) (255 * transformation.getAlpha());
				
				// 画fading Drawable
				canvas.save();
				canvas.clipRect(firstRect);
				if (fadingFirstMatrix != null)
				{
					canvas.concat(fadingFirstMatrix);
				}
				fadingFirstDrawable.setAlpha(255 - alpha);
				fadingFirstDrawable.draw(canvas);
				fadingFirstDrawable.setAlpha(255);
				canvas.restore();
				
				// 画当前Drawable
				if (alpha > 0 && firstDrawable != null)
				{
					canvas.save();
					canvas.clipRect(firstRect);
					if (firstMatrix != null)
					{
						canvas.concat(firstMatrix);
					}
					firstDrawable.setAlpha(alpha);
					firstDrawable.draw(canvas);
					firstDrawable.setAlpha(255);
					canvas.restore();
				}
				
				invalidate();
			}
			else if (firstDrawable != null)
			{
				canvas.save();
				canvas.clipRect(firstRect);
				if (firstMatrix != null)
				{
					canvas.concat(firstMatrix);
				}
				firstDrawable.setAlpha(255);
				firstDrawable.draw(canvas);
				canvas.restore();
				
				// 新图画完后，进行赋值
				fadingFirstDrawable = firstDrawable;
				fadingFirstMatrix = firstMatrix;
			}
		}
	}

	/**
	 * Synchronized, and it writes volatile drawable fields, so a callback on a loader thread is
	 * seen by the drawing code. The index in loadPhotoState picks the slot; any other value only
	 * rerolls drawIndex and invalidates.
	 */
	@Override
	public synchronized void onLoadSuccess(LoadPhotoState loadPhotoState, Drawable drawable)
	{
		if (FLog.isReportEnabled())
		{
			FLog.log(LOG_TAG, FLog.LEVEL_INFO, "onLoadSuccess, mDrawIndex:" + drawIndex + ", thread:" + Thread.currentThread().getName());
		}
		
		switch (loadPhotoState.index)
		{
		case 0:
			this.firstDrawable = drawable;
			firstMatrix = computeCropMatrix(firstDrawable, firstRect);
			// reset plus START_ON_FIRST_FRAME makes the 1.5-second fade begin on the next drawn
			// frame, not at the moment the load finished.
			firstAnimation.reset();
			firstAnimation.setDuration(1500);
			firstAnimation.setStartTime(Animation.START_ON_FIRST_FRAME);
			break;
			
		case 1:
			secondDrawable = drawable;
			secondMatrix = computeCropMatrix(secondDrawable, secondRect);
			secondAnimation.reset();
			secondAnimation.setDuration(1500);
			secondAnimation.setStartTime(Animation.START_ON_FIRST_FRAME);
			break;
			
		case 2:
			thirdDrawable = drawable;
			thirdMatrix = computeCropMatrix(thirdDrawable, thirdRect);
			thirdAnimation.reset();
			thirdAnimation.setDuration(1500);
			thirdAnimation.setStartTime(Animation.START_ON_FIRST_FRAME);
			break;
			
		default:
			break;
		}
		
		if (random == null)
		{
			random = new Random(CoverEnv.getRandomSeed());
		}
		// Chooses which slot the next onCoverSwitch replaces, uniformly among 0, 1 and 2. The same
		// slot can be chosen twice in a row.
		drawIndex = random.nextInt(SLOT_COUNT);
		
		// 触发画图
		invalidate();
	}
	
	/**
	 * Picks the next photo not currently shown, starting at nextPhotoIndex and wrapping around. It
	 * loads that photo into slot drawIndex and moves nextPhotoIndex past it. Example: five photos,
	 * shown {3,1,2} and nextPhotoIndex 4 → photo 4 goes to the chosen slot and nextPhotoIndex
	 * becomes 0.
	 */
	@Override
	public void onCoverSwitch()
	{
		if (FLog.isReportEnabled())
		{
			FLog.log(LOG_TAG, FLog.LEVEL_INFO, "onCoverSwitch, mNextPhotoIndex:" + nextPhotoIndex + "thread:" + Thread.currentThread().getName());
		}
		
		// 触发新的拉图
		if (!isAbandoned && photos != null && photos.size() > 0 && nextPhotoIndex >= 0 && nextPhotoIndex < photos.size())
		{
			int availableIndex = nextPhotoIndex;
			boolean pass = false;
			// With more than three photos and only three shown indexes, some index is always free,
			// so the loop ends. Each taken candidate just moves the search one step forward.
			while (!pass)
			{
				try
				{
					// 循环取图片，分别轮流显示在三个格子里
					if (availableIndex >= photos.size())
					{
						availableIndex = availableIndex % photos.size();
					}
				}
				catch (Exception e)
				{
					e.printStackTrace();
					return;
				}
				if (availableIndex == shownPhotoIndexes[0] || 
						availableIndex == shownPhotoIndexes[1] ||
						availableIndex == shownPhotoIndexes[2])
				{
					availableIndex++;
					if (FLog.isReportEnabled())
					{
						FLog.logLocal(LOG_TAG, FLog.LEVEL_INFO, "next photo index changed:" + availableIndex);
					}
				}
				else
				{
					pass = true;
				}
			}
			
			// Recorded at request time, so the next search already treats this photo as shown.
			shownPhotoIndexes[drawIndex] = availableIndex;
			
			// 可以下载url获取Drawable
			String url  = photos.get(availableIndex).get(1);
			LoadPhotoState loadPhotoState = new LoadPhotoState(url, drawIndex, this);
			loadPhoto(loadPhotoState);
			
			// Wraps to 0 after the last photo.
			nextPhotoIndex = (availableIndex + 1) % photos.size();
		}
	}
	
	@Override
	public void onDestroy()
	{
		super.onDestroy();
		
		// Clearing photos makes later onCoverSwitch calls do nothing, and makes the next
		// initPhotos treat its list as changed.
		photos = null;
	}
}
