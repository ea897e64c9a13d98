/*
 * Draws a single feed picture directly on a canvas as a sub-area of a larger view, and reports
 * taps inside it. setPicture starts an ImageLoader request and uses the cached drawable at once if
 * one is returned; otherwise a placeholder is shown at the requested size until PicListener
 * receives the image. Each request is tagged with the time it started, so only the newest load
 * replaces the drawable. The display size is the drawable's size capped to
 * AreaManager.DEFAULT_WIDTH, with the height scaled by the same ratio. draw paints the picture or
 * a highlight fill and then, depending on picType, a badge.
 */
package com.syteria.feed.ui.component;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;

import com.syteria.component.cache.image.ImageLoader;
import com.syteria.component.cache.image.ImageLoader.Options;
import com.syteria.component.drawable.SpecifiedDrawable;
import com.syteria.feed.ui.comment.AreaManager;
import com.syteria.feed.ui.comment.SubArea;
import com.syteria.feed.ui.comment.ViewArea;
import com.syteria.feed.ui.comment.ViewArea.OnAreaClickedListener;
import com.syteria.feed.ui.comment.ViewArea.OnAreaLongClickedListener;

import cooperation.qzone.model.PictureCutInfo;
import com.syteria.component.cache.image.ImageLoader.ImageLoadListener;

public class FeedSinglePicArea extends SubArea
{

	private final PicListener picListener = new PicListener(this);
	PictureInfo pictureInfo;
	/**
	 * Start time of the latest setPicture call; it is also the load tag that PicListener checks
	 * against.
	 */
	long loadTime = 0;
	/**
	 * The placeholder background icon stays until setPicture or a load result replaces it.
	 */
	Drawable picDrawable = AreaManager.getBackgroundIcon();
	int displayHeight = 0;
	int displayWidth = 0;
	private ImageLoader.Options loadOptions = null;
	private String loadUrl = null;

	private int picType = 0;

	public FeedSinglePicArea()
	{
		this.mode = 19;
	}

	@Override
	public int getHeight()
	{
		return displayHeight;
	}

	public Drawable getPicDrawable(){
		return picDrawable;
	}

	private Rect drawBounds = new Rect();
	private Rect srcBounds = new Rect();
	@Override
	public void draw(Canvas canvas, Paint paint)
	{
		// Bitmap filtering and dithering are turned on for the scaled bitmap draw below.
		paint.setFlags(Paint.FILTER_BITMAP_FLAG | Paint.DITHER_FLAG);
		if (picDrawable != null)
		{
			if (picDrawable instanceof SpecifiedDrawable)
			{
				// When the bitmap is not ready yet, the drawable draws itself over the display
				// box.
				Bitmap roundBitmap = ((SpecifiedDrawable) picDrawable)
							.getBitmap();
				if (roundBitmap == null)
				{
					picDrawable.setBounds(0, 0, displayWidth, displayHeight);
					picDrawable.draw(canvas);
				}
				else
				{
					drawBounds = new Rect(0, 0, displayWidth,
								displayHeight);
					// Only the top part of the bitmap, with the display box's aspect ratio, is
					// drawn. A 400-wide bitmap in a 200×150 box uses a source rectangle of 400×300
					// (400/200×150), scaled down into 200×150.
					srcBounds = new Rect(0, 0, roundBitmap.getWidth(),
								(int) (((float) roundBitmap.getWidth()) / ((float) displayWidth) * ((float) displayHeight)));
					canvas.drawBitmap(roundBitmap, srcBounds, drawBounds,
								paint);
				}
			}
			else if (picDrawable instanceof ColorDrawable)
			{
					// Any drawable that is not a SpecifiedDrawable is not drawn; the box is filled
					// with AreaManager.highlightColor instead. The paint color is restored
					// afterwards so later drawing with the shared paint is unaffected.
					drawBounds = new Rect(0, 0, displayWidth,
								displayHeight);
					int originalColor = paint.getColor();
					paint.setColor(AreaManager.highlightColor);
					canvas.drawRect(drawBounds, paint);
					paint.setColor(originalColor);
			}
			else
			{
					drawBounds = new Rect(0, 0, displayWidth,
								displayHeight);
					int originalColor = paint.getColor();
					paint.setColor(AreaManager.highlightColor);
					canvas.drawRect(drawBounds, paint);
					paint.setColor(originalColor);
				
			}
		}

		// Badge by picType: types 3 and 4 get the video icon centered; type 1 gets the overlay
		// icon and type 2 the border icon. Both of those sit in the bottom-right corner, dp3 from
		// the right edge and dp5 from the bottom, with a size of dp28 wide by dp15 high. Type 0
		// and any other type get no badge.
		switch (picType)
		{
		
		case 3:
		case 4:
			AreaManager.getVideoIcon().setBounds(displayWidth / 2 - AreaManager.dp16, displayHeight / 2
						- AreaManager.dp16, displayWidth / 2 + AreaManager.dp16, displayHeight / 2 + AreaManager.dp16);
			AreaManager.getVideoIcon().draw(canvas);
			break;

		case 1:
			AreaManager.getOverlayIcon().setBounds(displayWidth - AreaManager.dp28 - AreaManager.dp3, displayHeight
						- AreaManager.dp15 - AreaManager.dp5, displayWidth - AreaManager.dp3, displayHeight
						- AreaManager.dp5);
			AreaManager.getOverlayIcon().draw(canvas);
			break;

		case 2:
			AreaManager.getBorderIcon().setBounds(displayWidth - AreaManager.dp28 - AreaManager.dp3, displayHeight
						- AreaManager.dp15 - AreaManager.dp5, displayWidth - AreaManager.dp3, displayHeight
						- AreaManager.dp5);
			AreaManager.getBorderIcon().draw(canvas);
			break;
		case 0:
		default:
			break;
		}

	}

