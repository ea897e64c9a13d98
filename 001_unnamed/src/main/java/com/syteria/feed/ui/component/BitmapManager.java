/*
 * Keeps two pools of FeedBitmap objects, small and large, for reuse when feed text is drawn into
 * bitmaps, and is normally reached through getInstance. The static block turns the pools on only
 * for SDK levels 11 to 16, when a config flag allows it and the memory class reaches a configured
 * minimum. It also derives pixel sizes from the summary text line height. When enabled, the
 * constructor tops the pools up, obtainBitmap hands out a cleared bitmap, and recycle returns one
 * to the pool matching its type. pollFromPool instead hands out strips of a pool's first bitmap by
 * advancing its index.
 */
package com.syteria.feed.ui.component;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;

import com.syteria.config.BaseConfig;
import com.syteria.config.preference.QZoneConfigHelper;
import com.syteria.feed.ui.comment.AreaManager;
import com.syteria.util.ViewUtils;
import com.tencent.mobileqq.app.utils.CrowdLogCat;
import com.tencent.qphone.base.util.BaseApplication;

import java.util.LinkedList;

public class BitmapManager {

	public static final int TYPE_SMALL = 1;
	public static final int TYPE_LARGE = 2;

	private static final int POOL_SIZE_SMALL = 3;
	private static final int POOL_SIZE_LARGE = 4;

	public static boolean enabled = false;
	/**
	 * Set only when the SDK and config checks pass; otherwise it keeps its default of 0.
	 */
	static int memoryClass;
	protected static int maxBitmapWidth;
	protected static int smallBitmapWidth;
	/** Height of a main-body bitmap (type 1): 18 lines of summary text. */
	public static int MAINBODY_HEIGHT;
	/** Height of a comment bitmap (type 2): 7 lines of summary text. */
	public static int COMMENT_HEIGHT;

	static {
		if (Build.VERSION.SDK_INT >= 11 && Build.VERSION.SDK_INT <= 16) {
			if (QZoneConfigHelper.isFeedBitmapEnabled()) {
				ActivityManager am = (ActivityManager) BaseApplication.getContext()
						.getSystemService(Context.ACTIVITY_SERVICE);

				memoryClass = am.getMemoryClass();
				enabled = memoryClass >= QZoneConfigHelper.getMinMemoryClass();

			} else {
				enabled = false;
			}
		} else {
			enabled = false;
		}

		Paint paint = new Paint();
		paint.setTextSize(ViewUtils.dpToPx(AreaManager.summaryTextSize));
		Paint.FontMetrics fontMetrics = paint.getFontMetrics();
		// Line height is ceil(descent - top) plus FeedTextArea.DOUBLE_PADDING, multiplied by 18 or
		// 7 lines; with a line height of 20 and padding of 10 this gives 30 * 18 = 540 and 30 * 7
		// = 210.
		maxBitmapWidth = ((int) Math.ceil(fontMetrics.descent
				- fontMetrics.top) + FeedTextArea.DOUBLE_PADDING) * 18;
		smallBitmapWidth = ((int) Math.ceil(fontMetrics.descent
				- fontMetrics.top) + FeedTextArea.DOUBLE_PADDING) * 7;
		MAINBODY_HEIGHT = maxBitmapWidth;
		COMMENT_HEIGHT = smallBitmapWidth;
	}

	private final LinkedList smallPool = new LinkedList();
	private final LinkedList largePool = new LinkedList();

	private static BitmapManager instance;

	/**
	 * When the pools are disabled they stay empty, so every obtainBitmap call returns null.
	 */
	public BitmapManager(int conf) {
		if (enabled) {
			fillLargePool(conf);
			fillSmallPool(conf);
		}
	}

	public static BitmapManager getInstance() {
		// Re-checked inside the lock so that, of two threads arriving at once, only the first to
		// take the lock builds the instance.
		if (instance == null) {
			synchronized (BitmapManager.class) {
				if (instance == null) {
					instance = new BitmapManager(BaseConfig.getBitmapConfig());
				}
			}
		}
		return instance;
	}

	private void fillSmallPool(int conf) {
		CrowdLogCat.getInstance().log(this,
				"xuHq0qG73HUKikCj5pl+YH2PIBP9ynAimGRjKb8DLM7qTiqtI0cccZ9N9IDEVMAp6Sb+UsAa3GUyN+StqqfU209yTkxDFPTP", 0);
		// Starting from the current size means the loop only tops the pool up to POOL_SIZE_SMALL,
		// and adds nothing if the pool is already full.
		for (int i = smallPool.size(); i < POOL_SIZE_SMALL; i++) {
			FeedBitmap bitmap = new FeedBitmap(TYPE_SMALL, conf);
			smallPool.add(bitmap);
		}
	}

	private void fillLargePool(int conf) {
		CrowdLogCat.getInstance().log(this,
				"xuHq0qG73HUKikCj5pl+YH2PIBP9ynAimGRjKb8DLM7qTiqtI0cccZ9N9IDEVMApJXMRqVeF5e2pmh0FnbiPohyfzC6dbxcK", 0);
		for (int i = largePool.size(); i < POOL_SIZE_LARGE; i++) {
			FeedBitmap bitmap = new FeedBitmap(TYPE_LARGE, conf);
			largePool.add(bitmap);
		}
	}

