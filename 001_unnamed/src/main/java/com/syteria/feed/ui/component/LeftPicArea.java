/*
 * Draws a square thumbnail inside a feed area, with a centred video icon for some media types, and
 * reports a click when a touch is released. bindPicture fixes the square's size and starts an
 * image load stamped with the request time. It shows a placeholder if the loader has nothing yet.
 * The nested listener swaps in the loaded drawable and invalidates the area only when the stamp
 * matches the latest request. measure and layout do nothing, because the size is set at bind time.
 */
package com.syteria.feed.ui.component;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;

import com.syteria.component.cache.image.ImageLoader;
import com.syteria.component.cache.image.ImageLoader.Options;
import com.syteria.component.drawable.ImageDrawable;
import com.syteria.feed.business.model.CellLeftThumb;
import com.syteria.feed.ui.comment.AreaManager;
import com.syteria.feed.ui.comment.SubArea;
import com.syteria.feed.ui.comment.ViewArea;
import com.syteria.feed.ui.comment.ViewArea.OnAreaClickedListener;
import com.syteria.feed.ui.comment.ViewArea.OnAreaLongClickedListener;
import com.syteria.component.cache.image.ImageLoader.ImageLoadListener;

public class LeftPicArea extends SubArea {

	protected Drawable drawable;
	private int mediaDrawType;
	/**
	 * Stamp of the latest load request. It is null after an empty-URL bind of thumb type 5, so no
	 * pending load matches.
	 */
	Long startTime;
	/**
	 * One listener per area, reused for every load and holding this area as its owner.
	 */
	private final PicListener picListener = new PicListener(this);
	
	public LeftPicArea() {
		mode = 25;
	}
	
	/**
	 * Returns true when the area should take space: a picture with a URL, or thumb type 5 without
	 * one. A null picture, or any other type without a URL, gives false.
	 */
	public boolean bindPicture(PictureInfo picture, int feedType, int thumbType, int thumbSize) {
		if(picture != null) {
			// Computed before the URL check, so it also controls the video icon for an empty-URL
			// bind.
			mediaDrawType = CellLeftThumb.ThumbMediaType2DrawType(thumbType);
			if(FeedViewSection.isUrlEmpty(picture.getUrl())){
				if(thumbType == 5) {
					drawable = null;
					startTime = null;
					height = thumbSize;
					width = thumbSize;
					return true;
				}else {
					// Size fields keep their earlier values in this case.
					drawable = null;
					return false;
				}
			}
			
			height = thumbSize;
			width = thumbSize;
			
			ImageLoader.Options imagOption = new ImageLoader.Options();
			String url = picture.getUrl().url;
			// clipWidth and clipHeight below have the loader clip the picture to the thumb.
			// stamp the request so that only the latest load replaces the drawable
			startTime = System.currentTimeMillis();
			imagOption.tag = startTime;
			imagOption.processor = picture.getImageProcessor();
			imagOption.clipHeight = width;
			imagOption.clipWidth = width;
			// The loader may return a ready drawable at once, or null while the load runs and the
			// listener is called later.
			drawable = ImageLoader.getInstance().loadDrawableWithOptions(url, picListener, imagOption);
			if(drawable == null) {
				drawable = AreaManager.getBackgroundIcon();
			}
			
			return true;
		}else {
			return false;
		}
	}

	@Override
	public int getWidth() {
		return width;
	}

	@Override
	public int getHeight() {
		return height;
	}

	@Override
	public void draw(Canvas canvas, Paint paint) {
		// Drawables that are not an ImageDrawable are skipped, so nothing is drawn for them.
		if(drawable != null && drawable instanceof ImageDrawable) {
			Bitmap image = ((ImageDrawable) drawable).getBitmap();
			Rect dst = new Rect(0, 0, width, width);
			int w = image.getWidth();
			int h = image.getHeight();
			// crop the top-left square of the bitmap
			if (h > w) {
				canvas.drawBitmap(image, new Rect(0, 0, w, w), dst, paint);
			} else {
				canvas.drawBitmap(image, new Rect(0, 0, h, h), dst, paint);
			}
		}

		// centered video icon for draw types 3 and 4
		if (mediaDrawType == 4 || mediaDrawType == 3) {
			// Example: width 120 centres the icon at 60,60, extending dp16 on each side.
			AreaManager.getVideoIcon().setBounds(width / 2 - AreaManager.dp16, width / 2
					- AreaManager.dp16, width / 2 + AreaManager.dp16, width / 2 + AreaManager.dp16);
			AreaManager.getVideoIcon().draw(canvas);
		}
	}
	
	@Override
	public void measure(int parentWidth, int parentHeight) {
	}

	@Override
	public void layout() {
	}
	
	/**
	 * startTime is kept, so a pending load for the latest request can still set the drawable
	 * again.
	 */
	public void clearDrawable(){
		this.drawable = null;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event,
			ViewArea.OnAreaClickedListener onClickListener,
			ViewArea.OnAreaLongClickedListener onLongClickedListener) {
		// Down and move are ignored, and only ACTION_UP fires a click. Returning true for every
		// action keeps the gesture's later events coming here.
		if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			if (onClickListener != null) {
				onClickListener.onAreaClicked(this, null);
			}
		} else {
			if (event.getAction() == MotionEvent.ACTION_CANCEL) {
			} else if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
			}
		}

		return true;
	}

public static class PicListener implements ImageLoader.ImageLoadListener {
	
	final LeftPicArea owner;
	
	public PicListener(LeftPicArea area) {
		this.owner = area;
	}

	@Override
	public void onImageCanceled(String url, ImageLoader.Options options) {
	}

	@Override
	public void onImageFailed(String url, ImageLoader.Options options) {
	}

	@Override
	public void onImageLoaded(String url, Drawable d, ImageLoader.Options options) {
		// A null drawable is ignored, and a load stamped by an earlier bindPicture is dropped.
		if(d != null) {
			// ignore results of older requests
			if(owner.startTime == options.tag){
				owner.drawable = d;
				owner.invalidate();
			}
		}
	}

	@Override
	public void onImageProgress(String url, float progress, ImageLoader.Options options) {
	}

}
}