	@Override
	public void onLayout(int layoutWidth, int maxBottom)
	{
	}

	/** Stops the shown picture when it is an animation (the list is paused). */
	public void pause()
	{
		if (picDrawable instanceof android.graphics.drawable.Animatable)
			((android.graphics.drawable.Animatable) picDrawable).stop();
	}

	/** Starts the shown picture again when it is an animation. */
	public void resume()
	{
		if (picDrawable instanceof android.graphics.drawable.Animatable)
			((android.graphics.drawable.Animatable) picDrawable).start();
	}

	@Override
	public void onRecycle()
	{

	}

	/**
	 * The bounds are strict, so touches exactly on the left, top, right or bottom edge count as
	 * outside.
	 */
	private boolean isInside(float x, float y)
	{
		return (x > 0 && x < displayWidth && y > 0 && y < displayHeight);
	}

	/**
	 * Returns null unless the drawable is a SpecifiedDrawable. The rectangle is the display box
	 * moved to the given screen position. visibleFlag is set to 1 when pagetop is non-zero and the
	 * picture's top lies above it; a pagetop of 0 skips that check.
	 */
	public PictureCutInfo buildCutInfo(int pagetop, int[] position)
	{
		if(picDrawable instanceof SpecifiedDrawable){
			SpecifiedDrawable drawable = (SpecifiedDrawable) this.picDrawable;
			PictureCutInfo cutInfo = new PictureCutInfo();
			Rect rect = new Rect(position[0],position[1],position[0]+displayWidth,position[1]+displayHeight);
			// picture top lies above the given page top
			if(pagetop != 0){
				if(position[1] < pagetop){
					cutInfo.visibleFlag = 1;
				}

			}
			cutInfo.rotation = drawable.getRotation();
			// The scale factors are cut to whole numbers, so a scale of 1.5 is stored as 1.
			cutInfo.scaleX = (int) drawable.getScaleX();
			cutInfo.scaleY = (int) drawable.getScaleY();
			cutInfo.rect = rect;
			return cutInfo;
		}else{
			return null;
		}
		
	}