	public FeedBitmap obtainBitmap(int width) {
		CrowdLogCat.getInstance().log(this,
				"xuHq0qG73HUKikCj5pl+YH2PIBP9ynAimGRjKb8DLM7qTiqtI0cccZ9N9IDEVMApThNS2EflQf5quqTAdjrmcZ4rwPz+MVS9", 0);
		return obtainBitmap(width, AreaManager.highlightColor);
	}

	public FeedBitmap obtainBitmap(int width, int height) {
		CrowdLogCat.getInstance().log(this,
				"xuHq0qG73HUKikCj5pl+YH2PIBP9ynAimGRjKb8DLM7qTiqtI0cccZ9N9IDEVMApThNS2EflQf5quqTAdjrmcR+IcA4hNzqR", 0);
		FeedBitmap bitmap = null;
		// Small widths take from the large pool while it has entries, and so does any width once
		// the small pool is empty; with smallBitmapWidth 210, width 100 gives a large bitmap, and
		// width 300 gives a small one unless the small pool is empty.
		if (width <= smallBitmapWidth && largePool.size() > 0
				|| smallPool.size() == 0) {
			bitmap = (FeedBitmap) largePool.poll();
		} else {
			bitmap = (FeedBitmap) smallPool.poll();
		}
		// Null here means both pools were empty (or disabled), and callers must handle that.
		if (bitmap != null) {
			// Reset and transparent erase clear the state and pixels left from the bitmap's
			// previous use.
			bitmap.reset();
			bitmap.getBitmap().eraseColor(Color.TRANSPARENT);
		}
		return bitmap;
	}

	private FeedBitmap obtainFromPool(int width, boolean preferSmall) {
		CrowdLogCat.getInstance().log(this,
				"xuHq0qG73HUKikCj5pl+YH2PIBP9ynAimGRjKb8DLM7qTiqtI0cccZ9N9IDEVMApThNS2EflQf5quqTAdjrmcSLB4vTDNyBOnivA/P4xVL0=",
				0);
		FeedBitmap bitmap = null;
		// Widths above maxBitmapWidth never fit any pooled bitmap, so null is returned at once.
		if (width > maxBitmapWidth) {
			return bitmap;
		}
		if (preferSmall) {
			bitmap = pollFromPool(TYPE_SMALL, width);
			if (bitmap == null && width <= smallBitmapWidth) {
				bitmap = pollFromPool(TYPE_LARGE, width);
			}
		} else {
			if (width > smallBitmapWidth) {
				bitmap = pollFromPool(TYPE_SMALL, width);
			} else {
				bitmap = pollFromPool(TYPE_LARGE, width);
				if (bitmap == null) {
					bitmap = pollFromPool(TYPE_SMALL, width);
				}
			}
		}
		return bitmap;
	}

	private FeedBitmap pollFromPool(int type, int width) {
		CrowdLogCat.getInstance().log(this, "xuHq0qG73HUKikCj5pl+YH2PIBP9ynAimGRjKb8DLM7qTiqtI0cccZ9N9IDEVMApqNeiHhCGPbF4N+zBBXRfiA==", 0);
		FeedBitmap bitmap = null;
		switch (type) {
		case TYPE_SMALL:
			if (smallPool.size() == 0) {
				return null;
			} else {
				bitmap = (FeedBitmap) smallPool.getFirst();
				// The index records how much height has been handed out; with height 540 and index
				// 500, a width of 60 does not fit in the 40 left, so the bitmap is marked dirty
				// and dropped and the next one is used.
				if (bitmap.getHeight() - bitmap.index >= width) {
					bitmap.index += width;
				} else {
					bitmap.dirty = true;
					smallPool.removeFirst();
					if (smallPool.size() == 0) {
						bitmap = null;
					} else {
						bitmap = (FeedBitmap) smallPool.getFirst();
						bitmap.index += width;
					}
				}
			}
			break;
		case TYPE_LARGE:
			if (largePool.size() == 0) {
				return null;
			} else {
				bitmap = (FeedBitmap) largePool.getFirst();
				if (bitmap.getHeight() - bitmap.index >= width) {
					bitmap.index += width;
				} else {
					((FeedBitmap) largePool.removeFirst()).dirty = true;
					if (largePool.size() == 0) {
						bitmap = null;
					} else {
						bitmap = (FeedBitmap) largePool.getFirst();
						bitmap.index += width;
					}
				}
			}
			break;
		}
		if (bitmap != null) {
			// flags counts how many strips have been handed out of this bitmap.
			bitmap.flags++;
		}
		return bitmap;
	}

	public void recycle(FeedBitmap bitmap) {
		CrowdLogCat.getInstance().log(this,
				"xuHq0qG73HUKikCj5pl+YH2PIBP9ynAimGRjKb8DLM7qTiqtI0cccZ9N9IDEVMAp4FZMEhIeOQiK+V7d6Uupzsko5Qyw2JRJ", 0);
		if(bitmap == null){
			return;
		}
		
		// Only the two known types are re-pooled; recycled bitmaps are added without a size limit,
		// so a pool can grow past its fill size.
		switch (bitmap.type) {
		case TYPE_SMALL:
			smallPool.add(bitmap);
			break;
		case TYPE_LARGE:
			largePool.add(bitmap);
			break;
		}
	}

	/**
	 * Only logs the call; both pools are left as they are.
	 */
	public void release() {
		CrowdLogCat.getInstance().log(this, "xuHq0qG73HUKikCj5pl+YH2PIBP9ynAimGRjKb8DLM7qTiqtI0cccZ9N9IDEVMAp0kyI+LMS6TA=", 0);
	}
}
