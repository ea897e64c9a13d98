/*
 * Draws a feed picture stretched into a box whose height is 200/270 of its width, and handles
 * touches on it for a hosting view. loadPicture asks the shared ImageLoader for the image. When
 * the loader has no drawable yet, it shows AreaManager's default icon and remembers the request.
 * The nested PicListener later swaps in the loaded drawable and invalidates the area. A timestamp
 * on each request lets the listener drop results from older loads, and recycle cancels a request
 * that is still pending.
 */
package com.syteria.feed.ui.component;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;

import com.syteria.component.cache.image.ImageLoader;
import com.syteria.component.cache.image.ImageOptions;
import com.syteria.component.drawable.ImageDrawable;
import com.syteria.feed.ui.comment.AreaManager;
import com.syteria.feed.ui.comment.Recycleable;
import com.syteria.feed.ui.comment.SubArea;
import com.syteria.feed.ui.comment.ViewArea;
import com.syteria.feed.ui.comment.ViewArea.OnAreaClickedListener;
import com.syteria.feed.ui.comment.ViewArea.OnAreaLongClickedListener;
import com.syteria.component.cache.image.ImageLoader.ImageLoadListener;

public class TopPicArea extends SubArea implements Recycleable {

	private int index;
	protected Drawable picture;

	private final PicListener picListener = new PicListener(this);

	public TopPicArea() {
		mode = 26;
	}

	/**
	 * Time of the latest loadPicture request; PicListener compares it with the timestamp carried
	 * back in the returned options.
	 */
	Long loadTimestamp;
	/**
	 * Set only when the loader returned no drawable, so recycle knows there is a request to
	 * cancel; cleared at the start of every load.
	 */
	private ImageOptions pendingOptions = null;
	private String pendingUrl = null;

	/**
	 * Returns false, with picture cleared, when picInfo is null or its image is invalid, and true
	 * otherwise. The width argument is kept, but the height argument is ignored in favour of the
	 * 270:200 ratio.
	 */
	public boolean loadPicture(PictureInfo picInfo, int index, int width, int height) {

		pendingOptions = null;

		boolean hasPic;

		if (picInfo == null) {
			picture = null;
			return false;
		} else {
			if (FeedViewSection.isInvalidImage(picInfo.getImage())) {
				picture = null;
				return false;
			}

			hasPic = true;
		}

		this.width = width;
		// Integer division: width 270 gives 200, width 300 gives 222.
		this.height = this.width * 200 / 270;

		ImageOptions options = new ImageOptions();

		String imgUrl = picInfo.getImage().url;
		options.cacheable = true;

		loadTimestamp = System.currentTimeMillis();
		options.timestamp = loadTimestamp;
		options.sourceId = picInfo.getId();
		options.height = this.height;
		options.width = this.width;
		options.tag = "qzFsPicd";

		picture = ImageLoader.getInstance().load(imgUrl, picListener, options);

		// A null result means the image is not ready yet; the placeholder shows until
		// onLoadComplete delivers the image.
		if (picture == null) {
			picture = AreaManager.getDefaultIcon();
			pendingUrl = imgUrl;
			pendingOptions = options;
			hasPic = true;
		}

		return hasPic;
	}

	@Override
	public int getHeight() {
		return this.height;
	}

	@Override
	public int getWidth() {
		return this.width;
	}

	@Override
	public void setOffset(int l, int t) {
	}

	private Rect destRect = new Rect();
	private Rect srcRect = new Rect();

	@Override
	public void draw(Canvas canvas, Paint paint) {
		if (picture != null) {
			// Only ImageDrawable content is drawn, with its whole bitmap stretched to width by
			// height.
			if (picture instanceof ImageDrawable) {
				Bitmap bitmap = ((ImageDrawable) picture).getBitmap();
				destRect = new Rect(0, 0, this.width, this.height);
				srcRect.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
				canvas.drawBitmap(bitmap, srcRect, destRect, paint);
			}
		}
	}

	@Override
	public void onRelease() {
	}

	@Override
	public boolean onTouchEvent(MotionEvent event, ViewArea.OnAreaClickedListener l, ViewArea.OnAreaLongClickedListener callback) {

		// Every event is consumed, but only ACTION_UP reports a click, passing this area and no
		// extra data.
		if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
			return true;
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			if (l != null) {
				l.onAreaClicked(this, null);
			}
			return true;
		} else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
			return true;
		} else if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
			return true;
		}
		return true;
	}

	@Override
	public void recycle() {
		// Only a request still waiting for its image is cancelled, and not while the loader
		// reports itself busy.
		if (!ImageLoader.isBusy() && pendingOptions != null) {
			ImageLoader.getInstance().cancel(pendingUrl, pendingOptions, false);
		}
	}

public static class PicListener implements ImageLoader.ImageLoadListener {

	final TopPicArea area;

	public PicListener(TopPicArea area) {
		this.area = area;
	}

	@Override
	public void onLoadStart(String requestId, ImageOptions options) {

	}

	@Override
	public void onLoadProgress(String requestId, float progress, ImageOptions options, long totalLen) {

	}

	@Override
	public void onLoadComplete(String requestId, Drawable result, ImageOptions options) {

		if (result == null) {
			return;
		}

		// The area may have started a newer load since this request, and a result whose timestamp
		// differs is stale, so it is dropped.
		if (this.area.loadTimestamp != options.timestamp) {
			return;
		}

		this.area.picture = result;
		this.area.invalidate();

	}

	@Override
	public void onLoadCancelled(String requestId, ImageOptions options) {

	}

}
}