	@Override
	public boolean onTouchEvent(MotionEvent event,ViewArea.OnAreaClickedListener listener, ViewArea.OnAreaLongClickedListener longClickListener)
	{
		// Every event inside the box is consumed and returns true, but only ACTION_UP inside
		// triggers onAreaClicked. Events outside return false.
		boolean rect_inside = isInside(event.getX(), event.getY());
		if (rect_inside)
		{

			if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE)
			{
			}
			else if (event.getAction() == MotionEvent.ACTION_UP)
			{
				if (listener != null)
					listener.onAreaClicked(this, null);
			}
			else if (event.getAction() == MotionEvent.ACTION_CANCEL)
			{

			}
			else if (event.getAction() == MotionEvent.ACTION_OUTSIDE)
			{

			}

			if (rect_inside)
			{
				return true;
			}
		}
		return false;
	}
	
	/**
	 * pictureinfo and its getUrl() result must not be null, because getUrl().url is read before
	 * the later null check.
	 */
	public void setPicture(PictureInfo pictureinfo, int width, int height)
	{
		FeedContent.FeedImageTagData tag = new FeedContent.FeedImageTagData();
		tag.index = 0;
		pictureInfo = pictureinfo;
		ImageLoader.Options options = new ImageLoader.Options();
		// A new timestamp makes any earlier pending load stale, because PicListener compares it
		// with the tag it receives.
		loadTime = System.currentTimeMillis();
		picType = pictureinfo.getType();
		String url = pictureinfo.getUrl().url;
		options.cacheable = true;
		options.tag = loadTime;
		options.processor = pictureinfo.getImageProcessor();
		options.clipHeight = height;
		options.clipWidth = width;
		// A golden cudgel (very tall) picture is loaded at full quality, so the clip by its height
		// does not scale it down.
		boolean goldenCudgel = false;
		options.fallbackUrls = pictureinfo.getUrls();

		// is golden cudgel
		if(pictureinfo.getUrl()!= null && pictureinfo.getUrl().width > 0 && pictureinfo.getUrl().height > 0)
		{
			if(FeedContent.isGoldenCudgel(pictureinfo.getUrl().width, pictureinfo.getUrl().height)){
				goldenCudgel = true;
			}
		}
		options.preferQuality = goldenCudgel;
		// A non-null return is used right away; otherwise the placeholder fills the requested
		// width and height until the listener delivers the image.
		picDrawable = ImageLoader.getInstance().loadDrawableWithOptions(url, new PicListener(this), options);
		if (picDrawable != null)
		{
			displayHeight = picDrawable.getIntrinsicHeight();
			displayWidth = picDrawable.getIntrinsicWidth();
			displayWidth = Math.min(displayWidth, AreaManager.DEFAULT_WIDTH);
			// The height is scaled by the same ratio as the capped width: an 800×600 drawable with
			// a cap of 400 becomes 400×300.
			displayHeight = displayHeight * displayWidth / (picDrawable.getIntrinsicWidth());
			invalidate();
			
		}
		else
		{
			picDrawable = AreaManager.getBackgroundIcon();
			displayHeight = height;
			displayWidth = width;
		}
		loadUrl = url;
		loadOptions = options;

	}

	public void clearPicture()
	{
		// Only the stored load parameters are cleared; the current drawable and size are kept.
		loadOptions = null;
		loadUrl = null;
	}

	@Override
	public int getWidth()
	{
		return displayWidth;
	}

/**
 * Receives image load results for one area and applies them only when they match that area's
 * latest request.
 */
public static class PicListener implements ImageLoader.ImageLoadListener
{

	final FeedSinglePicArea owner;

	public PicListener(FeedSinglePicArea area)
	{
		owner = area;
	}

	@Override
	public void onImageLoaded(String url, Drawable drawable, ImageLoader.Options options)
	{
		if (options != null && options.tag != null
					&& options.tag instanceof Long)
		{
			Long tag = (Long) options.tag;
			// Results with a null drawable, or with a tag from an older setPicture call, are
			// dropped so a slow earlier load cannot overwrite a newer picture.
			if (drawable == null || owner.loadTime != tag.longValue())
			{
				return;
			}
			owner.picDrawable = drawable;
			owner.displayHeight = owner.picDrawable.getIntrinsicHeight();
			owner.displayWidth = owner.picDrawable.getIntrinsicWidth();
			owner.displayWidth = Math.min(owner.displayWidth,
						AreaManager.DEFAULT_WIDTH);
			owner.displayHeight = owner.displayHeight * owner.displayWidth
						/ (owner.picDrawable.getIntrinsicWidth());
			// When the URL gave no width, the final size was not known before loading, so a new
			// layout is requested; otherwise a redraw is enough.
			if (owner.pictureInfo.getUrl().width == 0)
			{
				owner.requestLayout();
			}
			else
			{
				owner.invalidate();
			}
		}
	}

	@Override
	public void onImageCanceled(String url, ImageLoader.Options options)
	{
	}

	@Override
	public void onImageFailed(String url, ImageLoader.Options options)
	{
	}

	@Override
	public void onImageProgress(String url, float progress, ImageLoader.Options options)
	{
	}
}
}
