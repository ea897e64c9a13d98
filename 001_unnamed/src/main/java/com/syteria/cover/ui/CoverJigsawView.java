/*
 * Draws a three-panel jigsaw cover: a wide left panel and two stacked right panels. Each panel
 * cross-fades from its previous photo to a newly loaded one over 1.5 seconds. initPhotos keeps the
 * first 3 photo maps, or up to 8 on Wi-Fi, lays out the panels from the screen width and requests
 * three loads. onPhotoLoaded is synchronized; it stores the drawable, fits it with a centre-crop
 * matrix and restarts that panel's fade. When more than three photos are kept, auto-switching is
 * enabled, and showNextPhoto loads a photo not currently on screen into a randomly chosen panel.
 */
package com.syteria.cover.ui;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Transformation;

import com.syteria.common.account.LoginData;
import com.syteria.config.BaseConfig;
import com.syteria.util.QZLog;
import com.tencent.component.network.utils.NetworkUtils;
import com.tencent.mobileqq.util.Utils;
import com.tencent.qphone.base.util.BaseApplication;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class CoverJigsawView extends CoverBaseView implements CoverBaseView.PhotoLoadedListener {
	public static final String JIGSAW_TAG = "CoverJigsawView";

	/**
	 * A raw list of Map<Integer, String> entries. Key 1 is read for every panel URL, and key 2 is
	 * read for the right panels when exactly three photos are kept.
	 */
	private List photoList;

	/**
	 * The drawables fading in for each panel. They are volatile because onPhotoLoaded writes them
	 * while the draw methods read them.
	 */
	private volatile Drawable leftDrawable;
	private volatile Drawable topRightDrawable;
	private volatile Drawable bottomRightDrawable;

	/**
	 * The drawables fading out. They start as black ColorDrawables from initPhotos, and each
	 * becomes the current drawable once its fade has ended.
	 */
	private volatile Drawable leftOldDrawable;
	private volatile Drawable topRightOldDrawable;
	private volatile Drawable bottomRightOldDrawable;

	/**
	 * These stay null until initPhotos runs, and each draw method skips its panel while its fade
	 * is null. onPhotoLoaded uses them without a null check, so initPhotos must create them before
	 * any load completes.
	 */
	private AlphaAnimation leftFadeIn;
	private AlphaAnimation topRightFadeIn;
	private AlphaAnimation bottomRightFadeIn;
	/**
	 * Shared by all three panels; each getTransformation call overwrites it before its alpha is
	 * read.
	 */
	private Transformation transformation = new Transformation();

	// 最新一组变换矩阵
	private Matrix leftMatrix;
	private Matrix topRightMatrix;
	private Matrix bottomRightMatrix;

	// 最新上一组变换矩阵
	private Matrix leftOldMatrix;
	private Matrix topRightOldMatrix;
	private Matrix bottomRightOldMatrix;

	private Rect leftRect;
	private Rect topRightRect;
	private Rect bottomRightRect;

	// 下一张图片的index
	private int nextPhotoIndex = -1;// 初始化为-1
	/**
	 * The panel (0 to 2) that showNextPhoto fills next; it is re-drawn at random after every load.
	 */
	private int drawIndex = 0;
	/**
	 * Holds, for each panel, the photoList index it shows, so that showNextPhoto can skip photos
	 * already on screen.
	 */
	private int[] shownIndexes;

	/**
	 * Created on first use and seeded with the logged-in uin, so the same account always gets the
	 * same panel sequence.
	 */
	private Random random;

	public CoverJigsawView() {
		super(TYPE_MULTI);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	/**
	 * Returns false for null input, for fewer than 3 photos, and for a list of the same size whose
	 * key-1 URLs all match the current ones. Otherwise it resets the panels, starts three loads
	 * and returns true.
	 */
	public boolean initPhotos(ArrayList p) {
		if (p != null) {
			QZLog.d(JIGSAW_TAG, "init, photo size:" + p.size());
			if (p.size() < PHOTO_COUNT_SMALL) {
				// 少于3张不显示拼图封面
				return false;
			}
			
			// 获取总共需要缓存的图片数量
			
			// 如果有不一样的url则更新
			List photos = null;
			// photos is a copy of the leading range of p, so changes made through photoList,
			// including clear() in onDestroy, do not reach the caller's list.
			if (NetworkUtils.isWifiConnected(BaseApplication.getContext())) {
                // WIFI下最多8张
				photos = new ArrayList(p.subList(0, Math.min(p.size(), PHOTO_COUNT_LARGE)));
            } else {
            	// Off Wi-Fi only 3 are kept, so switching stays off. For example, 10 photos keep 3
            	// here but 8 on Wi-Fi.
            	photos = new ArrayList(p.subList(0, Math.min(p.size(), PHOTO_COUNT_DEFAULT)));
            }
			// URLs are compared only when the sizes match, so a size change always counts as a
			// change.
			if(photoList != null && photos.size() == photoList.size()){
				int index = -1;
    			for (int i=0; i<photos.size(); i++) {
	    				// Only the key-1 URL is compared; entries that differ only in other keys
	    				// count as unchanged.
	    				int num = 1;
	                    if (!android.text.TextUtils.equals(((Map<Integer, String>) photos.get(i)).get(num), ((Map<Integer, String>) photoList.get(i)).get(num))) {
	                    	index = i;
	                        break;
	                    }	
	                }
				if (index<0) {
	    			QZLog.i(JIGSAW_TAG, "photo has not changed");
	                return false;
	            }
			}

			// 初始化动画效果
			leftOldDrawable = new ColorDrawable(Color.BLACK);
			// Every panel restarts from black, so the new set's first photos fade in from black.
			topRightOldDrawable = new ColorDrawable(Color.BLACK);
			bottomRightOldDrawable = new ColorDrawable(Color.BLACK);

			// The fades are created here but not configured; onPhotoLoaded sets their duration and
			// start time.
			leftFadeIn = new AlphaAnimation(0f, 1f);
			topRightFadeIn = new AlphaAnimation(0f, 1f);
			bottomRightFadeIn = new AlphaAnimation(0f, 1f);

			// 缓存图片列表
			photoList = photos;
			// More than 3 kept photos can only happen on Wi-Fi. Switching then starts at index 3,
			// because indexes 0 to 2 are already on screen.
			if (photoList.size() > PHOTO_COUNT_SMALL) {
				setAutoSwitchEnabled(true);
				// 添加防重复显示功能
				nextPhotoIndex = PHOTO_COUNT_SMALL;
			} else {
				setAutoSwitchEnabled(false);
			}

			shownIndexes = new int[] { 0, 1, 2 };

			// 计算封面大小
			int coverSize = BaseConfig.getScreenWidth();
			// Example with width 1080: halfSize is 540 and leftSize is 667. That gives left
			// (0,0,667,1080), top right (671,0,1080,540) and bottom right (671,544,1080,1080).
			int halfSize = coverSize >> 1;
			int leftSize = (int) (coverSize * 0.618); // 黄金分割比

			leftRect = new Rect(0, 0, leftSize, coverSize);
			// 图片之间留4个像素的缝隙
			topRightRect = new Rect(leftSize + 4, 0, coverSize, halfSize);
			bottomRightRect = new Rect(leftSize + 4, halfSize + 4, coverSize, coverSize);

			String leftUrl;
			leftUrl = ((Map<Integer, String>) photoList.get(0)).get(1);
			loadPhoto(new CoverBaseView.LoadPhotoState(this, leftUrl, 0, this));

			// The right panels read key 1 when more than 3 photos are kept and key 2 when exactly
			// 3 are kept.
			String topRightUrl = ((Map<Integer, String>) photoList.get(1)).get((photoList.size() > PHOTO_COUNT_SMALL ? 1 : 2));
			loadPhoto(new CoverBaseView.LoadPhotoState(this, topRightUrl, 1, this));

			String bottomRightUrl = ((Map<Integer, String>) photoList.get(2)).get((photoList.size() > PHOTO_COUNT_SMALL ? 1 : 2));
			loadPhoto(new CoverBaseView.LoadPhotoState(this, bottomRightUrl, 2, this));
			return true;
		}
		return false;
	}

	/**
	 * Centre crop: it scales by the larger of the two ratios so the image covers the rect, then
	 * centres the overflow. Example: a 1000x500 image in a 400x400 rect gives 1000*400 > 400*500,
	 * so scale is 0.8, the scaled width is 800 and translateX is (400-800)/2 = -200. It also sets
	 * the drawable's bounds to its intrinsic size, which the draw methods rely on.
	 */
	private Matrix computeCropMatrix(Drawable drawable, Rect rect) {
		Matrix matrix = new Matrix();
		int bitmapWidth = drawable.getIntrinsicWidth();
		int bitmapHeight = drawable.getIntrinsicHeight();
		int regionWidth = rect.width();
		int regionHeight = rect.height();
		drawable.setBounds(0, 0, bitmapWidth, bitmapHeight);
		float scale;
		float translateX = 0f;
		float translateY = 0f;
		// 计算偏移因子
		if (bitmapWidth * regionHeight > regionWidth * bitmapHeight) {
			scale = (float) regionHeight / bitmapHeight;
			translateX = (regionWidth - bitmapWidth * scale) * 0.5f; // 图片更宽, 需要左右居中
		} else {
			scale = (float) regionWidth / bitmapWidth;
			translateY = (regionHeight - bitmapHeight * scale) * 0.5f; // 图片更高, 需要上下居中
		}

		matrix.setScale(scale, scale);
		// The translation is rounded to whole pixels before it is applied.
		matrix.postTranslate((int) (translateX + 0.5f), (int) (translateY + 0.5f));
		return matrix;
	}

	/**
	 * 注意：这里要考虑两个区域同时显示的问题，并且要考虑好绘图的顺序
	 */
	@Override
	protected void drawCover(Canvas canvas) {
		// While a panel's fade is running, its draw call also notifies the parent, so one frame
		// can request up to three redraws.
		drawLeft(canvas);
		drawTopRight(canvas);
		drawBottomRight(canvas);
	}

	/**
	 * While the fade runs, the old drawable is drawn at 255 minus alpha and the new one at alpha,
	 * and both are reset to 255 afterwards. Once the fade has ended, the new drawable is drawn at
	 * full opacity and promoted to old, so the next load fades out from it.
	 */
	private void drawBottomRight(Canvas canvas) {
		if (bottomRightOldDrawable != null && bottomRightFadeIn != null) {
			if (bottomRightFadeIn.getTransformation(AnimationUtils.currentAnimationTimeMillis(), transformation)) {
				// Example: a transformation alpha of 0.4 gives currentAlpha 102, so the old photo
				// is drawn at 153.
				int currentAlpha = (int) (transformation.getAlpha() * 255);
				// 绘制上一张图
				canvas.save();
				canvas.clipRect(bottomRightRect);
				// The right panels are moved to their rect's origin before the crop matrix is
				// applied, because the matrix was computed for a rect starting at 0,0.
				canvas.translate(bottomRightRect.left, bottomRightRect.top);
				if (bottomRightOldMatrix != null) {
					canvas.concat(bottomRightOldMatrix);
				}

				bottomRightOldDrawable.setAlpha(255 - currentAlpha);
				bottomRightOldDrawable.draw(canvas);
				bottomRightOldDrawable.setAlpha(255);
				canvas.restore();

				if (currentAlpha > 0 && bottomRightDrawable != null) {
					// 绘制下一张图
					canvas.save();
					canvas.clipRect(bottomRightRect);
					canvas.translate(bottomRightRect.left, bottomRightRect.top);
					if (bottomRightMatrix != null) {
						canvas.concat(bottomRightMatrix);
					}

					bottomRightDrawable.setAlpha(currentAlpha);
					bottomRightDrawable.draw(canvas);
					bottomRightDrawable.setAlpha(255);
					canvas.restore();
				}
				// Asking for another redraw keeps frames coming until the fade ends.
				notifyCoverChanged();
			} else if (bottomRightDrawable != null) {				
				canvas.save();
				canvas.clipRect(bottomRightRect);
				canvas.translate(bottomRightRect.left, bottomRightRect.top);
				if (bottomRightMatrix != null) {
					canvas.concat(bottomRightMatrix);
				}
				bottomRightDrawable.setAlpha(255);
				bottomRightDrawable.draw(canvas);
				canvas.restore();
				//复制当前提供给下一个绘图使用
				bottomRightOldDrawable = bottomRightDrawable;
				bottomRightOldMatrix = bottomRightMatrix;
			}
		}

	}

	/**
	 * Follows the same steps as drawBottomRight, using topRightRect.
	 */
	private void drawTopRight(Canvas canvas) {
		if (topRightOldDrawable != null && topRightFadeIn != null) {
			if (topRightFadeIn.getTransformation(AnimationUtils.currentAnimationTimeMillis(), transformation)) {
				int currentAlpha = (int) (transformation.getAlpha() * 255);
				// 绘制上一张图
				canvas.save();
				canvas.clipRect(topRightRect);
				canvas.translate(topRightRect.left, topRightRect.top);
				if (topRightOldMatrix != null) {
					canvas.concat(topRightOldMatrix);
				}
				topRightOldDrawable.setAlpha(255 - currentAlpha);
				topRightOldDrawable.draw(canvas);
				topRightOldDrawable.setAlpha(255);
				canvas.restore();

				if (currentAlpha > 0 && topRightDrawable != null) {
					// 绘制下一张图
					canvas.save();
					canvas.clipRect(topRightRect);
					canvas.translate(topRightRect.left, topRightRect.top);
					if (topRightMatrix != null) {
						canvas.concat(topRightMatrix);
					}
					topRightDrawable.setAlpha(currentAlpha);
					topRightDrawable.draw(canvas);
					topRightDrawable.setAlpha(255);
					canvas.restore();
				}
				notifyCoverChanged();
			} else if (topRightDrawable != null) {
				canvas.save();
				canvas.clipRect(topRightRect);
				canvas.translate(topRightRect.left, topRightRect.top);
				if (topRightMatrix != null) {
					canvas.concat(topRightMatrix);
				}
				topRightDrawable.setAlpha(255);
				topRightDrawable.draw(canvas);
				canvas.restore();
				topRightOldDrawable = topRightDrawable;
				topRightOldMatrix = topRightMatrix;
			}
		}

	}

	/**
	 * The same cross-fade as the right panels, but with no translate, because leftRect starts at
	 * the canvas origin.
	 */
	private void drawLeft(Canvas canvas) {
		if (leftOldDrawable != null && leftFadeIn != null) {
			if (leftFadeIn.getTransformation(AnimationUtils.currentAnimationTimeMillis(), transformation)) {
				int currentAlpha = (int) (transformation.getAlpha() * 255);
				// 绘制上一张图
				canvas.save();
				canvas.clipRect(leftRect);
				if (leftOldMatrix != null) {
					canvas.concat(leftOldMatrix);
				}

				leftOldDrawable.setAlpha(255 - currentAlpha);
				leftOldDrawable.draw(canvas);
				leftOldDrawable.setAlpha(255);
				canvas.restore();

				if (currentAlpha > 0 && leftDrawable != null) {
					// 绘制下一张图
					canvas.save();
					canvas.clipRect(leftRect);
					if (leftMatrix != null) {
						canvas.concat(leftMatrix);
					}
					leftDrawable.setAlpha(currentAlpha);
					leftDrawable.draw(canvas);
					leftDrawable.setAlpha(255);
					canvas.restore();
				}
				notifyCoverChanged();
			} else if (leftDrawable != null) {
				canvas.save();
				canvas.clipRect(leftRect);
				if (leftMatrix != null) {
					canvas.concat(leftMatrix);
				}
				leftDrawable.setAlpha(255);
				leftDrawable.draw(canvas);
				canvas.restore();
				leftOldDrawable = leftDrawable;
				leftOldMatrix = leftMatrix;
			}
		}
	}

	/**
	 * 注意：这里是在非UI线程中执行动画初始化，必须要有同步机制
	 */
	@Override
	public synchronized void onPhotoLoaded(CoverBaseView.LoadPhotoState state, Drawable drawable) {
		QZLog.d(JIGSAW_TAG, "onLoadSuccess, mDrawIndex:" + drawIndex + ", thread:" + Thread.currentThread().getName());

		// state.index selects the panel. Any other index stores nothing but still re-draws
		// drawIndex and notifies the parent.
		switch (state.index) {
		case 0:
			leftDrawable = drawable;
			// The matrix uses the rect from initPhotos. The fade is reset to begin on the first
			// frame it is queried, so it starts at the next draw.
			leftMatrix = computeCropMatrix(leftDrawable, leftRect);
			leftFadeIn.reset();
			leftFadeIn.setDuration(1500);
			leftFadeIn.setStartTime(Animation.START_ON_FIRST_FRAME);
			break;
		case 1:
			topRightDrawable = drawable;
			topRightMatrix = computeCropMatrix(topRightDrawable, topRightRect);
			topRightFadeIn.reset();
			topRightFadeIn.setDuration(1500);
			topRightFadeIn.setStartTime(Animation.START_ON_FIRST_FRAME);
			break;
		case 2:
			bottomRightDrawable = drawable;
			bottomRightMatrix = computeCropMatrix(bottomRightDrawable, bottomRightRect);
			bottomRightFadeIn.reset();
			bottomRightFadeIn.setDuration(1500);
			bottomRightFadeIn.setStartTime(Animation.START_ON_FIRST_FRAME);
			break;
		}
		// 随机加载
		if(random==null) {
			// 根据用户uin确定随机种子
			random = new Random(LoginData.getInstance().getUin());
		}
		// Chooses which panel, 0 to 2, the next showNextPhoto call will replace.
		drawIndex = random.nextInt(PHOTO_COUNT_SMALL);
		notifyCoverChanged(); // 通知更新界面
	}

	@Override
	public void showNextPhoto() {
		QZLog.d(JIGSAW_TAG, "onCoverSwitch, mNextPhotoIndex:" + nextPhotoIndex + "thread:" + Thread.currentThread().getName());
		// Runs only when the view is not paused, the list is non-empty and nextPhotoIndex is in
		// range. nextPhotoIndex is still -1 if the first initPhotos kept exactly 3 photos.
		if (!paused && photoList != null && photoList.size() > 0) {
			if (nextPhotoIndex >= 0 && nextPhotoIndex < photoList.size()) {
				int index = nextPhotoIndex;
				// 防止重复显示
				while (true) {
					// If the wrap fails, for example because onDestroy emptied the list and the
					// modulus became zero, the call returns without loading anything.
					try {
						if (index >= photoList.size()) {
							// 当大于photolist的总页数，重新加载
							index = index % photoList.size();
						}
					} catch (Exception e) {
						// 线程并发可能造外界应用crash（封面问题不能影响正常的app）
						e.printStackTrace();
						return;
					}
					if (index != shownIndexes[0] && index != shownIndexes[1]
							&& index != shownIndexes[2]) {
						break; // OK!
					} else {
						QZLog.i(JIGSAW_TAG, "next photo index changed:" + (++index));
					}
				}

				// 切换到下一张图片，并保持在最大缓存数量的范围内
				shownIndexes[drawIndex] = index;
				// The replacement always uses the key-1 URL and is loaded into panel drawIndex.
				String bottomRightUrl = ( ( Map<Integer, String>)this.photoList.get(index) ).get(1);
				// The next index wraps: with 8 photos, index 7 leads to next index 0.
				loadPhoto(new CoverBaseView.LoadPhotoState(this, bottomRightUrl, drawIndex, this));

				// 跳到下一张等待显示的图
				nextPhotoIndex = (index + 1) % photoList.size();
			}
		}
	}

	@Override
	protected void onDestroy() {
		// The super call first cancels switching and drops the listener. The list is then emptied,
		// so any later showNextPhoto does nothing.
		super.onDestroy();
		// Clearing photoList leaves the list passed to initPhotos untouched, since it is a copy.
		if (photoList != null) {
			photoList.clear();
		}
	}

}
